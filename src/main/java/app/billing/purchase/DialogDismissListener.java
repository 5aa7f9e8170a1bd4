/*
 * Dismisses the SubscribeDialog passed at construction each time onThrottledClick runs, ignoring
 * the clicked view.
 */
package app.billing.purchase;

import android.view.View;

import app.ui.listener.ThrottledClickListener;

public class DialogDismissListener extends ThrottledClickListener {

    public final SubscribeDialog dialog;

    public DialogDismissListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        dialog.dismiss();
    }
}
