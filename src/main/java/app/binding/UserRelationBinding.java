package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import me.analy.in.commom.customview.RelationUserItemView;
import me.lib.bsi.util.ui.customview.CircleImageView;

public final class UserRelationBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AppCompatButton followButton;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat statsRow;
    @NonNull
    public final LinearLayoutCompat tagsRow;
    @NonNull
    public final LinearLayoutCompat actionRow;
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
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView countText;

    /**
     * Five RelationUserItemView, three LinearLayoutCompat and four TextView parameters are
     * positional, so a reordering inside any group compiles unnoticed. AppCompatButton extends
     * Button, so the followButton view would also fit the actionButton slot.
     */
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
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.followButton = followButton;
        this.bannerFrame = bannerFrame;
        this.avatarImage = avatarImage;
        this.statsRow = statsRow;
        this.tagsRow = tagsRow;
        this.actionRow = actionRow;
        // followingItem through mutualItem bind in this exact order; each takes the argument at
        // its own position.
        this.followingItem = followingItem;
        this.followerItem = followerItem;
        this.friendItem = friendItem;
        this.blockedItem = blockedItem;
        this.mutualItem = mutualItem;
        this.nameText = nameText;
        this.bioText = bioText;
        this.countText = countText;
    }
}
