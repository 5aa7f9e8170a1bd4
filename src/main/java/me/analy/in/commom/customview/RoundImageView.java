/*
 * ImageView that clips its drawable to a circle (shape 0), a rounded rectangle (shape 1) or an
 * oval (2 and any other value), with an optional stroke border. The constructor reads the shape,
 * border and radii from XML and builds the paints once. onMeasure fixes the circle's size and
 * radius, and onSizeChanged fills the rect used by the other shapes. onDraw turns the drawable
 * into a BitmapShader scaled to cover the view, then fills the shape with it and strokes the
 * border on top.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import me.analy.in.R;

public class RoundImageView extends ImageView {
    public BitmapShader shader;
    public Paint paint;
    public Paint borderPaint;
    public RectF rect;
    public Matrix matrix;
    public int size;
    public float radius;
    public Path path;
    public boolean useUnitDip = true;

    /**
     * Public style fields are read at draw time, but borderColor and borderWidth are copied into
     * borderPaint only in the constructor, so later assignments change geometry, not the stroke.
     */
    public int shape;
    public int borderColor;
    public float borderWidth;
    public float cornerRadius;
    public float topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView, defStyleAttr, 0);

        shape = a.getInt(R.styleable.RoundImageView_riv_shape, 2);

        borderColor = a.getColor(R.styleable.RoundImageView_riv_borderColor, Color.WHITE);
        borderWidth = a.getDimension(R.styleable.RoundImageView_riv_borderWidth, 0);
        // useUnitDip is still true here because field initializers run before this body, so the
        // default radius is always 10dp in pixels.
        cornerRadius = a.getDimension(R.styleable.RoundImageView_riv_cornerRadius, dipToPx(10));

        topLeftRadius = a.getDimension(R.styleable.RoundImageView_riv_leftTopRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.RoundImageView_riv_leftBottomRadius, 0);

        topRightRadius = a.getDimension(R.styleable.RoundImageView_riv_rightTopRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.RoundImageView_riv_rightBottomRadius, 0);
        a.recycle();

        path = new Path();
        rect = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * With useUnitDip false the value is returned as raw pixels.
     */
    public final int dipToPx(int dip) {
        if (!useUnitDip) {
            return dip;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap b = null;
            if (drawable instanceof BitmapDrawable) {
                b = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Non-bitmap drawables are rasterised at their intrinsic size on every draw; a
                // colour or unsized shape (size -1) is rasterised as one pixel, which the shader
                // stretches.
                int w = Math.max(drawable.getIntrinsicWidth(), 1);
                int h = Math.max(drawable.getIntrinsicHeight(), 1);
                try {
                    b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(b);
                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(bitmapCanvas);
                } catch (OutOfMemoryError e) {
                    // no bitmap; the paint keeps its previous shader
                }
            }

            if (b != null) {
                // The shader is rebuilt on every draw so it follows drawable changes; CLAMP
                // repeats edge pixels past the bitmap.
                shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                matrix.setTranslate(0, 0);
                float scale = 1.0f;
                if (shape == 0) {
                    // Centre-crop into the square: the short side is scaled to size. Example: a
                    // 200x100 bitmap with size 100 gives scale 1, dx (200-100)/2=50, dy 0, so 50px
                    // is cut from each side.
                    if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
                        int shortSide = Math.min(b.getWidth(), b.getHeight());
                        scale = size * 1.0f / shortSide;
                        float dx = (b.getWidth() * scale - size) / 2;
                        float dy = (b.getHeight() * scale - size) / 2;
                        matrix.setTranslate(-dx, -dy);
                    }
                } else if (shape == 1 || shape == 2) {
                    // Cover scaling takes the larger ratio so neither axis leaves a gap. Example:
                    // a 300x200 view with a 150x150 bitmap gives sx 2, sy 1.33, scale 2, dx 0, dy
                    // (300-200)/2=50.
                    if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
                        float sx = this.getWidth() * 1.0f / b.getWidth();
                        float sy = this.getHeight() * 1.0f / b.getHeight();
                        scale = Math.max(sx, sy);
                        float dx = (b.getWidth() * scale - getWidth()) / 2;
                        float dy = (b.getHeight() * scale - getHeight()) / 2;
                        matrix.setTranslate(-dx, -dy);
                    }
                }
                // preScale applies the scale before the earlier translate, so the offsets are in
                // view pixels.
                matrix.preScale(scale, scale);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
            }
        }

        if (shape == 1) {
            path.reset();

            // Any non-zero per-corner radius switches to the per-corner set, and the others then
            // stay square; otherwise all corners use cornerRadius. Each corner gets equal x and y
            // radii, in the order top-left, top-right, bottom-right, bottom-left.
            if (topLeftRadius != 0 || bottomLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0) {
                path.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);

            if (borderWidth > 0) {
                canvas.drawPath(path, borderPaint);
            }
        } else if (shape == 0) {
            // The centre is offset by half the border so the stroke, drawn centred on the radius,
            // stays inside the size-by-size box.
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, paint);
            if (borderWidth > 0) {
                canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, borderPaint);
            }
        } else {
            canvas.drawOval(rect, paint);
            if (borderWidth > 0) {
                canvas.drawOval(rect, borderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shape == 0) {
            // size/2 is integer division. Example: size 101 with a 4px border gives radius 50-2=48
            // and centre 50, so the stroke's outer edge reaches 50.
            size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            radius = size / 2 - borderWidth / 2;
            setMeasuredDimension(size, size);
            // The circle keeps its square size; the drawable's aspect ratio applies to the
            // other shapes.
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width is taken from the spec and height follows the drawable's aspect ratio, rounded
            // up. Example: width 300 and a 400x200 drawable give height 150.
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shape == 1 || shape == 2) {
            // The rect is inset by half the border on every side so the stroke is not clipped at
            // the view edges.
            rect.set(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }

    public void setUseUnitDip(boolean isUse) {
        useUnitDip = isUse;
    }
}
