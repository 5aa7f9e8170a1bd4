/*
 * Draws one ring per pager page in a horizontal row, with a filled rounded view, the worm, laid
 * over the row in the same frame. addDot and removeDot grow and shrink the row at its end, keeping
 * the dots list and the layout's children in step. The listener from createPageListener moves and
 * stretches the worm from the scroll position and offset. refreshDots makes a fresh listener to
 * snap the worm onto the pager's current page.
 */
package me.analy.in.commom.customview.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.indicator.listeners.DotClickListener;
import app.ui.indicator.listeners.DotsAnimation;

/**
 * Dots drawn as rings with a filled worm that stretches from one dot to the next while the pager
 * scrolls.
 */
public class WormDotsIndicator extends BaseDotsIndicator {

    private final LinearLayout dotsLayout;
    private final View worm;
    private final int dotSpacing;
    private boolean dotsClickable = true;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap after each dot is half a dot: with dotsSize 32 px the spacing is 16 px, so dot
        // starts lie 48 px apart.
        dotSpacing = (int) (dotsSize / 2);
        dotsLayout = new LinearLayout(context);
        addView(dotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        worm = new View(context);
        worm.setBackground(shape(true));
        // The worm starts one dot wide at the left edge, over the first dot.
        addView(worm, new LayoutParams((int) dotsSize, (int) dotsSize));
    }

    private GradientDrawable shape(boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius of half the size makes a square view a circle and gives a wider worm
        // round ends.
        drawable.setCornerRadius(dotsSize / 2);
        drawable.setStroke((int) (dotsSize / 8), Color.WHITE);
        drawable.setColor(filled ? Color.WHITE : Color.TRANSPARENT);
        return drawable;
    }

    public boolean getDotsClickable() {
        return dotsClickable;
    }

    @Override
    public void addDot(int index) {
        ImageView dot = new ImageView(getContext());
        dot.setImageDrawable(shape(false));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) dotsSize, (int) dotsSize);
        params.setMarginEnd(dotSpacing);
        // The click index is the list size before adding, not the index argument, so dots are
        // numbered in the order they were added.
        dot.setOnClickListener(new DotClickListener(this, dots.size()));
        dots.add(dot);
        dotsLayout.addView(dot, params);
    }

    @Override
    public void removeDot(int index) {
        // Always drops the last dot, whatever index is passed; the view and the list entry go
        // together so positions stay aligned.
        dotsLayout.removeViewAt(dotsLayout.getChildCount() - 1);
        dots.remove(dots.size() - 1);
    }

    @Override
    public void refreshDots() {
        if (pager != null) {
            createPageListener().onPageScrolled(pager.getCurrentItem(), 0f);
        }
    }

    @Override
    public DotsAnimation createPageListener() {
        return new DotsAnimation() {
            @Override
            public void onPageScrolled(int position, float offset) {
                float step = dotsSize + dotSpacing;
                // The worm's tail follows in the second half of the scroll, its head in the first.
                float head = position * step + Math.min(1f, offset * 2) * step;
                float tail = position * step + Math.max(0f, offset * 2 - 1) * step;
                worm.setTranslationX(tail);
                // Changing the width in the layout params has no effect until requestLayout runs.
                worm.getLayoutParams().width = (int) (head - tail + dotsSize);
                worm.requestLayout();
            }
        };
    }
}
