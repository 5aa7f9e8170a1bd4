package app.imageload;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.k.k_2;
import d.c.a.k.q.i_2;
import d.c.a.o.e_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class ImageRequestOptions extends e_2 implements Cloneable{
    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a a(@NonNull d.c.a.o.a other) {
        // Every override casts the superclass result to this type. If a superclass call ever
        // returns another type, it fails here with ClassCastException rather than later.
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public d.c.a.o.a b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public d.c.a.o.a c_5() {
        return (ImageRequestOptions) super.c_5();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Copies through c_5 instead of Object.clone, so clone and c_5 always give the same kind
        // of copy.
        return (ImageRequestOptions) super.c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a d(@NonNull Class clazz) {
        return (ImageRequestOptions) super.d(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a e(@NonNull i_2 strategy) {
        return (ImageRequestOptions) super.e(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a f(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a g(@DrawableRes int drawableRes) {
        return (ImageRequestOptions) super.g(drawableRes);
    }

    @Override
    @NonNull
    public d.c.a.o.a i() {
        // Sets only flag F and returns this same instance, not a copy. Unlike the other overrides,
        // it does not call the superclass method.
        F = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a n(int width, int height) {
        return (ImageRequestOptions) super.n(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a o(@DrawableRes int drawableRes) {
        return (ImageRequestOptions) super.o(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a p(@NonNull Priority priority) {
        return (ImageRequestOptions) super.p(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a r(@NonNull k_2 option, @NonNull Object value) {
        return (ImageRequestOptions) super.r(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a s(@NonNull d.c.a.k.i_2 transformation) {
        return (ImageRequestOptions) super.s(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a t(boolean value) {
        return (ImageRequestOptions) super.t(value);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a w(boolean flag) {
        return (ImageRequestOptions) super.w(flag);
    }

    /**
     * Applies the given options to these options and returns them as this type.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions applyRequestOptions(@NonNull d.c.a.o.a<?> other) {
        // Same call as a(), but it takes the generic type and returns this type, so callers such
        // as ImageRequestManager.h need no cast.
        return (ImageRequestOptions) super.a(other);
    }
}
