/*
 * Holds two ConstraintLayout views and a content frame as final fields, given by a caller that has
 * already found them.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoPanelBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Both layouts share a type, so only argument order decides which is rootLayout.
     */
    public TwoPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout panelLayout,
                           @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
        this.panelLayout = panelLayout;
        this.contentFrame = contentFrame;
    }
}
