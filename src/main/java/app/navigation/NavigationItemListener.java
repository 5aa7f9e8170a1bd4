/*
 * Maps bottom navigation selections to HomeActivity tabs by calling its static showFragment with a
 * tab index, and reports whether the item was handled.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.analy.in.R;
import me.analy.in.tab.HomeActivity;

public class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the tab of the selected bar item: Home 0, Relation 1, Post 2, Me 3.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_home) {
            // Home uses the TAB_HOME_INDEX constant while the other tabs pass literal indexes,
            // which must match the tab order that HomeActivity.showFragment expects.
            HomeActivity.showFragment(activity, HomeActivity.TAB_HOME_INDEX);
        } else if (itemId == R.id.navigation_relation) {
            HomeActivity.showFragment(activity, 1);
        } else if (itemId == R.id.navigation_post) {
            HomeActivity.showFragment(activity, 2);
        } else if (itemId == R.id.navigation_me) {
            HomeActivity.showFragment(activity, 3);
        } else {
            // Unknown ids return false, so BottomNavigationView does not show the item as
            // selected; handled ids return true.
            return false;
        }
        return true;
    }

}
