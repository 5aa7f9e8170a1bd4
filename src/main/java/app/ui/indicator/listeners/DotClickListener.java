/*
 * Moves the indicator's pager to the clicked dot's page with smooth scrolling, but only if the
 * indicator allows dot clicks and the position is in range.
 */
package app.ui.indicator.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import me.analy.in.commom.customview.indicator.BaseDotsIndicator;
import me.analy.in.commom.customview.indicator.WormDotsIndicator;

public final class DotClickListener implements View.OnClickListener {
    public final WormDotsIndicator indicator;
    public final int position;

    public DotClickListener(WormDotsIndicator wormDotsIndicator, int position) {
        this.indicator = wormDotsIndicator;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WormDotsIndicator wormDotsIndicator = this.indicator;
        int position = this.position;
        Intrinsics.checkNotNullParameter(wormDotsIndicator, "this$0");
        if (wormDotsIndicator.getDotsClickable()) {
            BaseDotsIndicator.Pager pager = wormDotsIndicator.getPager();
            // A null pager counts as zero pages, so no position passes and nothing happens. For
            // example, position 3 with 3 pages is rejected, since valid indices run 0 to 2.
            if (position < (pager == null ? 0 : pager.getCount())) {
                BaseDotsIndicator.Pager selectedPager = wormDotsIndicator.getPager();
                Intrinsics.checkNotNull(selectedPager);
                selectedPager.setCurrentItem(position, true);
            }
        }
    }
}
