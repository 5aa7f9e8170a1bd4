/*
 * Holds the root ConstraintLayout of a screen built around a ViewPager2 and a WormDotsIndicator;
 * the caller constructs it with every view of that layout already found.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import me.analy.in.commom.customview.indicator.WormDotsIndicator;

public final class PagerBinding {
    /**
     * Final and set once by the constructor, so one binding always points at one view tree; no
     * inflate or bind method builds it here.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public PagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton button,
                        @NonNull ConstraintLayout layout, @NonNull FrameLayout leftFrame,
                        @NonNull FrameLayout rightFrame, @NonNull Guideline startGuide,
                        @NonNull Guideline endGuide, @NonNull LinearLayoutCompat dotsLayout,
                        @NonNull ViewPager2 viewPager, @NonNull WormDotsIndicator dotsIndicator) {
        this.rootLayout = rootLayout;
    }
}
