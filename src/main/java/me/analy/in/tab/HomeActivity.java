package me.analy.in.tab;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import c.l.a.o;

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
     * other entry, pushed pages included, goes through p before the chosen one goes through i.
     */
    public static void showFragment(HomeActivity activity, int index) {
        o supportFragmentManager = activity.fragmentManager;
        c.l.a.a fragmentTransaction = new c.l.a.a(supportFragmentManager);
        int size = activity.fragments.size();
        for (int i = 0; i < size; i++) {
            if (index != i) {
                fragmentTransaction.p(activity.fragments.get(i));
            }
        }
        fragmentTransaction.i(activity.fragments.get(index));
        fragmentTransaction.k();
    }

    /**
     * 关闭所有的fragment
     */
    public static void popAllBackStack(HomeActivity activity) {
        // The count is read once before the loop, so that many of the calls popFragment makes are
        // issued. For example, 2 pushed pages give 2 calls. Unlike popFragment, this leaves
        // fragments and the bottom bar unchanged.
        int backCount = activity.fragmentManager.K();
        for (int i = 0; i < backCount; i++) {
            o fragmentManager = activity.fragmentManager;
            // 这个和点击返回键效果一样
            fragmentManager.z(fragmentManager.new f_2(null, -1, 0), false);
        }
    }

    public BottomNavigationView bottomNavigation;

    public o fragmentManager;

    public static final int TAB_HOME_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        fragmentManager = n();
        ArrayList<Fragment> fragments = this.fragments;
        o supportFragmentManager = n();
        c.l.a.a fragmentTransaction = new c.l.a.a(supportFragmentManager);
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment is tagged with its class name. Entries 1 to 3 go through p in this
            // same transaction, so only the home tab is left without it.
            fragmentTransaction.g(R.id.fragment_container, fragments.get(i),
                    (fragments.get(i)).getClass().getName(), 1);
            // 默认显示第一个
            if (i != TAB_HOME_INDEX) {
                fragmentTransaction.p(fragments.get(i));
            }
        }
        fragmentTransaction.k();
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        reportPageName("HomeActivity");
    }

    @Override
    public void onDestroy() {
        // The pay manager is a process-wide holder. Dropping its activity and callbacks before
        // super keeps it from holding on to this destroyed activity.
        GooglePayManager payManager = GooglePayManager.Holder.INSTANCE;
        payManager.activity = null;
        payManager.purchaseCallback = null;
        payManager.queryCallback = null;
        payManager.consumeCallback = null;
        payManager.connectionCallback = null;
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
        int backCount = fragmentManager.K();
        LogUtil.info("Logger", "popFragment count = " + backCount);
        if (backCount == 0) {
            LogUtil.info("Logger", "not popBackStack");
        } else {
            LogUtil.info("Logger", "real popBackStack");
            // same as popBackStack()
            fragmentManager.z(fragmentManager.new f_2(null, -1, 0), false);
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
            o supportFragmentManager = fragmentManager;
            c.l.a.a fragmentTransaction = new c.l.a.a(supportFragmentManager);
            fragmentTransaction.g(R.id.fragment_container, toNewFragment,
                    toNewFragment.getClass().getName(), 1);
            fragmentTransaction.p(fragments.get(fromFragmentID));
            fragmentTransaction.i(toNewFragment);
            // Add this transaction to the back stack.
            // This means that the transaction will be remembered after it is
            // committed, and will reverse its operation when later popped off the stack.
            fragmentTransaction.c(null);
            // executed some time later during the next UI cycle
            fragmentTransaction.d();
            // The bar stays hidden while a pushed page is shown. popFragment shows it again when
            // the last one is popped.
            setBottomBarVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // 多个Fragment逻辑
        if (fragmentManager.K() != 0) {
            // A nonzero count goes through popFragment, so the pop and the removal of the last
            // fragments entry happen together. Only at zero does the default back handling run.
            popFragment();
        } else {
            super.onBackPressed();
        }
    }
}
