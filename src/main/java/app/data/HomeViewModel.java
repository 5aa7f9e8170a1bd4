/*
 * Holds the home screen's state and drives its three load paths. The constructor seeds the shared
 * AllApiCompleteMonitor, builds a fresh CompareRepository and installs ten observers; each
 * observer posts one result to a LiveData field and reports its key to markCallbackCompleted.
 * loadData chooses between loadFromServer, loadFromMemory and loadFromDatabase using network
 * state, refresh mode, the monitor and the time since the last request. Once every monitored key
 * reads true, completionCallback fires, so FetchHomeDataTask sets it before loading.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.feed.remote.ApiResponseCallback;
import app.feed.remote.SingletonHolder;
import app.feed.remote.RemoteSourceRepository;
import app.feed.remote.UserInfoResponseHandler;
import app.main.core.feed.remote.api.status.AllApiCompleteMonitor;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.tracker.AnalyticsTracker;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.CachedInfoReader;
import app.userfeed.cache.MockDataSeeder;
import app.userfeed.cache.RepositoryHolder;
import app.userfeed.cache.SyncUserListsTask;
import app.userfeed.cache.UserRepository;
import app.userinfo.UserInfoRequest;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import compare.observer.CompareRepository;
import compare.observer.FeedAnalyticsInfoSaver;
import compare.observer.FeedBasicInfoSaver;
import compare.observer.BlockMeSaver;
import compare.observer.CommentMeCallback;
import compare.observer.FollowingCallback;
import compare.observer.FollowerCallback;
import compare.observer.LikeMeCallback;
import compare.observer.LostFollowerCallback;
import compare.observer.NewFollowerCallback;
import compare.observer.INotFollowBackCallback;
import compare.observer.NotFollowMeBackCallback;
import compare.observer.SecretAdmireMeSaver;
import compare.observer.SecretViewMeSaver;
import compare.observer.CommonUserCompareObserver;
import compare.observer.FeedAnalyticsObserver;
import compare.observer.FeedListObserver;
import compare.observer.BlockMeUsersLoader;
import compare.observer.FeedBasicInfoObserver;
import compare.observer.LikeMeUsersObserver;
import compare.observer.CommentMeUsersObserver;
import compare.observer.LostFollowerUsersLoader;
import compare.observer.NewFollowersObserver;
import compare.observer.INotFollowBackUsersLoader;
import compare.observer.NotFollowMeBackUsersLoader;
import compare.observer.SecretAdmireUsersLoader;
import compare.observer.SecretViewUsersLoader;
import compare.observer.UserInfoSyncer;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.analy.in.data.model.InsFeedInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
  * the viewModel layer
 */
public class HomeViewModel extends ViewModel {
    /**
     * There is one LiveData per home card, and each is fed by postValue from the matching observer
     * installed in the constructor, so results can arrive from any thread. The second element of
     * each pair is the CompareModel created for that load.
     */
    public MutableLiveData<Pair<CommonUser, CompareModel>> userInfoLiveData;
    public MutableLiveData<Pair<InsFeedInfo.InsFeedBasicInfo, CompareModel>> basicInfoLiveData;
    public MutableLiveData<Pair<InsFeedInfo.InsFeedAnalyticsInfo, CompareModel>> feedAnalyticsLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> secretViewersLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> secretAdmirersLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> blockMeLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> newFollowersLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> lostFollowersLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> notFollowMeLiveData;
    public MutableLiveData<Pair<Set<CommonUser>, CompareModel>> notFollowBackLiveData;
    /**
     * Passed as the DiffResultStore constructor argument of all ten observers.
     */
    public MutableLiveData<String> messageLiveData;

    /**
     * Invoked with true by markCallbackCompleted once every monitored key is true;
     * FetchHomeDataTask assigns it before starting a load.
     */
    public OneArgCallback<Boolean> completionCallback;
    /**
     * Rebuilt by each constructor call and also published as CompareRepository.instance, so the
     * latest view model's repository is the shared one.
     */
    public CompareRepository repository;
    /**
     * A singleton, so its callbackStatus map outlives this view model and is shared with every
     * other instance.
     */
    public AllApiCompleteMonitor monitor = AllApiCompleteMonitor.InstanceHolder.instance;

