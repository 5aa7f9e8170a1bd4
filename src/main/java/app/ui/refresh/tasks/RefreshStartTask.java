/*
 * Starts the layout's animator and header refresh, then sets refreshing before notifying any
 * listener.
 */
package app.ui.refresh.tasks;

import app.data.RefreshCompleteListener;

import me.analy.in.commom.customview.refresh.CircleRefreshLayout;

public class RefreshStartTask implements Runnable {

    public final CircleRefreshLayout layout;

    public RefreshStartTask(CircleRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.animator.start();
        layout.headerView.startRefresh();
        layout.refreshing = true;
        // The listener is cast to RefreshCompleteListener, so any other type throws
        // ClassCastException.
        if (layout.refreshListener != null) {
            ((RefreshCompleteListener) layout.refreshListener).onRefresh();
        }
    }
}
