/*
 * Inflates the swipe_grid layout, optionally adds it to a parent, and exposes its
 * SwipeRefreshLayout root with two images and a RecyclerView found inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.analy.in.R;

public final class SwipeGridBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RecyclerView recyclerList;
    /**
     * inflate passes the root as both refreshLayout and secondRefresh, so for a binding built that
     * way these two and swipeRefreshLayout are one view.
     */
    @NonNull
    public final SwipeRefreshLayout secondRefresh;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeGridBinding(@NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage, @NonNull RecyclerView recyclerList,
                            @NonNull SwipeRefreshLayout secondRefresh) {
        this.refreshLayout = refreshLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.recyclerList = recyclerList;
        this.secondRefresh = secondRefresh;
        this.swipeRefreshLayout = secondRefresh;
    }

    @NonNull
    public static SwipeGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view, so the addView below is the only attach.
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_grid, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return new SwipeGridBinding(root, root.findViewById(R.id.left_image),
                root.findViewById(R.id.right_image), root.findViewById(R.id.recycler_list), root);
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
