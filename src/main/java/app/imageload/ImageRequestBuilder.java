package app.imageload;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.f_2;
import d.c.a.g_2;
import d.c.a.k.k_2;
import d.c.a.k.q.i_2;
import d.c.a.o.d_2;

import java.util.ArrayList;

/**
 * Overrides narrow their results to this builder. The casts are raw, so the TranscodeType argument
 * is not checked on returned builders.
 */
public class ImageRequestBuilder<TranscodeType> extends f_2 implements Cloneable{
    public ImageRequestBuilder(@NonNull d.c.a.c_2 glide, @NonNull g_2 requestManager,
                             @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 E(@Nullable Object model) {
        // Stores the model in R and sets U directly, then returns this builder rather than a copy.
        // A null model is stored as given.
        R = model;
        U = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 F(@Nullable String string) {
        // Same as E but for a string model. A null string is stored as given.
        R = string;
        U = true;
        return this;
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> c_5() {
        return (ImageRequestBuilder) super.c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a a(@NonNull d.c.a.o.a requestOptions) {
        // Applying options here goes through y_3, not the superclass a, so both entry points
        // behave alike.
        return (ImageRequestBuilder) super.y_3(requestOptions);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Copying goes through c_5, so clone and c_5 always give the same result type.
        return c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a d(@NonNull Class clazz) {
        return (ImageRequestBuilder) super.d(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a e(@NonNull i_2 strategy) {
        return (ImageRequestBuilder) super.e(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a f(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a g(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.g(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a n(int width, int height) {
        return (ImageRequestBuilder) super.n(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a o(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.o(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a p(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.p(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a r(@NonNull k_2 option, @NonNull Object value) {
        return (ImageRequestBuilder) super.r(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a s(@NonNull d.c.a.k.i_2 transformation) {
        return (ImageRequestBuilder) super.s(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a t(boolean skip) {
        return (ImageRequestBuilder) super.t(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public d.c.a.o.a w(boolean flag) {
        return (ImageRequestBuilder) super.w(flag);
    }

    /**
     * Adds the listener to this request; a null listener is ignored.
     */
    @Override
    @CheckResult
    @NonNull
    public f_2 x(@Nullable d_2 requestListener) {
        if (requestListener != null) {
            // The list is created on the first non-null listener. ArrayList keeps duplicates, so
            // adding the same listener twice registers it twice, in call order.
            if (S == null) {
                S = new ArrayList<>();
            }
            S.add(requestListener);
        }
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 y_3(@NonNull d.c.a.o.a requestOptions) {
        return (ImageRequestBuilder) super.y_3(requestOptions);
    }
}
