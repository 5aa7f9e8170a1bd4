/*
 * Checks RoundImageView with shape set to 0. Measuring it in a 300 by 400 exact space gives a 300
 * by 300 square regardless of the drawable's 2:1 size. Drawing a ColorDrawable, which has no
 * intrinsic size, still leaves a shader on the view's paint.
 */
package me.analy.in.commom.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rounded picture of the Posts lists. */
@RunWith(RobolectricTestRunner.class)
public class RoundImageViewTest {

    @Test
    public void circleStaysSquareAndDrawsAColour() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        // The test uses shape 0 as the circle mode, as its name states.
        view.shape = 0;
        // a drawable 200 wide and 100 high in a 300 by 400 space
        ShapeDrawable wide = new ShapeDrawable();
        wide.setIntrinsicWidth(200);
        wide.setIntrinsicHeight(100);
        view.setImageDrawable(wide);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        // The height follows the measured width, 300, rather than the 400 offered or the
        // drawable's own ratio.
        assertEquals(300, view.getMeasuredHeight());

        // a colour has no size of its own
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.layout(0, 0, 300, 300);
        // Drawing into a bitmap-backed canvas runs the view's draw path, which is where the shader
        // gets set on paint.
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertNotNull(view.paint.getShader());
    }
}
