/*
 * Holds one shared analytics snapshot and turns fetched profile, feed and relationship data into
 * derived results for UI callbacks set on its public fields. reset creates a fresh
 * InsAnalyticsInfo, shares it with CompareRepository and arms two countdown states. Fetch
 * callbacks fill the snapshot, and monitorFeeds checks the status objects each time it is called.
 * Its three phases (feed averages, secret viewer/admirer/block sets, one-sided follow sets) each
 * run at most once per status object, because each phase sets its averaged or done flag. Results
 * go out through the callback fields, most of which may be left null.
 */
package app.feed.remote;

import android.util.Pair;

import app.ui.listener.ResultCallback;
import app.cache.KvStore;
import app.thread.AppExecutors;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import user.info.UserInfoCache;
import compare.observer.CompareRepository;
import app.userfeed.cache.RepositoryHolder;
import app.remote.secret.SecretViewerUpdateTask;
import app.remote.secret.EmptySecretViewerTask;
import app.remote.secret.SecretViewerFetchCallback;
import app.remote.secret.SecretViewerState;
import app.remote.secret.SharedHelper;
import app.main.core.feed.remote.api.status.FollowAndFlowingCompleteStatus;
import app.main.core.feed.remote.api.status.LikeAndCommentCompleteStatus;
import app.util.CommonUtils;
import common.support.text.builder.KeyBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.analy.in.data.model.InsFeedInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class RemoteSourceRepository {

    private static final String TAG = "RemoteSourceRepository";

    /**
     * Shared helper that UserInfoResponseHandler hands to the feed, follower and following fetch
     * callbacks, so all three report through one object.
     */
    public SingletonHolder feedStateHelper = SingletonHolder.getInstance();

    /**
     * Current snapshot that every phase of monitorFeeds reads and writes; reset must create it
     * before UserInfoResponseHandler or any fetch writes into it.
     */
    public InsAnalyticsInfo insAnalyticsInfo;

    /**
     * Gates phase three; reset builds it with the argument 2, and the phase runs once its count
     * reads zero.
     */
    public FollowAndFlowingCompleteStatus feedCommentState;
    /**
     * Gates phases one and two through isReady, and phase one through its own averaged flag; reset
     * clears it without rebuilding it.
     */
    public LikeAndCommentCompleteStatus secretViewerState;
    /**
     * Gates phase two together with secretViewerState; reset builds it with the argument 2, and
     * the phase waits for its count to reach zero.
     */
    public FollowAndFlowingCompleteStatus secretAdmireState;

    public ResultCallback<CommonUser, String> userInfoCallback;

    /**
     * Receives the feed bean list from both notifyFeedCommentsComplete and phase one, so it can
     * fire twice for one snapshot.
     */
    public ResultCallback<List<CommonFeedBean>, String> feedBeansCallback;
    public ResultCallback<InsFeedInfo.InsFeedBasicInfo, String> feedBasicInfoCallback;
    public ResultCallback<InsFeedInfo.InsFeedAnalyticsInfo, String> feedAnalyticsCallback;
    public ResultCallback<Set<CommonUser>, String> likeMeUsersCallback;
    public ResultCallback<Set<CommonUser>, String> commentMeUsersCallback;
    public ResultCallback<Set<CommonUser>, String> secretViewMeCallback;
    public ResultCallback<Set<CommonUser>, String> secretAdmireMeCallback;
    public ResultCallback<Set<CommonUser>, String> blockMeCallback;
    public ResultCallback<Set<CommonUser>, String> newFollowersCallback;
    public ResultCallback<Set<CommonUser>, String> lostFollowersCallback;
    /**
     * Unlike the callbacks above, this one and iNotFollowBackCallback are invoked in phase three
     * without a null check, so both have to be assigned before feedCommentState counts down to
     * zero.
     */
    public ResultCallback<Set<CommonUser>, String> notFollowMeBackCallback;
    public ResultCallback<Set<CommonUser>, String> iNotFollowBackCallback;

    public RepositoryHolder appStateHolder = RepositoryHolder.InstanceHolder.instance;

    /**
     * Lazy-holder singleton: the instance is created when Holder is first loaded, and it starts
     * with null state until reset runs.
     */
    public static class Holder {
        public static RemoteSourceRepository instance = new RemoteSourceRepository();
    }

    /**
     * Static entry point that only runs monitorFeeds on the repository it is given.
     */
    public static void startMonitoring(RemoteSourceRepository repository) {
        repository.monitorFeeds();
    }

    /**
     * Divides in float, then rounds half-up to two decimals; a zero denominator returns 0 instead
     * of dividing. Example: ratio(7, 3) is 2.333… and becomes 2.33; ratio(1, 8) is exactly 0.125
     * and rounds up to 0.13.
     */
    public final double ratio(int numerator, int denominator) {
        if (denominator == 0) {
            return 0d;
        }
        return new BigDecimal((float) numerator / denominator).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Linear scan that returns the first bean whose id equals the given id, or null when none
     * matches or the list is empty.
     */
    public final CommonFeedBean findFeedBean(String id, InsFeedInfo insFeedInfo) {
        List<CommonFeedBean> commonFeedBeans = insFeedInfo.getCommonFeedBeans();
        int size = commonFeedBeans.size();
        for(int i = 0; i < size; i++) {
            CommonFeedBean commonFeedBean = commonFeedBeans.get(i);
            if (commonFeedBean.getId().equals(id)) {
                return commonFeedBean;
            }
        }
        return null;
    }

    /**
     * After this call secretViewerState is null, so phases one and two stay idle until a new
     * status object is assigned to it. The fresh snapshot is published to CompareRepository so
     * that both classes read the same object.
     */
    public void reset() {
        secretAdmireState = null;
        secretViewerState = null;
        feedCommentState = null;

        secretAdmireState = new FollowAndFlowingCompleteStatus(2);

        feedCommentState = new FollowAndFlowingCompleteStatus(2);

        insAnalyticsInfo = new InsAnalyticsInfo();
        CompareRepository.getInstance().analyticsInfo = insAnalyticsInfo;
    }

    /**
     * Only task id 0 does anything. It sends the feed beans at once, then delivers the users one
     * second later on the main handler.
     */
    public final void notifyFeedCommentsComplete(final int taskId, final Set<CommonUser> users, final ResultCallback<Set<CommonUser>, String> callback) {
        if (taskId == 0) {
            LogUtil.info(TAG, "monitorFeedComments2Complete");
            if (feedBeansCallback != null) {
                feedBeansCallback.onSuccess(insAnalyticsInfo.getInsFeedInfo().getCommonFeedBeans());
            }

            // The callback is null-checked when the delayed runnable runs, not when it is posted.
            AppGlobals.HandlerHolder.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(users);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Each phase tests its own status object on every call, so it is harmless to call this after
     * each fetch step. A phase whose preconditions are not yet met is simply retried on a later
     * call.
     */
    public final void monitorFeeds() {
        LogUtil.info(TAG, "monitorFollowerAndFlowingAndFeedCommentsAndGetFeedLikeComplete");

        // 1、计算 feed 的平均点赞数、评论数
        if (secretViewerState != null && secretViewerState.isReady() && !secretViewerState.averaged) {
            // The flag is set before the work, so any later call skips this phase even while the
            // callbacks below are still running.
            secretViewerState.averaged = true;
            LogUtil.info(TAG, "monitor average feed data");

            InsFeedInfo insFeedInfo = insAnalyticsInfo.getInsFeedInfo();

            InsFeedInfo.InsFeedAnalyticsInfo insFeedAnalyticsInfo = insFeedInfo.getInsFeedAnalyticsInfo();
            InsFeedInfo.InsFeedBasicInfo insFeedBasicInfo = insFeedInfo.getInsFeedBasicInfo();

            // Example: 120 likes across 8 photos gives 15.0 likes per photo; an account with no
            // videos gets 0 for both video averages, because ratio guards the zero divisor.
            double likeNumPerPhoto = ratio(insFeedAnalyticsInfo.getLikeNumOfPhoto(), insFeedBasicInfo.getPhotoNum());
            double commentNumPerPhoto = ratio(insFeedAnalyticsInfo.getCommentNumOfPhoto(), insFeedBasicInfo.getPhotoNum());
            double likeNumPerVideo = ratio(insFeedAnalyticsInfo.getLikeNumOfVideo(), insFeedBasicInfo.getVideoNum());
            double commentNumPerVideo = ratio(insFeedAnalyticsInfo.getCommentNumOfVideo(), insFeedBasicInfo.getVideoNum());
            insFeedAnalyticsInfo.setLikeNumPerPhoto(likeNumPerPhoto);
            insFeedAnalyticsInfo.setCommentNumPerPhoto(commentNumPerPhoto);
            insFeedAnalyticsInfo.setLikeNumPerVideo(likeNumPerVideo);
            insFeedAnalyticsInfo.setCommentNumPerVideo(commentNumPerVideo);

            if (feedAnalyticsCallback != null) {
                feedAnalyticsCallback.onSuccess(insFeedAnalyticsInfo);
            }
            if (feedBeansCallback != null) {
                feedBeansCallback.onSuccess(insAnalyticsInfo.getInsFeedInfo().getCommonFeedBeans());
            }
            if (likeMeUsersCallback != null) {
                likeMeUsersCallback.onSuccess(insAnalyticsInfo.getRelationshipWithMeUser().getLikeMeUsers());
            }
            if (commentMeUsersCallback != null) {
                commentMeUsersCallback.onSuccess(insAnalyticsInfo.getRelationshipWithMeUser().getCommentMeUsers());
            }
        }

        // 2、secret viewer、secret admirer 与 block 用户
        if (secretAdmireState != null && secretAdmireState.count.get() == 0 && !secretAdmireState.done) {
            // If the viewer status is not ready yet, done stays false and phase two is retried on
            // a later call once both conditions hold.
            if (secretViewerState != null && secretViewerState.isReady()) {
                secretAdmireState.done = true;
                LogUtil.info(TAG, "monitor secret admirer and viewer");

                long currentTimeMillis = System.currentTimeMillis();
                // The finish time is recorded and an event is logged before the derived sets are
                // computed.
                CommonUtils.setLastAnalyticsTimeMillis(currentTimeMillis);
                BundleCreator.Builder builder = new BundleCreator.Builder();
                String from = "Server";
                builder.put("from", from);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
                analyticsTracker.logEventWithBundle("fetch_all_data_finish", builder);

                // Stores a true flag under "mk_has_db_data" plus the current uid, marking that
                // this user's data has been collected.
                KvStore.InstanceHolder.instance.put(KeyBuilder.createKeyBuilder("mk_has_db_data").append(CommonUtils.getUid()).toString(), true);

                SharedHelper sharedHelper = SharedHelper.InstanceHolder.instance;
                // secret viewer
                final InsAnalyticsInfo info = insAnalyticsInfo;
                // This callback reads the insAnalyticsInfo field when it fires, not the captured
                // info. If reset runs before the viewer task completes, the viewers land in the
                // new snapshot.
                ResultCallback<Set<CommonUser>, String> secretViewerCallback = new ResultCallback<Set<CommonUser>, String>() {
                    @Override
                    public void onSuccess(Set<CommonUser> commonUsers) {
                        insAnalyticsInfo.getRelationshipWithMeUser().setSecretViewMeUsers(commonUsers);
                        LogUtil.info(TAG, "==============secretViewMeUsers==============");
                        LogUtil.logCollection("Logger", commonUsers);
                        LogUtil.info(TAG, "==============secretViewMeUsers==============");
                        if (secretViewMeCallback != null) {
                            secretViewMeCallback.onSuccess(commonUsers);
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        if (secretViewMeCallback != null) {
                            secretViewMeCallback.onFailure(errorInfo);
                        }
                    }
                };
                analyticsTracker.logEvent2("fetch_secret_viewer_start");
                // The shared helper's list and count are cleared before each run, so viewers from
                // a previous run do not carry over.
                SecretViewerState secretViewerHelper = SecretViewerState.InstanceHolder.instance;
                secretViewerHelper.callback = new SecretViewerFetchCallback(sharedHelper, secretViewerCallback);
                secretViewerHelper.secretViewers.clear();
                secretViewerHelper.count = 0;
                // The union of followers, commenters and likers; the size of this set picks the
                // branch below.
                Set<CommonUser> relatedUsers = new HashSet<>();
                relatedUsers.addAll(info.getRelationshipWithMeUser().getFollowerUsers());
                relatedUsers.addAll(info.getRelationshipWithMeUser().getCommentMeUsers());
                relatedUsers.addAll(info.getRelationshipWithMeUser().getLikeMeUsers());
                // 按关系用户数量决定是否存在 secret viewer 及其数量
                int relatedUserCount = relatedUsers.size();
                // pair.first decides whether any viewers are produced, and pair.second becomes the
                // helper's count. Example: 20 related users takes the second branch, where
                // nextInt(5)+1 ranges from 1 to 5 and only 1 passes, so the flag is true one time
                // in five with count 1. With 40 users, createPair gets 1, 2 and a flag that is
                // true half the time. With 300 users, createPair gets 5, 10 and true.
                Pair<Boolean, Integer> pair;
                if (relatedUserCount <= 10) {
                    pair = Pair.create(Boolean.FALSE, 0);
                } else if (relatedUserCount <= 25) {
                    pair = Pair.create(new Random().nextInt(5) + 1 <= 1, 1);
                } else if (relatedUserCount <= 50) {
                    pair = KeyBuilder.createPair(1, 2, new Random().nextInt(2) + 1 <= 1);
                } else if (relatedUserCount <= 100) {
                    pair = KeyBuilder.createPair(2, 3, true);
                } else if (relatedUserCount <= 200) {
                    pair = KeyBuilder.createPair(3, 4, true);
                } else if (relatedUserCount <= 500) {
                    pair = KeyBuilder.createPair(5, 10, true);
                } else if (relatedUserCount <= 1000) {
                    pair = KeyBuilder.createPair(8, 12, true);
                } else if (relatedUserCount <= 5000) {
                    pair = KeyBuilder.createPair(10, 15, true);
                } else if (relatedUserCount <= 10000) {
                    pair = KeyBuilder.createPair(15, 20, true);
                } else if (relatedUserCount <= 50000) {
                    pair = KeyBuilder.createPair(18, 25, true);
                } else if (relatedUserCount <= 100000) {
                    pair = KeyBuilder.createPair(25, 30, true);
                } else {
                    pair = Pair.create(true, 30);
                }
                boolean hasSecretViewer = pair.first;
                LogUtil.info("SecretViewerHelper", KeyBuilder.createKeyBuilder("pair =  ").append(pair.toString()).toString());
                // With viewers, the update task runs on the background executor using the captured
                // info; otherwise the empty task is posted to the main handler with the same
                // helper.
                if (hasSecretViewer) {
                    LogUtil.info("SecretViewerHelper", "has SecretViewer");
                    secretViewerHelper.count = pair.second;
                    AppExecutors.execute(new SecretViewerUpdateTask(secretViewerHelper, info));
                } else {
                    AppGlobals.HandlerHolder.handler.post(new EmptySecretViewerTask(secretViewerHelper));
                }

                final InsAnalyticsInfo relationInfo = insAnalyticsInfo;
                // secret admirer
                ResultCallback<Set<CommonUser>, String> secretAdmireCallback = new ResultCallback<Set<CommonUser>, String>() {
                    // The argument is the block set. Admirers are the likers and commenters, minus
                    // followers, lost followers, the cached current user and the block set. The
                    // block set itself is then stored and emitted too.
                    @Override
                    public void onSuccess(Set<CommonUser> blockMeUsers) {
                        InsAnalyticsInfo analyticsInfo = insAnalyticsInfo;
                        AnalyticsTracker tracker = AnalyticsTracker.instance;
                        tracker.logEvent2("fetch_admire_me_start");
                        Set<CommonUser> secretAdmireMeUsers = new HashSet<>();
                        Set<CommonUser> commentAndLikeUsers = new HashSet<>();
                        commentAndLikeUsers.addAll(analyticsInfo.getRelationshipWithMeUser().getLikeMeUsers());
                        commentAndLikeUsers.addAll(analyticsInfo.getRelationshipWithMeUser().getCommentMeUsers());
                        LogUtil.info("SecretAdmireMeAnalyzer", "==============getLikeMeUsers==============");
                        LogUtil.logCollection("Logger", analyticsInfo.getRelationshipWithMeUser().getLikeMeUsers());
                        LogUtil.info("SecretAdmireMeAnalyzer", "==============getCommentMeUsers==============");
                        LogUtil.logCollection("Logger", analyticsInfo.getRelationshipWithMeUser().getCommentMeUsers());
                        LogUtil.info("SecretAdmireMeAnalyzer", "==============commentAndLikeUsers==============");
                        LogUtil.logCollection("SecretAdmireMeAnalyzer", commentAndLikeUsers);
                        secretAdmireMeUsers.addAll(commentAndLikeUsers);
                        secretAdmireMeUsers.removeAll(analyticsInfo.getRelationshipWithMeUser().getFollowerUsers());
                        LogUtil.info("SecretAdmireMeAnalyzer", "==============getFollowerUsers==============");
                        LogUtil.logCollection("SecretAdmireMeAnalyzer", analyticsInfo.getRelationshipWithMeUser().getFollowerUsers());
                        LogUtil.info("SecretAdmireMeAnalyzer", "==============secretAdmireMeUsers==============");
                        LogUtil.logCollection("SecretAdmireMeAnalyzer", secretAdmireMeUsers);
                        secretAdmireMeUsers.removeAll(analyticsInfo.getRelationshipWithMeUser().getLostFollowerUsers());
                        secretAdmireMeUsers.remove(UserInfoCache.InstanceHolder.INSTANCE.getCommonUser());
                        // The logged size is taken before block users are removed, so it can be
                        // larger than the set that is finally stored.
                        BundleCreator.Builder sizeBuilder = new BundleCreator.Builder();
                        sizeBuilder.put("size", secretAdmireMeUsers.size());
                        tracker.logEventWithBundle("etch_admire_success", sizeBuilder);
                        secretAdmireMeUsers.removeAll(blockMeUsers);

                        // Admirers are stored and emitted before the block users, so listeners
                        // receive them in that order.
                        insAnalyticsInfo.getRelationshipWithMeUser().setSecretAdmireMeUsers(secretAdmireMeUsers);
                        LogUtil.info(TAG, "==============secretAdmireMeUsers==============");
                        LogUtil.logCollection(TAG, secretAdmireMeUsers);
                        if (secretAdmireMeCallback != null) {
                            secretAdmireMeCallback.onSuccess(secretAdmireMeUsers);
                        }
                        insAnalyticsInfo.getRelationshipWithMeUser().setBlockMeMeUsers(blockMeUsers);
                        LogUtil.info(TAG, "==============BlockMeUsers==============");
                        LogUtil.logCollection(TAG, blockMeUsers);
                        if (blockMeCallback != null) {
                            blockMeCallback.onSuccess(blockMeUsers);
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        if (secretViewMeCallback != null) {
                            secretViewMeCallback.onFailure(errorInfo);
                        }
                    }
                };

                // 从 following 与 follower 中挑选私密账号作为 block 用户
                Set<CommonUser> restrictUsers = new HashSet<>();
                // Following and follower lists are concatenated without removing duplicates, so a
                // user in both lists counts twice toward size.
                ArrayList<CommonUser> followerList = new ArrayList<>(relationInfo.getRelationshipWithMeUser().getFollowingUsers());
                List<CommonUser> followerUsers = new ArrayList<>(relationInfo.getRelationshipWithMeUser().getFollowerUsers());
                followerList.addAll(followerUsers);

                // The cap grows with the combined list size. Example: 250 entries gives a limit of
                // 3; 1200 entries gives 1200 / 200 = 6.
                int size = followerList.size();
                int limit;
                if (size < 100) {
                    limit = 1;
                } else if (size < 200) {
                    limit = 2;
                } else if (size < 300) {
                    limit = 3;
                } else if (size < 500) {
                    limit = 4;
                } else if (size < 1000) {
                    limit = 5;
                } else {
                    limit = size / 200;
                }
                // Scans in list order, keeping private accounts until the set reaches the limit.
                // Later entries are still visited but are not added.
                for (int i = 0; i < size; i++) {
                    CommonUser commonUser = followerList.get(i);
                    if (commonUser.isIs_private() && restrictUsers.size() < limit) {
                        restrictUsers.add(commonUser);
                    }
                }
                // Fallback: if more than 100 entries contain no private account, the entry at
                // index 50 is used. At exactly 100 entries nothing is added.
                if (restrictUsers.size() == 0 && followerList.size() > 100) {
                    restrictUsers.add(followerList.get(50));
                }
                BundleCreator.Builder countBuilder = new BundleCreator.Builder();
                countBuilder.put("count", restrictUsers.size());
                AnalyticsTracker.instance.logEventWithBundle("fetch_mock_block_count", countBuilder);
                // Called directly on this thread, so the admirer and block results are emitted
                // before monitorFeeds returns.
                secretAdmireCallback.onSuccess(restrictUsers);
            }
        }

        // 3、not follow me back 与 i not follow back
        if (feedCommentState != null && feedCommentState.count.get() == 0 && !feedCommentState.done) {
            // Marked done first, so this phase cannot run twice for the same status object.
            feedCommentState.done = true;

            final InsAnalyticsInfo info = insAnalyticsInfo;
            Set<CommonUser> notFollowMeBackUsers = new HashSet<>();
            Set<CommonUser> followerUsers = info.getRelationshipWithMeUser().getFollowerUsers();
            Set<CommonUser> followingUsers = info.getRelationshipWithMeUser().getFollowingUsers();
            notFollowMeBackUsers.addAll(followingUsers);
            notFollowMeBackUsers.removeAll(followerUsers);

            InsAnalyticsInfo relationInfo = insAnalyticsInfo;
            Set<CommonUser> notFollowBackUsers = new HashSet<>();
            followerUsers = relationInfo.getRelationshipWithMeUser().getFollowerUsers();
            followingUsers = relationInfo.getRelationshipWithMeUser().getFollowingUsers();
            notFollowBackUsers.addAll(followerUsers);
            notFollowBackUsers.removeAll(followingUsers);

            insAnalyticsInfo.getRelationshipWithMeUser().setNotFollowMeBackUsers(notFollowMeBackUsers);
            insAnalyticsInfo.getRelationshipWithMeUser().setINotFollowBackUsers(notFollowBackUsers);

            notFollowMeBackCallback.onSuccess(notFollowMeBackUsers);
            iNotFollowBackCallback.onSuccess(notFollowBackUsers);
        }

    }
}
