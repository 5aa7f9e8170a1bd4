/*
 * Draws centred white text over a rounded rectangle whose fill comes from the shader given to
 * setBackgroundShader. While the button is pressed, the same shape is painted again in the ripple
 * colour. Each setter invalidates, so the next draw uses the new value, and press changes reach
 * onDraw through drawableStateChanged.
 */
package me.analy.in.commom.customview.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button drawn on a rounded background filled by a shader, with a ripple-coloured overlay
 * while pressed.
 */
public class LoadingButton extends AppCompatTextView {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
        // The overlay stays transparent until setRippleColor is called, so by default pressing
        // shows nothing extra.
        ripplePaint.setColor(Color.TRANSPARENT);
    }

    public void setBackgroundShader(Shader shader) {
        backgroundPaint.setShader(shader);
        invalidate();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setRippleColor(int color) {
        ripplePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Press changes arrive here; without invalidate the overlay would not appear or clear
        // until some other redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The radius is capped at half the height, so a large radius gives round ends.
        float radius = Math.min(cornerRadius, getHeight() / 2f);
        // For example, height 40 with corner radius 100 gives radius 20: a pill shape.
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        if (isPressed()) {
            canvas.drawRoundRect(bounds, radius, radius, ripplePaint);
        }
        // The text is drawn last, so it sits above both the background and the overlay.
        super.onDraw(canvas);
    }
}
