package me.analy.in.tab;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.pay.GooglePayManager;
import app.binding.BottomNavBinding;
import app.navigation.FragmentNavigator;
import app.navigation.NavigationItemListener;
import app.navigation.StartupIdleHandler;
import app.data.HomeFragment;
import app.me.settings.MeFragment;
import app.post.PostFragment;
import app.relation.RelationFragment;

import java.util.ArrayList;

import me.analy.in.R;
import me.analy.in.prehome.SplashActivity;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Hosts four bottom-tab fragments at positions 0 to 3 of fragments. Pages opened by customNavigate
 * are appended after them, and popFragment removes them again from the end.
 */
public class HomeActivity extends InsBaseActivity implements FragmentNavigator {
    public BottomNavBinding binding;

    /**
     * Order matters here. Entry i is the tab or pushed page at position i, and showFragment and
     * customNavigate look entries up by that position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * index must lie in 0..fragments.size()-1, or get throws IndexOutOfBoundsException. Every
     * other entry, pushed pages included, goes through hide before the chosen one goes through show.
     */
    public static void showFragment(HomeActivity activity, int index) {
        FragmentTransaction fragmentTransaction = activity.fragmentManager.beginTransaction();
        int size = activity.fragments.size();
        for (int i = 0; i < size; i++) {
            if (index != i) {
                fragmentTransaction.hide(activity.fragments.get(i));
            }
        }
        fragmentTransaction.show(activity.fragments.get(index));
        fragmentTransaction.commit();
    }

    /**
     * 关闭所有的fragment
     */
    public static void popAllBackStack(HomeActivity activity) {
        // The count is read once before the loop, so that many of the calls popFragment makes are
        // issued. For example, 2 pushed pages give 2 calls. The pushed pages then leave fragments,
        // which keeps the four tabs, and the bottom bar comes back.
        int backCount = activity.fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backCount; i++) {
            // 这个和点击返回键效果一样
            activity.fragmentManager.popBackStack();
        }
        activity.fragments.subList(4, activity.fragments.size()).clear();
        activity.setBottomBarVisible(true);
    }

    public BottomNavigationView bottomNavigation;

    public FragmentManager fragmentManager;

    public static final int TAB_HOME_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the four tabs below are added anew, so the
        // manager holds only the fragments this list names.
        super.onCreate(null);
        binding = BottomNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The handler sits on this thread's message queue and runs only once the queue is idle,
        // not during onCreate.
        Looper.myQueue().addIdleHandler(new StartupIdleHandler(this));

        //四个PageFragment
        fragments.add(TAB_HOME_INDEX, new HomeFragment());
        fragments.add(1, new RelationFragment());
        fragments.add(2, new PostFragment());
        fragments.add(3, new MeFragment());
        // Set before the listener is attached, because showFragment, popFragment and
        // customNavigate all read this field.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is tagged with its class name. Entries 1 to 3 go through hide in this
            // same transaction, so only the home tab is left without it.
            fragmentTransaction.add(R.id.fragment_container, fragments.get(i),
                    fragments.get(i).getClass().getName());
            // 默认显示第一个
            if (i != TAB_HOME_INDEX) {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        reportPageName("HomeActivity");
    }

    @Override
    public void onDestroy() {
        // The pay manager is a process-wide holder. Dropping its callbacks before super keeps it
        // from holding on to this destroyed activity.
        GooglePayManager payManager = GooglePayManager.SingletonHolder.INSTANCE;
        payManager.purchaseCallback = null;
        payManager.skuDetailsCallback = null;
        payManager.purchasedOrderCallback = null;
        payManager.connectCallback = null;
        super.onDestroy();
    }

    public final void setBottomBarVisible(boolean show) {
        LogUtil.verbose("showBottomBar,show = " + show);
        if (show) {
            bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's layout space, so the container does not resize when the
            // bar hides.
            bottomNavigation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void popFragment() {
        int backCount = fragmentManager.getBackStackEntryCount();
        LogUtil.info("Logger", "popFragment count = " + backCount);
        if (backCount == 0) {
            LogUtil.info("Logger", "not popBackStack");
        } else {
            LogUtil.info("Logger", "real popBackStack");
            // same as popBackStack()
            fragmentManager.popBackStack();
            // A count of 1 before the pop means no pushed page remains afterwards, so the bar
            // comes back.
            if (backCount == 1) {
                setBottomBarVisible(true);
            }
            // mFragments少了一个, 去掉最后一个
            ArrayList<Fragment> tempFragments = new ArrayList<>();
            // Drops only the last entry, so 5 entries become 4. An empty list is left as it is.
            int fragmentsSize = fragments.size();
            if (fragmentsSize != 0) {
                for (int i = 0; i < fragmentsSize - 1; i++) {
                    tempFragments.add(i, fragments.get(i));
                }
                fragments.clear();
                fragments.addAll(tempFragments);
            }
        }
    }

    /**
     * 当前展示的Fragment是第 fromFragmentID 个， 点击将要展示 toNewFragment
     *
     * @param fromFragmentID 当前展示的Fragment是第 fromFragmentID 个
     * @param toNewFragment  点击将要展示 toNewFragment
     */
    @Override
    public void customNavigate(int fromFragmentID, Fragment toNewFragment) {
        // From any of the four tabs, the new page goes to position 4, right after them. From a
        // pushed page it goes to fragments.size(). For example, from tab 2 with 4 entries the new
        // page becomes entry 4, and from that page the next one becomes entry 5.
        int toIndex;
        switch (fromFragmentID) {
            case TAB_HOME_INDEX:
            case 1:
            case 2:
            case 3:
                toIndex = 4;
                break;
            default:
                toIndex = fragments.size();
                break;
        }

        LogUtil.info("Logger", "the  hide fromFragmentID = " + fromFragmentID + ", toFragmentID = " + toIndex);
        // ArrayList.add(index) needs index <= size. With 3 entries and a tab as source, 4 - 1 >= 3
        // holds, so the error is reported and the app restarts instead of adding.
        if (toIndex - 1 >= fragments.size()) {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", "mFragments List IndexOutOfBoundsException");
            builder.put("func", "customNavigate");
            AnalyticsTracker.instance.logEventWithBundle("b_error", builder);
            // Fragment list out of sync: report it and restart from the splash screen
            finish();
            SplashActivity.launch(this);
        } else {
            LogUtil.info("Logger", "the  hide fromFragmentName = " + fragments.get(fromFragmentID).getClass().getName());
            fragments.add(toIndex, toNewFragment);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, toNewFragment,
                    toNewFragment.getClass().getName());
            fragmentTransaction.hide(fragments.get(fromFragmentID));
            fragmentTransaction.show(toNewFragment);
            // Add this transaction to the back stack.
            // This means that the transaction will be remembered after it is
            // committed, and will reverse its operation when later popped off the stack.
            fragmentTransaction.addToBackStack(null);
            // executed some time later during the next UI cycle
            fragmentTransaction.commit();
            // The bar stays hidden while a pushed page is shown. popFragment shows it again when
            // the last one is popped.
            setBottomBarVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // 多个Fragment逻辑
        if (fragmentManager.getBackStackEntryCount() != 0) {
            // A nonzero count goes through popFragment, so the pop and the removal of the last
            // fragments entry happen together. Only at zero does the default back handling run.
            popFragment();
        } else {
            super.onBackPressed();
        }
    }
}
