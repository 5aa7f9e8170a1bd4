/*
 * Glide target that places a successfully loaded avatar drawable into avatarView; failures and
 * clears leave the view's current image untouched. The view passed to super is the one Glide
 * measures and tags, while avatarView receives the image.
 */
package app.data;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.lib.bsi.util.ui.customview.CircleImageView;

public class UserAvatarTarget extends com.bumptech.glide.request.target.CustomViewTarget {
    private final CircleImageView avatarView;

    public UserAvatarTarget(SecretViewerAvatarAdapter host, View itemView, CircleImageView avatarView) {
        super(itemView);
        this.avatarView = avatarView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        avatarView.setImageDrawable((Drawable) resource);
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {

    }
}
