/*
 * Binds each CommonUser in the list to an item_user row and loads its avatar through Glide with a
 * BlurTransformation applied, tied to the fragment's lifecycle. A user whose pk is 2001 loads
 * straight into the avatar view; all others go through UserAvatarTarget, which sets the drawable
 * only when loading succeeds.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.image.blur.BlurTransformation;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bsi.util.ui.customview.CircleImageView;

/**
 * Adapter for the home screen's row of blurred secret viewer avatars.
 */
public class SecretViewerAvatarAdapter extends BaseRecyclerAdapter {
    private final HomeFragment fragment;

    public SecretViewerAvatarAdapter(HomeFragment fragment, List items) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, leaving the RecyclerView to add the row itself.
        return LayoutInflater.from(InsApplication.appContext)
                .inflate(R.layout.item_user, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, Object bean, int position) {
        // The list is expected to hold CommonUser items; any other type fails this cast.
        CommonUser user = (CommonUser) bean;
        CircleImageView target = (CircleImageView) holder.findView(R.id.avatar);

        // Both branches apply the same blur and the same placeholder and error drawable; they
        // differ only in the image source and the target.
        if (user.getPk() == 2001) {
            final HomeFragment fragment = this.fragment;
            com.bumptech.glide.load.MultiTransformation transformation = new com.bumptech.glide.load.MultiTransformation<>(new BlurTransformation(3, 4));
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().transform(transformation);
            com.bumptech.glide.Glide.with(fragment)
                    .load("")
                    .placeholder(2131165328)
                    .error(2131165328)
                    .apply(requestOptions)
                    .into(target);
        } else {
            final HomeFragment fragment = this.fragment;
            // The same CircleImageView serves as both the target's sizing view and the view that
            // receives the image.
            final UserAvatarTarget avatarTarget = new UserAvatarTarget(this, target, target);
            final String profilePicUrl = user.getProfile_pic_url();
            com.bumptech.glide.load.MultiTransformation transformation = new com.bumptech.glide.load.MultiTransformation<>(new BlurTransformation(3, 4));
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().transform(transformation);
            com.bumptech.glide.Glide.with(fragment)
                    .load(profilePicUrl)
                    .placeholder(2131165328)
                    .error(2131165328)
                    .apply(requestOptions)
                    .into(avatarTarget);
        }
    }
}
