/*
 * Click handler for the detail screen's back button: each click it receives asks the owning
 * fragment to go back.
 */
package app.userdetail;

import android.view.View;

import app.ui.listener.ThrottledClickListener;

public class BackClickListener extends ThrottledClickListener {

    public final UserDetailFragment fragment;

    public BackClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        fragment.goBack();
    }

}