    public HomeViewModel() {
        LogUtil.info("HomeViewModel", "init HomeViewModel");
        userInfoLiveData = new MutableLiveData<>();
        basicInfoLiveData = new MutableLiveData<>();
        feedAnalyticsLiveData = new MutableLiveData<>();
        secretViewersLiveData = new MutableLiveData<>();
        secretAdmirersLiveData = new MutableLiveData<>();
        blockMeLiveData = new MutableLiveData<>();
        newFollowersLiveData = new MutableLiveData<>();
        lostFollowersLiveData = new MutableLiveData<>();
        notFollowMeLiveData = new MutableLiveData<>();
        notFollowBackLiveData = new MutableLiveData<>();
        messageLiveData = new MutableLiveData<>();

        AllApiCompleteMonitor monitor = this.monitor;
        // Seeds the map only when no earlier instance has created it. Each key starts true, so the
        // first markCallbackCompleted finds nothing pending and fires the completion callback at
        // once. These ten keys are the names the observers pass, such as "mBasicInfoCallback" in
        // BasicInfoObserver.
        if (monitor.callbackStatus == null) {
            LogUtil.info("AllApiCompleteMonitor", "intCompleteOfLastAnalyticsStatus");
            HashMap<String, Boolean> map = monitor.callbackStatus = new HashMap<>();
            Boolean complete = Boolean.TRUE;
            map.put("mUserInfoCallback", complete);
            monitor.callbackStatus.put("mBasicInfoCallback", complete);
            monitor.callbackStatus.put("mAnalyticsInfoCallback", complete);
            monitor.callbackStatus.put("mSecretViewersCallback", complete);
            monitor.callbackStatus.put("mSecretAdmirersCallback", complete);
            monitor.callbackStatus.put("mBlockMeUsersCallback", complete);
            monitor.callbackStatus.put("mNewFollowersCallback", complete);
            monitor.callbackStatus.put("mLostFollowersCallback", complete);
            monitor.callbackStatus.put("mNotFollowMeUsersCallback", complete);
            monitor.callbackStatus.put("mINotFollowBackUsersCallback", complete);
        }

        RemoteSourceRepository dataSource = RemoteSourceRepository.Holder.instance;
        RepositoryHolder userStore = RepositoryHolder.InstanceHolder.instance;
        // The repository combines the remote data source with the local repository holder, and the
        // data source is reset before any observer is attached.
        repository = CompareRepository.instance = new CompareRepository(dataSource, userStore);
        RemoteSourceRepository.Holder.instance.reset();
        // Each observer posts its result to the matching LiveData field and reports its monitor
        // key; loadFromMemory drives all ten through these fields.
        repository.commonUserCompare = new UserInfoObserver(this, messageLiveData);
        repository.basicInfoCompare = new BasicInfoObserver(this, messageLiveData);
        repository.analyticsInfoCompare = new AnalyticsInfoCallback(this, messageLiveData);
        repository.secretViewCompare = new SecretViewersCallback(this, messageLiveData);
        repository.secretAdmireCompare = new SecretAdmirersCallback(this, messageLiveData);
        repository.blockMeCompare = new BlockMeUsersCallback(this, messageLiveData);
        repository.newFollowerCompare = new NewFollowersCallback(this, messageLiveData);
        repository.lostFollowerCompare = new LostFollowersCallback(this, messageLiveData);
        repository.notFollowMeBackCompare = new NotFollowMeCallback(this, messageLiveData);
        repository.iNotFollowBackCompare = new NotFollowBackCallback(this, messageLiveData);
    }

    /**
     * Sets requestStr's entry to TRUE, then scans the whole map and returns at the first FALSE, so
     * the completion callback runs only when no entry is pending. Example: with nine keys true and
     * "mUserInfoCallback" false, the user info observer's call flips the last one and triggers
     * completionCallback.accept(true). While all entries stay true, each further call fires it
     * again.
     */
    public static void markCallbackCompleted(HomeViewModel viewModel, String requestStr) {
        LogUtil.info("HomeViewModel", "monitorSuccessCallback requestStr=  " + requestStr);
        viewModel.monitor.callbackStatus.put(requestStr, Boolean.TRUE);
        AllApiCompleteMonitor monitor = viewModel.monitor;
        OneArgCallback<Boolean> completionCallback = viewModel.completionCallback;
        // every request must have reported back before the completion callback fires
        for (Map.Entry<String, Boolean> entry : monitor.callbackStatus.entrySet()) {
            if (!entry.getValue().booleanValue()) {
                return;
            }
        }
        completionCallback.accept(Boolean.TRUE);
        LogUtil.info("AllApiCompleteMonitor", "this time monitorIsCompleteOfLastAnalyticsStatus is complete,requestStr = " + requestStr);
    }

