/*
 * Holds a NestedScrollView, a frame and six RelationUserItemView rows as final fields taken from
 * views the caller has already found; there is no inflate or bind.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import me.analy.in.commom.customview.RelationUserItemView;

public final class RelationListBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * First of six rows numbered by argument position only.
     */
    @NonNull
    public final RelationUserItemView itemOne;
    @NonNull
    public final RelationUserItemView itemTwo;
    @NonNull
    public final RelationUserItemView itemThree;
    @NonNull
    public final RelationUserItemView itemFour;
    @NonNull
    public final RelationUserItemView itemFive;
    @NonNull
    public final RelationUserItemView itemSix;

    /**
     * The six rows share one type, so only argument position decides which view becomes itemOne
     * through itemSix; a reordered call compiles and silently relabels the rows.
     */
    public RelationListBinding(@NonNull NestedScrollView scrollView,
                               @NonNull FrameLayout frameContainer, @NonNull RelationUserItemView itemOne,
                               @NonNull RelationUserItemView itemTwo, @NonNull RelationUserItemView itemThree,
                               @NonNull RelationUserItemView itemFour, @NonNull RelationUserItemView itemFive,
                               @NonNull RelationUserItemView itemSix, @NonNull Toolbar intervalToolbar,
                               @NonNull TextView titleText) {
        this.scrollView = scrollView;
        this.frameContainer = frameContainer;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
    }
}
