/*
 * Extends Glide's RequestBuilder so that each chained option call comes back typed as
 * ImageRequestBuilder. Each override delegates to the parent and casts the result. The cast holds
 * because the parent returns either this builder or, when it auto-clones, a copy made through
 * clone, and Object.clone keeps the runtime class. ImageRequestManager.as creates these builders,
 * so a chain started from that manager stays in this subclass.
 */
package app.imageload;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The parent is extended as a raw type, so the return types come from the casts rather than from
 * TranscodeType.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable{
    /**
     * The arguments pass straight to the parent. The transcode class decides which resource type
     * the finished request yields.
     */
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                             @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        // A null model is stored as given.
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        // Same as load(Object) but for a string model. A null string is stored as given.
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // The parent copies the builder's options and state, and the copy is still an
        // ImageRequestBuilder because Object.clone preserves the runtime class.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class clazz) {
        // Narrows the decoded resource class. The result is this builder or its auto-clone, cast
        // back to the subclass.
        return (ImageRequestBuilder) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions error(@DrawableRes int resourceId) {
        // The resource id is the drawable shown when loading fails. placeholder below takes the
        // one shown while loading.
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions circleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        // Fixes the target width and height in pixels instead of taking them from the view.
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions skipMemoryCache(boolean skip) {
        // Passing true keeps this request's result out of Glide's memory cache, and false keeps
        // the default use.
        return (ImageRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * Adds the listener to this request; a null listener is ignored.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder addListener(@Nullable RequestListener requestListener) {
        // Adding the same listener twice registers it twice, in call order.
        return (ImageRequestBuilder) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        // Merges the given options into this builder's own and returns the builder cast to this
        // subclass.
        return (ImageRequestBuilder) super.apply(requestOptions);
    }
}
