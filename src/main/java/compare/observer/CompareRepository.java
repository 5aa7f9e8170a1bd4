/*
 * Holds the shared state for comparisons: the analytics info that the observer callbacks fill, the
 * local store and remote source under several names, a CompareContext, and one DiffResultStore per
 * comparison kind. loadCommentMeUsers throttles comment-me loads by a stored timestamp. When a
 * load is due, it passes the feed items to FeedLikersHandler, loading the feeds first if none are
 * present. RepositoryCallback then either saves the result with CommentMeSaveTask or, on failure,
 * runs the task straight away.
 */
package compare.observer;

import android.util.Pair;

import java.util.List;
import java.util.Set;

import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.feed.remote.FeedLikersHandler;
import app.feed.remote.LoadFeedsTask;
import app.feed.remote.RemoteSourceRepository;
import app.insight.data.compare.CompareContext;
import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;
import app.ui.listener.Task;
import app.userfeed.cache.RepositoryHolder;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.analy.in.data.model.InsFeedInfo;

/**
 * 作为数据仓库层，从远程和本地数据库获取数据
 */
public class CompareRepository {

    /**
     * Read through getInstance; the constructor does not assign it.
     */
    public static CompareRepository instance;

    /**
     * Shared target that the observer callbacks write user sets into; loadCommentMeUsers reads its
     * InsFeedInfo.
     */
    public InsAnalyticsInfo analyticsInfo;

    public RepositoryHolder userStore;//用户数据仓库
    public RemoteSourceRepository dataSource;
    // the same two objects under the names other callers use
    public RepositoryHolder repositoryHolder, localRepository;
    public RemoteSourceRepository remoteSource;

    /**  -------------------------    Compare ------------------------------------- */
    public CompareContext compareContext;

    /**
     * Each store receives a value paired with a CompareModel; the set-valued ones are fed by the
     * matching observer callbacks, such as NewFollowerCallback for newFollowerCompare, each with a
     * freshly constructed model.
     */
    public DiffResultStore<Pair<CommonUser,CompareModel>, String > commonUserCompare;
    public DiffResultStore<Pair<InsFeedInfo.InsFeedBasicInfo,CompareModel>, String > basicInfoCompare;
    public DiffResultStore<Pair<InsFeedInfo.InsFeedAnalyticsInfo,CompareModel>, String > analyticsInfoCompare;

    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > secretViewCompare;
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > secretAdmireCompare;
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > blockMeCompare;

    // ins数据
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > newFollowerCompare;
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > lostFollowerCompare;
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > notFollowMeBackCompare;
    public DiffResultStore<Pair<Set<CommonUser>,CompareModel>, String > iNotFollowBackCompare;

    public CompareRepository(RemoteSourceRepository dataSource, RepositoryHolder userStore) {
        analyticsInfo = new InsAnalyticsInfo();
        this.dataSource = dataSource;
        this.userStore = userStore;
        repositoryHolder = localRepository = userStore;
        remoteSource = dataSource;
        compareContext = new CompareContext(dataSource, userStore);
        LogUtil.info("InsDataRepository","init InsDataRepository");
    }

    /**
     * Both branches return the field, so the result is null until the field is set.
     */
    public static CompareRepository getInstance() {
        if(instance!=null){
            return instance;
        }else{
            return null;
        }
    }

    /**
     * 拉取评论我的用户并保存；距上一次拉取未达到配置的间隔时直接回调。
     * 动态列表为空时先拉取动态。
     */
    public void loadCommentMeUsers(Task task){
        boolean shouldLoadCommentMeUsers = shouldLoadCommentMeUsers();
        if (shouldLoadCommentMeUsers) {
            // The time is recorded before loading, so a failed load still waits out the full
            // interval before the next attempt.
            CommonUtils.setLastCommentMeTimeMillis(System.currentTimeMillis());
            RemoteSourceRepository source = dataSource;
            InsFeedInfo insFeedInfo = analyticsInfo.getInsFeedInfo();
            RepositoryCallback callback = new RepositoryCallback(this,task);
            FeedLikersHandler loader = new FeedLikersHandler(source, callback, insFeedInfo);
            List<FeedResponseData.ItemsBean> items = insFeedInfo.getItems();
            // With no items, the feeds are loaded first on AppExecutors and passed to the same
            // loader; otherwise the loader runs on the caller's thread with the items already
            // held.
            if (CommonUtils.isEmpty(items)) {
                AppExecutors.execute(new LoadFeedsTask(source, insFeedInfo, loader));
            } else {
                loader.accept(items, "");
            }
        } else {
            // Inside the interval nothing is fetched and the task runs at once on the caller's
            // thread.
            task.execute();
        }
    }

    /**
     * Continues the caller's task after a comment-me load: directly on failure, or on success only
     * after CommentMeSaveTask has inserted the users.
     */
    static class RepositoryCallback extends ResultCallback {

        final CompareRepository repository;
        final Task task;

        RepositoryCallback(CompareRepository repository, Task t) {
            this.repository = repository;
            this.task = t;
        }

        @Override
        public void onFailure(Object e) {
            task.execute();
        }

        @Override
        public void onSuccess(Object t) {
            Set<CommonUser> users = (Set<CommonUser>) t;
            AppExecutors.execute(new CommentMeSaveTask(this,users));
        }

    }

    private boolean shouldLoadCommentMeUsers(){
        //判断距上一次拉取的时间是否达到配置的间隔
        long lastPullTimeMillis = KvStore.InstanceHolder.instance.getLong("mk_last_comment_me_time_millis" + CommonUtils.getUid(), 0L);
        long diff = System.currentTimeMillis() - lastPullTimeMillis;
        // Elapsed time is truncated to whole seconds before it is compared with the configured
        // value: 90,500 ms gives 90, which loads if the value is 90 or less.
        int duration = (int) (diff / 1000);
        boolean isLoad = duration >= RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndCommentsRequestDelayMillis();
        if (isLoad){
            LogUtil.debug("InsDataRepository", "shouldLoadCommentMeUsers Last request time >= 60 min");
        }else{
            LogUtil.debug("InsDataRepository", "shouldLoadCommentMeUsers Last request time < 60 min, and duration = " + duration);
        }
        return isLoad;
    }
}
