package me.analy.in.commom.customview.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import app.ui.indicator.listeners.DotsAnimation;

/**
 * Row of dots, one per page of a pager, kept in step by DotsUpdateTask.
 */
public abstract class BaseDotsIndicator extends FrameLayout {

    /**
     * The pager the dots follow.
     */
    public interface Pager {
        boolean isReady();

        int getCurrentItem();

        int getCount();

        void setCurrentItem(int item, boolean smoothScroll);

        void removeOnPageChangeListener();

        void setOnPageChangeListener(DotsAnimation listener);
    }

    public final ArrayList<ImageView> dots = new ArrayList<>();

    public Pager pager;

    public float dotsSize;

    public BaseDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotsSize = 16 * context.getResources().getDisplayMetrics().density;
    }

    public Pager getPager() {
        return pager;
    }

    public abstract void addDot(int index);

    public abstract void removeDot(int index);

    /**
     * Shows the pager's current page on the dots.
     */
    public abstract void refreshDots();

    public abstract DotsAnimation createPageListener();
}
