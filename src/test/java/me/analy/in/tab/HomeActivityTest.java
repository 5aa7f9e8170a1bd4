/*
 * Robolectric tests of HomeActivity's tab and page stack. The activity keeps four tab fragments at
 * indexes 0 to 3 of its fragments list. customNavigate appends a pushed page after them, hides the
 * fragment it came from, makes the bottom bar invisible and adds a back-stack entry. Back presses
 * and popAllBackStack undo this until only the tabs remain with the bar visible, and a recreated
 * activity must end up with exactly its four tabs in the container.
 */
package me.analy.in.tab;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import me.analy.in.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Every entry must be hidden except the one at index, which must be shown, and the message
     * names the failing entry.
     */
    private static void assertOnlyShown(HomeActivity activity, int index) {
        for (int i = 0; i < activity.fragments.size(); i++) {
            assertEquals("entry " + i, i != index, activity.fragments.get(i).isHidden());
        }
    }

    @Test
    public void barItemsShowTheirTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new activity holds only its four tabs and shows home.
        assertEquals(4, activity.fragments.size());
        assertOnlyShown(activity, HomeActivity.TAB_HOME_INDEX);

        int[] items = {R.id.navigation_relation, R.id.navigation_post, R.id.navigation_me, R.id.navigation_home};
        // Each bar item is paired by position with the tab index it should show, ending back on
        // home at 0.
        int[] tabs = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            activity.bottomNavigation.setSelectedItemId(items[i]);
            // The looper is idled so the fragment transaction commits before the check.
            ShadowLooper.idleMainLooper();
            assertOnlyShown(activity, tabs[i]);
        }
    }

    @Test
    public void pushHidesBarAndBackPopsIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_post);
        ShadowLooper.idleMainLooper();

        Fragment page = new Fragment();
        // A page pushed from tab 2 is appended at index 4, its source tab is hidden and one
        // back-stack entry is added.
        activity.customNavigate(2, page);
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.bottomNavigation.getVisibility());
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
        assertSame(page, activity.fragments.get(4));
        assertTrue(activity.fragments.get(2).isHidden());
        assertFalse(page.isHidden());

        // A page pushed from a page goes after it.
        Fragment second = new Fragment();
        // Pushing from index 4 appends the new page at index 5.
        activity.customNavigate(4, second);
        ShadowLooper.idleMainLooper();
        assertSame(second, activity.fragments.get(5));

        // The first back press pops only the second page, so one page remains, the bar stays
        // invisible and the list holds 5 entries.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.bottomNavigation.getVisibility());
        assertEquals(5, activity.fragments.size());

        // The second back press empties the stack, trims the list to the four tabs and shows tab 2
        // and the bar again.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
        assertEquals(4, activity.fragments.size());
        assertFalse(activity.fragments.get(2).isHidden());

        // Back on a tab falls through to the default handling, which closes the activity.
        activity.onBackPressed();
        // Checked without idling, since finishing is flagged at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popAllLeavesTheTabsWithTheirBar() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.customNavigate(0, new Fragment());
        ShadowLooper.idleMainLooper();
        activity.customNavigate(4, new Fragment());
        ShadowLooper.idleMainLooper();

        // popAllBackStack clears both pushed pages in one call and restores the tabs and the bar.
        HomeActivity.popAllBackStack(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
        assertEquals(4, activity.fragments.size());
        assertEquals(View.VISIBLE, activity.bottomNavigation.getVisibility());
    }

    @Test
    public void recreatedActivityHoldsOnlyItsFourTabs() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Recreating restores fragments through the FragmentManager, so the test checks that the
        // container holds exactly the activity's list and no duplicate tabs.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        HomeActivity activity = controller.get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.fragment_container) {
                shown.add(fragment);
            }
        }
        assertEquals(activity.fragments, shown);
        assertOnlyShown(activity, HomeActivity.TAB_HOME_INDEX);
    }
}
