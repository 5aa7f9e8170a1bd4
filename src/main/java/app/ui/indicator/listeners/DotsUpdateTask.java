/*
 * Works on one BaseDotsIndicator, reading its dots list and pager fields directly and calling its
 * methods in a fixed order: resize the dot list, refresh, widen the dots before the current page,
 * then swap the page listener. Each pager read goes through checkNotNull, so a null pager throws
 * NullPointerException before anything changes.
 */
package app.ui.indicator.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.analy.in.commom.customview.indicator.BaseDotsIndicator;

/* Brings the dot views in line with the pager's page count and re-attaches the page listener. */
public final class DotsUpdateTask implements Runnable {
    public final BaseDotsIndicator indicator;

    public DotsUpdateTask(BaseDotsIndicator baseDotsIndicator) {
        this.indicator = baseDotsIndicator;
    }

    @Override
    public final void run() {
        BaseDotsIndicator baseDotsIndicator = this.indicator;
        Intrinsics.checkNotNullParameter(baseDotsIndicator, "this$0");
        int size = baseDotsIndicator.dots.size();
        BaseDotsIndicator.Pager pager = baseDotsIndicator.pager;
        Intrinsics.checkNotNull(pager);
        // The branches are exclusive: more pages than dots adds dots, more dots than pages removes
        // dots, and equal counts change nothing. For example, 2 dots and 5 pages give count 3, so
        // addDot is called with 0, 1 and 2.
        if (size < pager.getCount()) {
            BaseDotsIndicator.Pager addPager = baseDotsIndicator.pager;
            Intrinsics.checkNotNull(addPager);
            int count = addPager.getCount() - baseDotsIndicator.dots.size();
            if (count > 0) {
                int index = 0;
                do {
                    int next = index + 1;
                    baseDotsIndicator.addDot(index);
                    index = next;
                } while (index < count);
            }
        } else {
            int dotCount = baseDotsIndicator.dots.size();
            BaseDotsIndicator.Pager sizePager = baseDotsIndicator.pager;
            Intrinsics.checkNotNull(sizePager);
            if (dotCount > sizePager.getCount()) {
                int excessSize = baseDotsIndicator.dots.size();
                BaseDotsIndicator.Pager removePager = baseDotsIndicator.pager;
                Intrinsics.checkNotNull(removePager);
                // For example, 6 dots and 4 pages give removeCount 2, so removeDot is called with
                // 0 and then 1.
                int removeCount = excessSize - removePager.getCount();
                if (removeCount > 0) {
                    int removeIndex = 0;
                    do {
                        int removeNext = removeIndex + 1;
                        baseDotsIndicator.removeDot(removeIndex);
                        removeIndex = removeNext;
                    } while (removeIndex < removeCount);
                }
            }
        }
        // The refresh runs after the resizing, so it works on the adjusted dot list.
        baseDotsIndicator.refreshDots();
        BaseDotsIndicator.Pager currentPager = baseDotsIndicator.pager;
        Intrinsics.checkNotNull(currentPager);
        int currentItem = currentPager.getCurrentItem();
        // Each dot before the current page gets width dotsSize, truncated to int. For example,
        // current item 2 resizes dots 0 and 1, and page 0 resizes none.
        if (currentItem > 0) {
            int dotIndex = 0;
            do {
                int dotNext = dotIndex + 1;
                Object dot = baseDotsIndicator.dots.get(dotIndex);
                Intrinsics.checkNotNullExpressionValue(dot, "dots[i]");
                View view = (View) dot;
                int width = (int) baseDotsIndicator.dotsSize;
                Intrinsics.checkNotNullParameter(view, "<this>");
                view.getLayoutParams().width = width;
                view.requestLayout();
                dotIndex = dotNext;
            } while (dotIndex < currentItem);
        }
        BaseDotsIndicator.Pager checkPager = baseDotsIndicator.pager;
        Intrinsics.checkNotNull(checkPager);
        // Only a ready pager gets a listener. The old listener is removed before the new one is
        // set, and the onPageScrolled call at offset 0 feeds the new listener the current page
        // without waiting for a real scroll.
        if (checkPager.isReady()) {
            BaseDotsIndicator.Pager resetPager = baseDotsIndicator.pager;
            Intrinsics.checkNotNull(resetPager);
            resetPager.removeOnPageChangeListener();
            DotsAnimation listener = baseDotsIndicator.createPageListener();
            BaseDotsIndicator.Pager listenerPager = baseDotsIndicator.pager;
            Intrinsics.checkNotNull(listenerPager);
            listenerPager.setOnPageChangeListener(listener);
            BaseDotsIndicator.Pager scrollPager = baseDotsIndicator.pager;
            Intrinsics.checkNotNull(scrollPager);
            listener.onPageScrolled(scrollPager.getCurrentItem(), 0.0f);
        }
    }
}
