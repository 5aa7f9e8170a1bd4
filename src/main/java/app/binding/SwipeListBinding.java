/*
 * Holds a pull-to-refresh list's views: two SwipeRefreshLayout views, a header frame, two images,
 * a RecyclerView and a title, plus aliases for the empty image and the list.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final SwipeRefreshLayout secondRefresh;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    /**
     * Same object as emptyIcon; recyclerView below is likewise the same object as recyclerList.
     */
    @NonNull
    public final ImageView emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * avatarImage and emptyIcon are both ImageView, so swapping them compiles and makes emptyView
     * point at the avatar; the two refresh layouts share a type the same way.
     */
    public SwipeListBinding(@NonNull SwipeRefreshLayout refreshLayout,
                            @NonNull FrameLayout headerFrame, @NonNull ImageView avatarImage,
                            @NonNull ImageView emptyIcon, @NonNull SwipeRefreshLayout secondRefresh,
                            @NonNull RecyclerView recyclerList, @NonNull Toolbar intervalToolbar,
                            @NonNull TextView titleText) {
        this.refreshLayout = refreshLayout;
        this.headerFrame = headerFrame;
        this.avatarImage = avatarImage;
        this.emptyIcon = emptyIcon;
        this.secondRefresh = secondRefresh;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.emptyView = emptyIcon;
        this.recyclerView = recyclerList;
    }
}
