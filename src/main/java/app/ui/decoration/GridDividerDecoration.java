/*
 * Adds spacing to grid and staggered-grid items and paints it in one color. getItemOffsets
 * reserves the space: horizontal spacing is split by an item's column, every item gets spacing
 * below, and items picked by hasTopSpacing also get space above. onDraw fills a strip below and a
 * strip to the right of each attached child. The span count comes from the layout manager, and any
 * other manager gives -1.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格模式:分割线
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    //分割线的宽度
    public int spacing = 0;
    //画笔
    public Paint paint;

    /**
     * @param spacing 分隔线宽
     * @param color   分隔线颜色
     */
    public GridDividerDecoration(int spacing, @ColorInt int color) {
        this.spacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Gives -1 for a manager that is neither grid type; hasTopSpacing then returns false.
        int spanCount = getSpanCount(parent);
        // Counts all adapter items, not only attached children, so getAdapter() must be non-null
        // here.
        int childCount = parent.getAdapter().getItemCount();
        if (isLastColumn(parent, childPosition, spanCount, childCount)) {
            outRect.bottom = 0;
        }
        if (isLastRow(parent, childPosition, spanCount, childCount)) {
            outRect.right = 0;
        }

        boolean head = hasTopSpacing(parent, childPosition, spanCount, childCount);
        // With spacing 10 and spanCount 3, right = 20 / 3 = 6 by integer division, so column 0
        // gets left 0 and right 6, and column 1 gets left 4 and right 2. Top equals right only for
        // items picked by hasTopSpacing, and bottom is always spacing.
        int right = spacing * (spanCount - 1) / spanCount;
        int left = childPosition % spanCount * (spacing - right);
        outRect.set(left, head ? right : 0, right - left, spacing);
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Only attached children are painted. Below each one, a strip of height spacing spans the
     * child's width from past its bottom margin. To the right, a strip of width spacing starts
     * past its right margin and runs down to bottom + spacing, which fills the corner where the
     * two strips meet.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            //画底部
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            // paint is public and may be set to null, in which case nothing is drawn.
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
            //画右边
            top = view.getTop();
            bottom = view.getBottom() + spacing;
            left = view.getRight() + params.rightMargin;
            right = left + spacing;
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 网格布局的首行、瀑布流布局的末行(竖直)或末列(水平)需要顶部间距
     */
    private boolean hasTopSpacing(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remiander = childCount % spanCount;
            int lines = childCount / spanCount;
            int currentLine = pos / spanCount + 1;//先从0开始然后+1
            return currentLine == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // With a vertical staggered layout, only items in a trailing partial row qualify:
                // 7 items with span 3 gives 7 - 1 = 6, so only pos 6. With 6 items the bound is 6
                // and no position qualifies.
                return pos >= childCount - childCount % spanCount;
            } else {
                // In horizontal staggered layouts, every spanCount-th item qualifies, such as pos
                // 2, 5 and 8 for span 3.
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remiander = childCount % spanCount;
            if (remiander == 0) {
                int lines = childCount / spanCount;
                int currentLine = pos / spanCount + 1;//先从0开始然后+1
                if (currentLine == lines) {
                    return true;
                }
            } else {
                int lines = childCount / spanCount + 1;
                int currentLine = pos / spanCount + 1;
                if (currentLine == lines) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                int remiander = childCount % spanCount;
                if (remiander == 0) {
                    // A vertical staggered layout with a full last row, 6 items with span 3, needs
                    // pos + 1 > 3, so pos 3 to 5.
                    if (pos + 1 > (childCount / spanCount - 1) * spanCount) {
                        return true;
                    }
                } else {
                    // With a remainder, 7 items with span 3 need pos + 1 > 6, so only pos 6.
                    if (pos + 1 > (childCount / spanCount) * spanCount) {
                        return true;
                    }
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same tests as isLastColumn, case for case, for both grid and staggered layouts.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remiander = childCount % spanCount;
            if (remiander == 0) {
                int lines = childCount / spanCount;
                int currentLine = pos / spanCount + 1;//先从0开始然后+1
                if (currentLine == lines) {
                    return true;
                }
            } else {
                int lines = childCount / spanCount + 1;
                int currentLine = pos / spanCount + 1;
                if (currentLine == lines) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                int remiander = childCount % spanCount;
                if (remiander == 0) {
                    if (pos + 1 > (childCount / spanCount - 1) * spanCount) {
                        return true;
                    }
                } else {
                    if (pos + 1 > (childCount / spanCount) * spanCount) {
                        return true;
                    }
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
