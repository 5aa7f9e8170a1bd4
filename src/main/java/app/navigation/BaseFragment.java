/*
 * A base fragment that finds its FragmentNavigator in the context it is attached to, uses it to
 * pop itself, and logs page-entry events to AnalyticsTracker. Several setup-named methods all
 * funnel into the empty onSetup, and several tracking names all call trackPageEnter, so overriding
 * one method covers each alias. The navigator is stored in onAttach, and navigationListener is
 * cleared in onDestroyView.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AbstractFragment;
import app.tracker.AnalyticsTracker;
import app.ui.listener.OneArgCallback;

import me.lib.bs.tracker.interfaces.BundleCreator;

public class BaseFragment extends AbstractFragment {

    /**
     * navigation listener
     */
    public FragmentNavigator navigationListener;

    /**
     * The same navigator under the names the subclasses' click listeners use.
     */
    public FragmentNavigator host;
    public FragmentNavigator hostActivity;
    public FragmentNavigator navigationHost;

    /**
     * Callback made inside a fragment; keeps that fragment as outer.
     */
    public abstract class UnlockHost extends OneArgCallback {
        /**
         * Initialised when the callback is created, so the callback can reach its enclosing
         * fragment later.
         */
        public final BaseFragment outer = BaseFragment.this;
    }

    /**
     * Empty hook reached from initViews, prepareView and setupViews; overriding it changes all
     * three.
     */
    public void onSetup() {
    }

    public void initViews() {
        onSetup();
    }

    public void prepareView() {
        onSetup();
    }

    public void setupViews() {
        onSetup();
    }

    public void goBack() {
        resetNavigation();
    }

    public void trackPageView(String pageName) {
        trackPageEnter(pageName);
    }

    public void trackScreen(String pageName) {
        trackPageEnter(pageName);
    }

    public void setPageName(String pageName) {
        trackPageEnter(pageName);
    }

    public void reportFragmentName(String pageName) {
        trackPageEnter(pageName);
    }

    /**
     * Pops only while a navigator is attached. Before onAttach with a FragmentNavigator context,
     * or after onDestroyView, the call does nothing.
     */
    public void resetNavigation() {
        if (navigationListener != null) {
            navigationListener.popFragment();
        }
    }

    /**
     * Sends two events per call: enter_page with the name in a bundle, and one named after the
     * page, so pageName "home" produces "enter_home".
     */
    public void trackPageEnter(String pageName) {
        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put("name", pageName);
        AnalyticsTracker.instance.logEventWithBundle("enter_page", builder);

        AnalyticsTracker.instance.logEvent2("enter_" + pageName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context instanceof FragmentNavigator
        if (context instanceof FragmentNavigator) {
            // If the context is not a FragmentNavigator, all four fields keep their previous
            // values, which are null on a new fragment.
            navigationListener = (FragmentNavigator) context;
            host = navigationListener;
            hostActivity = navigationListener;
            navigationHost = navigationListener;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Only navigationListener is cleared; host, hostActivity and navigationHost keep their
        // reference.
        navigationListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