    /**
     * Loads the home data from the server, the memory or the local database,
     * depending on the network and on the state of the last requests.
     */
    public void loadData(boolean isRefresh, final String uid,
                               final OneArgCallback<Boolean> startCallback, final OneArgCallback<Boolean> finishCallback) {
        // Offline, control falls to the last branch: startCallback gets false, and the database is
        // read only when the monitor reports the previous requests complete; otherwise nothing new
        // is loaded here.
        if (CommonUtils.isNetworkAvailable(InsApplication.appContext)) {
            if (isRefresh) {
                LogUtil.info("HomeViewModel", "this is refresh");
                // A refresh while earlier requests are still running is declined with
                // startCallback(false) rather than starting a second batch.
                if (this.monitor.isComplete()) {
                    startCallback.accept(true);
                    LogUtil.info("HomeViewModel", "start these requests");
                    // The last time is stored per user. A missing key yields 0, which makes
                    // duration equal to the current time in whole seconds.
                    final long lastRequestTime = KvStore.InstanceHolder.instance.getLong(new StringBuilder().append("mk_last_analytics_time_millis").append(CommonUtils.getUid()).toString(), 0);
                    // Elapsed whole seconds since the last request; for example, a request made
                    // 90000 ms ago gives 90.
                    int duration = (int) ((System.currentTimeMillis() - lastRequestTime) / 1000L);
                    int delaySeconds = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndRequestDelayMillis();
                    LogUtil.debug("HomeViewModel", "shouldLoadNewData Last request time < 2 min, and duration = " + duration);
                    if(duration >= delaySeconds) {
                        LogUtil.debug("HomeViewModel", "shouldLoadNewData Last request time >= 2 min");
                    }
                    // Example: with a configured value of 120 and a duration of 90,
                    // shouldLoadNewData is false. If the database has data, the held result is
                    // replayed from memory after 2000 ms and finishCallback gets true; otherwise
                    // loadFromServer runs anyway. With a duration of 150 the server is always
                    // asked.
                    final boolean shouldLoadNewData = duration >= delaySeconds;
                    if(!shouldLoadNewData && CommonUtils.hasDbData()) {
                        // The runnable goes through the global handler, so loadFromMemory and
                        // finishCallback run on that handler's thread 2000 ms later.
                        AppGlobals.HandlerHolder.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadFromMemory(uid);
                                if(finishCallback != null) {
                                    LogUtil.debug("HomeViewModel", " finishCallBack.onFinish");
                                    finishCallback.accept(true);
                                }
                            }
                        }, 2000L);
                    } else {
                        loadFromServer(uid);
                    }
                } else {
                    startCallback.accept(false);
                    LogUtil.info("HomeViewModel", "last requests are not complete");
                }
            } else {
                LogUtil.info("HomeViewModel", "this is not refresh");
                // A null analytics info leaves nothing to replay, so a full server request starts.
                // Otherwise the held data is replayed, but only when the monitor says the previous
                // batch finished.
                if (repository.dataSource.insAnalyticsInfo == null) {
                    LogUtil.info("HomeViewModel", "the mInsAnalyticsInfo is null,so start request");
                    startCallback.accept(true);
                    loadFromServer(uid);
                } else {
                    startCallback.accept(false);
                    if (monitor.isComplete()) {
                        loadFromMemory(uid);
                    } else {
                        LogUtil.info("HomeViewModel", "waiting for the last requests callback");
                    }
                }
            }
        } else {
            LogUtil.info("HomeViewModel", "the net is not available,use the local data");
            startCallback.accept(false);
            if (monitor.isComplete()) {
                loadFromDatabase(uid, InsCommonUtils.isInAndIds(uid));
            } else {
                LogUtil.info("HomeViewModel", "waiting for the last requests callback");
            }
        }
    }

    /**
     * Loads stored data, with isMockMode choosing the source for user, basic and analytics info:
     * either MockDataSeeder posted on the global handler after 3000 ms, or CachedInfoReader read
     * synchronously for uid. In both modes the user lists are synced on AppExecutors by
     * SyncUserListsTask, which receives isMockMode and the eleven list callbacks.
     */
    public final void loadFromDatabase(final String uid, boolean isMockMode) {
        CompareRepository compareRepository = repository;
        AnalyticsTracker.instance.logEvent2("fetch_all_data_start_from_db");
        // Copies the repository's analyticsInfo into the data source, so loadFromMemory and the
        // null check in loadData read the same object.
        compareRepository.dataSource.insAnalyticsInfo = compareRepository.analyticsInfo;
        CompareModel compareModel = new CompareModel();
        RepositoryHolder localRepository = compareRepository.localRepository;
        CommonUserCompareObserver userInfoCallback = new CommonUserCompareObserver(compareRepository, compareModel);
        FeedBasicInfoSaver basicInfoCallback = new FeedBasicInfoSaver(compareRepository);
        FeedAnalyticsInfoSaver analyticsInfoCallback = new FeedAnalyticsInfoSaver(compareRepository);
        SecretViewMeSaver secretViewersCallback = new SecretViewMeSaver(compareRepository);
        SecretAdmireMeSaver secretAdmirersCallback = new SecretAdmireMeSaver(compareRepository);
        BlockMeSaver blockMeCallback = new BlockMeSaver(compareRepository);
        NewFollowerCallback newFollowersCallback = new NewFollowerCallback(compareRepository);
        LostFollowerCallback lostFollowersCallback = new LostFollowerCallback(compareRepository);
        NotFollowMeBackCallback notFollowMeCallback = new NotFollowMeBackCallback(compareRepository);
        INotFollowBackCallback notFollowBackCallback = new INotFollowBackCallback(compareRepository);
        FollowingCallback followingCallback = new FollowingCallback(compareRepository);
        FollowerCallback followersCallback = new FollowerCallback(compareRepository);
        LikeMeCallback likeMeCallback = new LikeMeCallback(compareRepository);
        CommentMeCallback commentMeCallback = new CommentMeCallback(compareRepository);
        if (isMockMode) {
            AppGlobals.HandlerHolder.handler.postDelayed(new MockDataSeeder(localRepository, userInfoCallback, basicInfoCallback, analyticsInfoCallback), 3000L);
        } else {
            CachedInfoReader reader = CachedInfoReader.InstanceHolder.instance;
            userInfoCallback.accept(reader.getUserInfo(uid));
            basicInfoCallback.accept(reader.getFeedBasicInfo(uid));
            analyticsInfoCallback.accept(reader.getFeedAnalyticsInfo(uid));
        }
        UserRepository userRepository = localRepository.userRepository;
        AppExecutors.execute(new SyncUserListsTask(userRepository, isMockMode, secretViewersCallback,
                secretAdmirersCallback, blockMeCallback, newFollowersCallback, lostFollowersCallback,
                notFollowMeCallback, notFollowBackCallback, followingCallback, followersCallback,
                likeMeCallback, commentMeCallback));
    }

    /**
     * Replays the analytics info already held by the data source through the ten repository
     * observers, as if each request had just answered. Each observer marks its key done and posts
     * to its LiveData, which can trigger completionCallback. All ten calls share one new
     * CompareModel, and the method expects dataSource.insAnalyticsInfo to be set.
     */
    public final void loadFromMemory(String uid) {
        LogUtil.debug("HomeViewModel", "startFormTheMemory");
        // If the observers were never installed, the replay is skipped and only a "b_error" event
        // is logged; no LiveData is posted and no completion fires from here.
        if (repository.commonUserCompare == null) {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", Boolean.valueOf(repository.commonUserCompare == null));
            builder.put("func", "startRequestFromMemory mUserInfoCallback == null");
            AnalyticsTracker.instance.logEventWithBundle("b_error", builder);
        } else {
            AnalyticsTracker.instance.logEvent2("fetch_all_data_start_from_memory");
            InsAnalyticsInfo analyticsInfo = repository.dataSource.insAnalyticsInfo;
            CompareModel compareModel = new CompareModel();
            repository.commonUserCompare.onChanged(Pair.create(analyticsInfo.getCommonUser(), compareModel));
            repository.basicInfoCompare.onChanged(Pair.create(analyticsInfo.getInsFeedInfo().getInsFeedBasicInfo(), compareModel));
            repository.analyticsInfoCompare.onChanged(Pair.create(analyticsInfo.getInsFeedInfo().getInsFeedAnalyticsInfo(), compareModel));
            repository.secretViewCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getSecretViewMeUsers(), compareModel));
            repository.secretAdmireCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getSecretAdmireMeUsers(), compareModel));
            repository.blockMeCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getBlockMeMeUsers(), compareModel));
            repository.newFollowerCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getNewFollowerUsers(), compareModel));
            repository.lostFollowerCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getLostFollowerUsers(), compareModel));
            repository.notFollowMeBackCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getNotFollowMeBackUsers(), compareModel));
            repository.iNotFollowBackCompare.onChanged(Pair.create(analyticsInfo.getRelationshipWithMeUser().getINotFollowBackUsers(), compareModel));
        }
    }

    /**
     * Starts a full server load. It marks the monitor incomplete and stores the request time under
     * "mk_latest_request_time_millis". It then attaches thirteen fresh loaders and observers to
     * the data source and resets it. Last, it fires the user info request, whose response goes to
     * UserInfoResponseHandler through ApiResponseCallback.
     */
    public final void loadFromServer(String uid) {
        LogUtil.debug("HomeViewModel", "startFromServer");
        // The monitor is marked incomplete before anything is sent; loadData consults
        // monitor.isComplete() before starting refreshes or memory and database loads.
        this.monitor.setComplete(false);
        CompareRepository compareRepository = repository;
        AnalyticsTracker.instance.logEvent2("fetch_all_data_start_from_server");
        Long requestTime = System.currentTimeMillis();
        KvStore.InstanceHolder.instance.put("mk_latest_request_time_millis", requestTime);
        RemoteSourceRepository dataSource = compareRepository.dataSource;
        UserInfoSyncer userInfoCallback = new UserInfoSyncer(compareRepository, uid);
        FeedListObserver feedListCallback = new FeedListObserver(compareRepository);
        FeedBasicInfoObserver feedInfoCallback = new FeedBasicInfoObserver(compareRepository, uid);
        FeedAnalyticsObserver analyticsInfoCallback = new FeedAnalyticsObserver(compareRepository, uid);
        SecretViewUsersLoader secretViewersCallback = new SecretViewUsersLoader(compareRepository);
        SecretAdmireUsersLoader secretAdmirersCallback = new SecretAdmireUsersLoader(compareRepository);
        BlockMeUsersLoader blockMeCallback = new BlockMeUsersLoader(compareRepository);
        NewFollowersObserver newFollowersCallback = new NewFollowersObserver(compareRepository);
        LostFollowerUsersLoader lostFollowersCallback = new LostFollowerUsersLoader(compareRepository);
        NotFollowMeBackUsersLoader notFollowMeCallback = new NotFollowMeBackUsersLoader(compareRepository);
        INotFollowBackUsersLoader notFollowBackCallback = new INotFollowBackUsersLoader(compareRepository);
        LikeMeUsersObserver likeMeUsersCallback = new LikeMeUsersObserver(compareRepository);
        CommentMeUsersObserver commentMeUsersCallback = new CommentMeUsersObserver(compareRepository);
        // All callbacks are attached before the request executes, so each response finds its
        // handler.
        dataSource.userInfoCallback = userInfoCallback;
        dataSource.feedBasicInfoCallback = feedInfoCallback;
        dataSource.feedBeansCallback = feedListCallback;
        dataSource.feedAnalyticsCallback = analyticsInfoCallback;
        dataSource.secretViewMeCallback = secretViewersCallback;
        dataSource.secretAdmireMeCallback = secretAdmirersCallback;
        dataSource.blockMeCallback = blockMeCallback;
        dataSource.newFollowersCallback = newFollowersCallback;
        dataSource.lostFollowersCallback = lostFollowersCallback;
        dataSource.notFollowMeBackCallback = notFollowMeCallback;
        dataSource.iNotFollowBackCallback = notFollowBackCallback;
        dataSource.likeMeUsersCallback = likeMeUsersCallback;
        dataSource.commentMeUsersCallback = commentMeUsersCallback;
        LogUtil.info("RemoteSourceRepository", "start");
        dataSource.reset();
        SingletonHolder remoteApi = dataSource.feedStateHelper;
        UserInfoResponseHandler responseHandler = new UserInfoResponseHandler(dataSource, uid);
        LogUtil.info("Logger", "");
        UserInfoRequest request = new UserInfoRequest(uid);
        // ApiResponseCallback joins the data source's feedStateHelper with the response handler
        // bound to uid.
        request.callback = new ApiResponseCallback(remoteApi, responseHandler, 1);
        request.execute();
    }
}
