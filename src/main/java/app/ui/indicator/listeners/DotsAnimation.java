package app.ui.indicator.listeners;

/**
 * Moves an indicator's dots along with the pager's scrolling.
 */
public interface DotsAnimation {

    /**
     * position is the page shown at the left, offset how far (0 to 1) it has scrolled to the next.
     */
    void onPageScrolled(int position, float offset);
}
