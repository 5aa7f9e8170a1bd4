/*
 * Starts one home-screen load and feeds its outcome back into the pull-to-refresh spinner. run
 * builds a start callback and a finish callback. It installs the finish callback as the view
 * model's completionCallback so that markCallbackCompleted can fire it. It then picks a source:
 * the database alone for accounts matched by isInAndIds, the database followed by loadData on a
 * first request with stored data, or loadData alone otherwise. Either callback hides the spinner,
 * at once or after 2800 ms through StopRefreshTask.
 */
package app.data;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.OneArgCallback;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import me.analy.in.InsApplication;
import me.analy.in.commom.customview.refresh.CircleRefreshLayout;
import me.lib.bs.tracker.interfaces.BundleCreator;
import user.info.UserInfoCache;

public class FetchHomeDataTask implements Runnable {
    private final HomeFragment fragment;
    private final boolean isRefresh;
    private final boolean isFirstRequest;

    public FetchHomeDataTask(HomeFragment fragment, boolean isRefresh, boolean isFirstRequest) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.isFirstRequest = isFirstRequest;
    }

    @Override
    public void run() {
        String uid = UserInfoCache.InstanceHolder.INSTANCE.userId;
        HomeViewModel viewModel = fragment.viewModel;
        boolean isRefresh = this.isRefresh;
        boolean isFirstRequest = this.isFirstRequest;
        // Receives false when loadData declines to start, which happens on a refresh while earlier
        // requests are pending, when the last request is recent and the cached result is replayed,
        // when memory data already exists, or with no network. In that case the spinner is stopped
        // after 2800 ms no matter what the load does next.
        OneArgCallback startCallback = new OneArgCallback() {
            @Override
            public void accept(Object o) {
                // true when loading started
                if ((boolean) o) {
                    LogUtil.debug("HomeFragment", "start");
                    AnalyticsTracker.instance.logEvent2("fetch_all_data_start");
                } else {
                    LogUtil.debug("HomeFragment", "not start");
                    final HomeFragment fragment = FetchHomeDataTask.this.fragment;
                    fragment.binding.contentView.postDelayed(new StopRefreshTask(fragment), 2800);
                }
            }
        };
        OneArgCallback finishCallback = new OneArgCallback() {
            /**
             * analytics complete from server or cache
             */
            @Override
            public void accept(Object o) {
                if ((boolean) o) {
                    LogUtil.debug("HomeFragment", "start finish");
                    BundleCreator.Builder builder = new BundleCreator.Builder();
                    builder.put("from", "db");
                    AnalyticsTracker.instance.logEventWithBundle("fetch_all_data_finish", builder);
                    // With network the spinner stops at once; offline it is stopped after the same
                    // 2800 ms delay as on the not-started path.
                    if (CommonUtils.isNetworkAvailable(InsApplication.appContext)) {
                        CircleRefreshLayout refreshLayout = fragment.binding.refreshLayout;
                        CircleRefreshLayout.OnRefreshListener listener = refreshLayout.refreshListener;
                        if (listener != null) {
                            RefreshCompleteListener refreshListener = (RefreshCompleteListener) listener;
                        }
                        refreshLayout.refreshing = false;
                        refreshLayout.headerView.setRefreshing(false);
                    } else {
                        final HomeFragment fragment = FetchHomeDataTask.this.fragment;
                        fragment.binding.contentView.postDelayed(new StopRefreshTask(fragment), 2800);
                    }
                }
            }
        };
        LogUtil.info("HomeViewModel", "the Fragment calls the  start");
        // Must be set before any of the loads below, since markCallbackCompleted calls it as soon
        // as every monitored key reads true.
        viewModel.completionCallback = finishCallback;
        boolean isSelfAccount = InsCommonUtils.isInAndIds(uid);
        LogUtil.info("HomeViewModel", "isSelfAccount = " + isSelfAccount);
        // The self-account branch passes true as isMockMode, so loadFromDatabase seeds data
        // through MockDataSeeder, and startCallback is never called on this path.
        if (isSelfAccount) {
            viewModel.loadFromDatabase(uid, isSelfAccount);
        } else if (isFirstRequest && CommonUtils.hasDbData()) {
            LogUtil.info("HomeViewModel", "isFirstRequest and has local db data");
            viewModel.loadFromDatabase(uid, isSelfAccount);
            viewModel.loadData(isRefresh, uid, startCallback, finishCallback);
        } else {
            LogUtil.info("HomeViewModel", "not isFirstRequest and has no db data");
            viewModel.loadData(isRefresh, uid, startCallback, finishCallback);
        }
    }
}
