/*
 * Saves the layout's first child in childView, then runs setUpContentView; with no children,
 * getChildAt(0) gives null.
 */
package app.ui.refresh.tasks;

import me.analy.in.commom.customview.refresh.CircleRefreshLayout;

public class RefreshLayoutStartTask implements Runnable {

    public final CircleRefreshLayout layout;

    public RefreshLayoutStartTask(CircleRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.childView = layout.getChildAt(0);
        CircleRefreshLayout.setUpContentView(layout);
    }
}
