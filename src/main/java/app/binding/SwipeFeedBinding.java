/*
 * Holds the views of a pull-to-refresh feed: two SwipeRefreshLayout views, a frame, two images, a
 * RecyclerView and a title, with extra alias fields for some of the same objects.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeFeedBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final SwipeRefreshLayout secondRefresh;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    /**
     * e and swipeRefresh alias secondRefresh, not refreshLayout, so refresh code using these names
     * drives the view passed fifth.
     */
    @NonNull
    public final SwipeRefreshLayout e;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Same object as rightImage, and titleView is the same TextView as titleText.
     */
    @NonNull
    public final ImageView emptyView;
    @NonNull
    public final TextView titleView;

    /**
     * refreshLayout and secondRefresh are both SwipeRefreshLayout and leftImage and rightImage are
     * both ImageView, so swapping either pair compiles and shifts which view the aliases point at.
     */
    public SwipeFeedBinding(@NonNull SwipeRefreshLayout refreshLayout,
                            @NonNull FrameLayout frameContainer, @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage, @NonNull SwipeRefreshLayout secondRefresh,
                            @NonNull RecyclerView recyclerList, @NonNull Toolbar intervalToolbar,
                            @NonNull TextView titleText) {
        this.refreshLayout = refreshLayout;
        this.frameContainer = frameContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.secondRefresh = secondRefresh;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.e = secondRefresh;
        this.swipeRefresh = secondRefresh;
        this.emptyView = rightImage;
        this.titleView = titleText;
    }
}
