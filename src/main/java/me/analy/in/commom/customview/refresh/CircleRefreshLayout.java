package me.analy.in.commom.customview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.ui.refresh.tasks.RefreshLayoutStartTask;

/**
 * Pull-to-refresh frame around one child: pulling the child down past the header height and
 * letting go starts a refresh; setRefreshing(false) on the header closes it again.
 */
public class CircleRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The child, found once the layout is attached; it is moved down while pulled or refreshing. */
    public View childView;
    /** The header above the child. */
    public RefreshHeaderView headerView;
    /** Settles the header and child at the header height, where a refresh runs. */
    public ValueAnimator animator;
    public boolean refreshing;
    public OnRefreshListener refreshListener;

    private final float headerHeight;
    private final float maxPull;
    private final int touchSlop;
    private float touchStartY;

    public CircleRefreshLayout(Context context) {
        this(context, null);
    }

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = 72 * density;
        maxPull = 150 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The child is only there after inflation, so it is looked up once attached.
        post(new RefreshLayoutStartTask(this));
    }

    /**
     * Takes the child found by RefreshLayoutStartTask and puts the header above it.
     */
    public static void setUpContentView(CircleRefreshLayout layout) {
        RefreshHeaderView headerView = new RefreshHeaderView(layout.getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.TOP;
        layout.addView(headerView, params);
        layout.headerView = headerView;
        layout.animator = layout.moveTo(layout.headerHeight);
        headerView.onDone = () -> layout.moveTo(0).start();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * An animator from the child's offset at its start to the given offset.
     */
    private ValueAnimator moveTo(float target) {
        ValueAnimator moving = ValueAnimator.ofFloat(0f, 1f);
        moving.setDuration(300);
        final float[] from = new float[1];
        moving.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                from[0] = childView == null ? 0 : childView.getTranslationY();
            }
        });
        moving.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            setOffset(from[0] + (target - from[0]) * fraction);
        });
        return moving;
    }

    private void setOffset(float offset) {
        if (childView == null || headerView == null) {
            return;
        }
        childView.setTranslationY(offset);
        headerView.getLayoutParams().height = (int) offset;
        headerView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return true;
        }
        if (childView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return ev.getY() - touchStartY > touchSlop && !childView.canScrollVertically(-1);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || childView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, Math.min(maxPull, (event.getY() - touchStartY) / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (childView.getTranslationY() >= headerHeight) {
                    animator.start();
                    headerView.startRefresh();
                    refreshing = true;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    moveTo(0).start();
                }
                return true;
            default:
                return true;
        }
    }
}
