/*
 * Collects a screen's views, including number counters, HomePageCardView cards, an avatar, a
 * SecretViewerLinearLayout, a pull-to-refresh list and a score view, into one object whose fields
 * are assigned once by the constructor. Most views are exposed twice: under a descriptive field
 * and under a short or purpose-named alias that holds the same reference, so code using either
 * name updates the same widget. There is no inflate or bind here; the caller finds the views and
 * passes them in parameter order.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.analy.in.commom.customview.CustomNumberMidView;
import me.analy.in.commom.customview.CustomNumberMiniView;
import me.analy.in.commom.customview.HomePageCardView;
import me.analy.in.commom.customview.SecretViewerLinearLayout;
import me.analy.in.commom.customview.refresh.CircleRefreshLayout;
import me.lib.bsi.util.ui.customview.CircleImageView;

public final class ProfileBinding {
    /**
     * The outer FrameLayout; it is the only stored view with neither a letter alias nor a
     * purpose-named alias.
     */
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * Stored a second time as newFollowersView; both names reach this one card.
     */
    @NonNull
    public final HomePageCardView postsCard;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomNumberMiniView followersView;
    @NonNull
    public final CustomNumberMiniView followingView;
    @NonNull
    public final HomePageCardView likesCard;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat statsRow;
    @NonNull
    public final SecretViewerLinearLayout secretViewer;
    /**
     * Has no letter alias; code reaches it as visitsCard or lostFollowersView.
     */
    @NonNull
    public final HomePageCardView visitsCard;
    /**
     * Has no letter alias; code reaches it as friendsCard or blockMeUsersView.
     */
    @NonNull
    public final HomePageCardView friendsCard;
    @NonNull
    public final HomePageCardView groupsCard;
    @NonNull
    public final CustomNumberMiniView photosView;
    /**
     * A CircleRefreshLayout rather than the AndroidX SwipeRefreshLayout the swipe bindings use,
     * also reachable as swipeRefresh.
     */
    @NonNull
    public final CircleRefreshLayout refreshLayout;
    /**
     * One RecyclerView known by three names: itemList, o and swipeRecyclerView.
     */
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final HomePageCardView badgesCard;
    @NonNull
    public final CustomNumberMidView scoreView;
    @NonNull
    public final TextView nameText;

    /**
     * The views above under the names the home screen's observers use: d..r follow the field
     * order above, the rest name the card they fill.
     */
    public final CustomNumberMiniView d;
    public final CustomNumberMiniView e;
    public final HomePageCardView f;
    public final CircleImageView g;
    public final LinearLayoutCompat h;
    public final SecretViewerLinearLayout i;
    public final HomePageCardView l;
    public final CustomNumberMiniView m;
    public final RecyclerView o;
    public final HomePageCardView p;
    public final CustomNumberMidView q;
    public final TextView r;
    public final CircleRefreshLayout swipeRefresh;
    public final RecyclerView swipeRecyclerView;
    public final ConstraintLayout contentView;
    public final HomePageCardView newFollowersView;
    public final HomePageCardView lostFollowersView;
    public final HomePageCardView blockMeUsersView;

    /**
     * Every final field, aliases included, must be assigned exactly once in this body or Java
     * rejects the class, so a new field needs a line here; views still come from the caller in
     * this parameter order.
     */
    public ProfileBinding(@NonNull FrameLayout rootFrame, @NonNull HomePageCardView postsCard,
                          @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout extraFrame,
                          @NonNull CustomNumberMiniView followersView,
                          @NonNull CustomNumberMiniView followingView, @NonNull HomePageCardView likesCard,
                          @NonNull CircleImageView avatarImage, @NonNull LinearLayoutCompat statsRow,
                          @NonNull LinearLayoutCompat linksRow, @NonNull LinearLayoutCompat photosRow,
                          @NonNull LinearLayoutCompat tagsRow,
                          @NonNull SecretViewerLinearLayout secretViewer,
                          @NonNull HomePageCardView visitsCard, @NonNull Space spacer,
                          @NonNull HomePageCardView friendsCard, @NonNull HomePageCardView groupsCard,
                          @NonNull CustomNumberMiniView photosView,
                          @NonNull CircleRefreshLayout refreshLayout, @NonNull RecyclerView itemList,
                          @NonNull HomePageCardView badgesCard,
                          @NonNull CustomNumberMidView scoreView, @NonNull TextView infoText,
                          @NonNull TextView subText, @NonNull TextView tipText,
                          @NonNull TextView nameText) {
        this.rootFrame = rootFrame;
        this.postsCard = postsCard;
        this.contentLayout = contentLayout;
        this.followersView = followersView;
        this.followingView = followingView;
        this.likesCard = likesCard;
        this.avatarImage = avatarImage;
        this.statsRow = statsRow;
        this.secretViewer = secretViewer;
        this.visitsCard = visitsCard;
        this.friendsCard = friendsCard;
        this.groupsCard = groupsCard;
        this.photosView = photosView;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
        this.badgesCard = badgesCard;
        this.scoreView = scoreView;
        this.nameText = nameText;
        // Aliases take the parameter, not a copy, so each is the same object as the named field
        // above it; for example d and followersView are one CustomNumberMiniView, and text set
        // through r shows in nameText.
        d = followersView;
        e = followingView;
        f = likesCard;
        g = avatarImage;
        h = statsRow;
        i = secretViewer;
        l = groupsCard;
        m = photosView;
        o = itemList;
        p = badgesCard;
        q = scoreView;
        r = nameText;
        swipeRefresh = refreshLayout;
        swipeRecyclerView = itemList;
        contentView = contentLayout;
        // The card aliases pair postsCard with newFollowersView, visitsCard with lostFollowersView
        // and friendsCard with blockMeUsersView; changing a pairing changes which card code using
        // the alias name updates.
        newFollowersView = postsCard;
        lostFollowersView = visitsCard;
        blockMeUsersView = friendsCard;
    }
}
