package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * fragment navigation
 */
public interface FragmentNavigator {

    /**
     * Invoked by BaseFragment.resetNavigation, only when a navigator is attached.
     */
    void onReset();

    /**
     * navigate to specify position
     */
    void navigateTo(int position, Fragment toFragment);

}
