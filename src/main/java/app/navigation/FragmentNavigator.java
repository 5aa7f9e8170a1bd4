package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * fragment navigation
 */
public interface FragmentNavigator {

    /**
     * Invoked by BaseFragment.resetNavigation (and back), only when a navigator is attached.
     */
    void popFragment();

    /**
     * navigate to specify position
     */
    void customNavigate(int position, Fragment toFragment);

}
