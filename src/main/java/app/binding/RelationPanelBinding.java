/*
 * Same shape as the six-row relation list but with ten RelationUserItemView rows: a
 * NestedScrollView, a frame and the rows are stored as final fields from views the caller has
 * already found.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import me.analy.in.commom.customview.RelationUserItemView;

public final class RelationPanelBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * The rows itemOne to itemTen are numbered purely by argument position; nothing here ties them
     * to ids or screen order.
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
    @NonNull
    public final RelationUserItemView itemSeven;
    @NonNull
    public final RelationUserItemView itemEight;
    @NonNull
    public final RelationUserItemView itemNine;
    @NonNull
    public final RelationUserItemView itemTen;

    /**
     * With ten parameters of one type in a row, a shifted argument compiles and moves every later
     * row one name along, so calls must list the rows in the order the fields expect.
     */
    public RelationPanelBinding(@NonNull NestedScrollView scrollView,
                                @NonNull FrameLayout frameContainer, @NonNull RelationUserItemView itemOne,
                                @NonNull RelationUserItemView itemTwo, @NonNull RelationUserItemView itemThree,
                                @NonNull RelationUserItemView itemFour, @NonNull RelationUserItemView itemFive,
                                @NonNull RelationUserItemView itemSix, @NonNull RelationUserItemView itemSeven,
                                @NonNull RelationUserItemView itemEight, @NonNull RelationUserItemView itemNine,
                                @NonNull RelationUserItemView itemTen, @NonNull Toolbar intervalToolbar,
                                @NonNull TextView titleText) {
        // scrollView and frameContainer come first and have distinct types, so the compiler
        // catches mistakes in them, unlike in the rows.
        this.scrollView = scrollView;
        this.frameContainer = frameContainer;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
    }
}
