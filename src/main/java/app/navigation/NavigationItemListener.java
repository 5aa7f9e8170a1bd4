package app.navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.analy.in.tab.HomeActivity;

/**
 * Keeps a reference to the home activity it was created for.
 */
public class NavigationItemListener implements BottomNavigationView.c_2 {

    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

}
