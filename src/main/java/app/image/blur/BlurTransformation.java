/*
 * Glide runs transform() on a loaded bitmap and builds cache keys from equals, hashCode and
 * updateDiskCacheKey, all based on radius and sampling. transform() draws the source shrunk into a
 * pooled ARGB_8888 bitmap. boxBlur() then runs twice over its pixels, swapping the input and
 * output arrays. The result is smaller than the source by the sampling factor, and outWidth and
 * outHeight are not used.
 */
package app.image.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the bitmap: scales it down by sampling, then runs a box blur of the given radius over the
 * pixels, horizontally and then vertically.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "app.image.blur.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 400×300 source with sampling 4 gives 100×75. Math.max keeps at least one pixel when
        // the source is smaller than sampling.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // The first pass blurs rows: there are height lines of width pixels, the pixels are 1
        // apart, and line starts are width apart.
        boxBlur(pixels, tmp, width, height, 1, width);
        // The second pass reads tmp back into pixels and blurs columns: height pixels spaced width
        // apart, with line starts 1 apart.
        boxBlur(tmp, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Averages each pixel with its neighbours within radius along one axis (lines of len pixels
    // that are step apart; line starts lineStep apart).
    private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer values. With
                // radius 3, i = 0 averages k 0..3 (n = 4), while i = 5 averages 2..8 (n = 7).
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255, because an opaque pixel's top byte
                    // makes the int negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal radius and sampling make two instances equal, so Glide can reuse a cached result
        // across them.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling go into the disk cache key, so outputs with different settings are
        // stored apart.
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
