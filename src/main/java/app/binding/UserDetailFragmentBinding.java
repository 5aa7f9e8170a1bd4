/*
 * Holds typed references to the views of the user detail screen, so callers read fields instead of
 * looking up IDs each time. bind() is the entry point: given the inflated root of that layout, it
 * looks up each child by ID once and passes them all to the constructor, which stores them in
 * final fields. The fields never change after construction, so one binding stays tied to one
 * inflated view tree, and inflating the layout again needs a new bind() call.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import me.analy.in.R;
import me.lib.bsi.util.ui.customview.CircleImageView;

/**
 * Views of R.layout.user_detail_fragment.
 */
public final class UserDetailFragmentBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final TextView fullNameText;
    @NonNull
    public final TextView openProfileButton;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final Button followButton;
    @NonNull
    public final TextView followerCountText;
    @NonNull
    public final TextView followingCountText;
    @NonNull
    public final TextView postCountText;
    @NonNull
    public final TextView biographyText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Only stores the given views and does no lookup or checks, so a caller other than bind() must
     * pass views from the matching layout itself.
     */
    public UserDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
                                     @NonNull TextView usernameText, @NonNull TextView fullNameText,
                                     @NonNull TextView openProfileButton, @NonNull CircleImageView avatarImage,
                                     @NonNull Button followButton, @NonNull TextView followerCountText,
                                     @NonNull TextView followingCountText, @NonNull TextView postCountText,
                                     @NonNull TextView biographyText, @NonNull TabLayout tabLayout,
                                     @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.usernameText = usernameText;
        this.fullNameText = fullNameText;
        this.openProfileButton = openProfileButton;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.followerCountText = followerCountText;
        this.followingCountText = followingCountText;
        this.postCountText = postCountText;
        this.biographyText = biographyText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static UserDetailFragmentBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout, or the cast throws ClassCastException. The
        // arguments follow the constructor's order, and the ID names differ from some field names:
        // left_image becomes backButton, and detail_open_profile becomes openProfileButton, which
        // is a TextView.
        return new UserDetailFragmentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.left_image), rootView.findViewById(R.id.detail_username),
                rootView.findViewById(R.id.detail_full_name), rootView.findViewById(R.id.detail_open_profile),
                rootView.findViewById(R.id.detail_avatar), rootView.findViewById(R.id.detail_follow),
                rootView.findViewById(R.id.detail_follower_count), rootView.findViewById(R.id.detail_following_count),
                rootView.findViewById(R.id.detail_post_count), rootView.findViewById(R.id.detail_biography),
                rootView.findViewById(R.id.detail_tabs), rootView.findViewById(R.id.detail_pager));
    }
}
