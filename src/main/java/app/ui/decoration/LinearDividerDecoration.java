/*
 * Adds plain gaps, with nothing drawn, to a linear list. Vertical lists get spacing above each
 * item and below the last one, so the list ends with a gap. Horizontal lists get spacing above and
 * below each item, with no gap between items.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性模式：分割线
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;
    /**
     * 线性表格的分隔线
     * @param color 分隔线颜色(未使用)
     * @param spacing 分隔线宽
     */
    public LinearDividerDecoration(int color, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent must use a LinearLayoutManager or a subclass of it; any other manager makes
        // this cast throw ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int roundL;
        if (manager.getOrientation() == manager.VERTICAL) {
            roundL = parent.getChildAdapterPosition(view);
            // Only the last adapter position gets the extra bottom gap, for example index 4 of 5
            // items.
            if (roundL == manager.getItemCount() - 1) {
                outRect.bottom = spacing;
            }
            outRect.top = spacing;
            outRect.left = 0;
            outRect.right = 0;
        } else {
            roundL = parent.getChildAdapterPosition(view);
            if (roundL == manager.getItemCount() - 1) {
                // Left is 0 for every item and the last item's right is 0, so only the top and
                // bottom edges get spacing.
                outRect.right = 0;
            }
            outRect.top = spacing;
            outRect.left = 0;
            outRect.bottom = spacing;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
