package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Every field is final and assigned once in the constructor.
 */
public final class SwipeGridBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SwipeRefreshLayout secondRefresh;

    /**
     * leftImage/rightImage and refreshLayout/secondRefresh are same-typed pairs, so only argument
     * position tells them apart.
     */
    public SwipeGridBinding(@NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage, @NonNull RecyclerView recyclerList,
                            @NonNull SwipeRefreshLayout secondRefresh) {
        this.refreshLayout = refreshLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.recyclerList = recyclerList;
        this.secondRefresh = secondRefresh;
    }
}
