/*
 * Glide RequestOptions subclass whose overrides call the parent and cast the result back, so a
 * chain of option calls keeps the ImageRequestOptions type. ImageRequestManager stores its default
 * options as this type, building one through applyRequestOptions when it is given plain
 * RequestOptions. The casts hold because the parent returns either this object or, once auto-clone
 * is on, a clone, and a clone keeps the runtime class.
 */
package app.imageload;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable{
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions other) {
        // Copies the settings that were set on the other options onto this object and returns this
        // object or its auto-clone.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        // After autoClone, each later change acts on a copy and leaves this object as it was.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        // The copy has its own options state, so changes to it do not reach this object.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int drawableRes) {
        return (ImageRequestOptions) super.error(drawableRes);
    }

    @Override
    @NonNull
    public ImageRequestOptions lock() {
        // Fixes these options. In Glide, changing locked options without auto-clone throws.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        // Sets the target width and height in pixels that Glide decodes to.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int drawableRes) {
        // The drawable resource is shown while the load runs. error above sets the one shown on
        // failure.
        return (ImageRequestOptions) super.placeholder(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean value) {
        // Passing true keeps results out of the memory cache, and false restores normal use.
        return (ImageRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Applies the given options to these options and returns them as this type.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> other) {
        // Same call as apply(), but it takes the generic type and returns this type, so callers such
        // as ImageRequestManager.setRequestOptions need no cast.
        return (ImageRequestOptions) super.apply(other);
    }
}
