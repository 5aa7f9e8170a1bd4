/*
 * Binds a NestedScrollView tree by id and stores its two buttons, a banner frame, an avatar, three
 * rows, five RelationUserItemView entries and three texts as final fields; getRoot returns the
 * scroll view the binding was built with. Several field names differ from the ids they receive, so
 * the mapping in bind is the guide to which view each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import me.analy.in.R;
import me.analy.in.commom.customview.RelationUserItemView;
import me.lib.bsi.util.ui.customview.CircleImageView;

public final class UserRelationBinding {
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Holds the view with id pro_button, and followButton below holds logout_button.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppCompatButton followButton;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final CircleImageView avatarImage;
    /**
     * statsRow holds non_pro_row, tagsRow holds pro_row and actionRow holds user_row.
     */
    @NonNull
    public final LinearLayoutCompat statsRow;
    @NonNull
    public final LinearLayoutCompat tagsRow;
    @NonNull
    public final LinearLayoutCompat actionRow;
    /**
     * The five items receive item_contact_us, item_feedback, item_privacy, item_reset_data and
     * item_terms, in field order from followingItem to mutualItem.
     */
    @NonNull
    public final RelationUserItemView followingItem;
    @NonNull
    public final RelationUserItemView followerItem;
    @NonNull
    public final RelationUserItemView friendItem;
    @NonNull
    public final RelationUserItemView blockedItem;
    @NonNull
    public final RelationUserItemView mutualItem;
    /**
     * nameText holds plan_name, bioText holds me_username and countText holds version_text.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView countText;

    public UserRelationBinding(@NonNull NestedScrollView scrollView, @NonNull Button actionButton,
                               @NonNull AppCompatButton followButton, @NonNull FrameLayout bannerFrame,
                               @NonNull CircleImageView avatarImage,
                               @NonNull LinearLayoutCompat statsRow, @NonNull LinearLayoutCompat tagsRow,
                               @NonNull LinearLayoutCompat actionRow,
                               @NonNull RelationUserItemView followingItem,
                               @NonNull RelationUserItemView followerItem,
                               @NonNull RelationUserItemView friendItem,
                               @NonNull RelationUserItemView blockedItem,
                               @NonNull RelationUserItemView mutualItem,
                               @NonNull Toolbar intervalToolbar, @NonNull TextView nameText,
                               @NonNull TextView subtitleText, @NonNull TextView bioText,
                               @NonNull TextView countText) {
        // Only assignment happens here; no view is looked up or checked.
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.followButton = followButton;
        this.bannerFrame = bannerFrame;
        this.avatarImage = avatarImage;
        this.statsRow = statsRow;
        this.tagsRow = tagsRow;
        this.actionRow = actionRow;
        this.followingItem = followingItem;
        this.followerItem = followerItem;
        this.friendItem = friendItem;
        this.blockedItem = blockedItem;
        this.mutualItem = mutualItem;
        this.nameText = nameText;
        this.bioText = bioText;
        this.countText = countText;
    }

    @NonNull
    public static UserRelationBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's order, and the five items and the TextView arguments
        // each share a type, so a reordered lookup compiles and swaps views; the cast throws
        // unless rootView is a NestedScrollView, and a missing id yields null.
        return new UserRelationBinding((NestedScrollView) rootView,
                rootView.findViewById(R.id.pro_button), rootView.findViewById(R.id.logout_button),
                rootView.findViewById(R.id.banner_frame), rootView.findViewById(R.id.me_avatar),
                rootView.findViewById(R.id.non_pro_row), rootView.findViewById(R.id.pro_row),
                rootView.findViewById(R.id.user_row),
                rootView.findViewById(R.id.item_contact_us), rootView.findViewById(R.id.item_feedback),
                rootView.findViewById(R.id.item_privacy), rootView.findViewById(R.id.item_reset_data),
                rootView.findViewById(R.id.item_terms), rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.plan_name), rootView.findViewById(R.id.pro_subtitle),
                rootView.findViewById(R.id.me_username), rootView.findViewById(R.id.version_text));
    }

    @NonNull
    public NestedScrollView getRoot() {
        return scrollView;
    }
}
