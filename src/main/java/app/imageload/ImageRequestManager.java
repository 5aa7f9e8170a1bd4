/*
 * Glide RequestManager subclass that makes its requests ImageRequestBuilder objects and its stored
 * default options ImageRequestOptions. setRequestOptions converts any other options type by
 * applying it to a fresh ImageRequestOptions. The as method builds every request, and asBitmap,
 * asDrawable and load reach it through the parent or directly.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of this type are stored unchanged. Any other RequestOptions are copied
        // onto a new ImageRequestOptions, so the stored options end up as this type.
        if(options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().applyRequestOptions(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every request from this manager is an ImageRequestBuilder, which is what lets asBitmap,
        // asDrawable and load cast safely.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        // Calls as directly with Drawable.class rather than going through the parent's asDrawable.
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        RequestBuilder request = asDrawable();
        // Ignoring load's result is fine because it returns this same builder (no auto-clone here).
        request.load(string);
        return (ImageRequestBuilder) request;
    }
}
