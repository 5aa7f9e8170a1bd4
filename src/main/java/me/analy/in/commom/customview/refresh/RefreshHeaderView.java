/*
 * Draws a grey stroked circle centred in the view, with a radius of a quarter of the smaller side.
 * startRefresh sets the spinning flag and starts an endless animator whose angle turns the shape
 * into a rotating 270-degree arc. setRefreshing(false) stops it, redraws a full circle and runs
 * onDone.
 */
package me.analy.in.commom.customview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Header of CircleRefreshLayout: a circle while pulled, a turning arc while refreshing.
 */
public class RefreshHeaderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final ValueAnimator spinner = ValueAnimator.ofFloat(0f, 360f);
    private boolean spinning;
    private float startAngle;

    /**
     * Run when refreshing stops, so the layout can close the header.
     */
    public Runnable onDone;

    public RefreshHeaderView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke of 3 dp.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
        spinner.setDuration(1000);
        // Repeats until cancel is called in setRefreshing(false).
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.addUpdateListener(animation -> {
            // Sweeps from 0 to 360 degrees each second, redrawing on every frame.
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void startRefresh() {
        spinning = true;
        spinner.start();
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh();
            return;
        }
        spinning = false;
        // After cancel the angle stays where it stopped, but a 360-degree sweep draws a full
        // circle from any start.
        spinner.cancel();
        invalidate();
        // Skipped while no onDone is set.
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 1080 by 72 header gives radius 18; at height 0, when the header is closed, the radius
        // is 0 and nothing is drawn.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, startAngle, spinning ? 270f : 360f, false, paint);
    }
}
