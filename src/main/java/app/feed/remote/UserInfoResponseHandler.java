/*
 * Bridges the profile request to the bulk relationship fetches. On success, the returned user is
 * written into the repository's current snapshot and into the shared tracker's profile fields, and
 * the UI callback is told. Three fetches then start in the order feed, followers, following, each
 * wrapped in a callback built around the repository's feedStateHelper. On failure, only the UI
 * callback hears about it and no fetch starts.
 */
package app.feed.remote;

import app.ui.listener.ResultCallback;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.feed.feed.FeedLoader;
import app.feed.followers.FollowersLoader;
import app.user.following.FollowingFetcher;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.UserInfoResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Handles the profile response, then starts the feed, follower and following fetches for the
 * user id given at construction.
 */
public class UserInfoResponseHandler extends ResultCallback<UserInfoResponseData, String> {
    /**
     * onSuccess writes into repository.insAnalyticsInfo without a check, so reset must have
     * created that snapshot before a response arrives.
     */
    public final RemoteSourceRepository repository;
    public final String userId;

    public UserInfoResponseHandler(RemoteSourceRepository repository, String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public void onSuccess(UserInfoResponseData userInfoResponseData) {
        LogUtil.info("RemoteSourceRepository", "get userinfo success");
        final CommonUser user = userInfoResponseData.getUser();

        // The user is stored before any callback fires, so listeners and later monitoring phases
        // see the profile.
        repository.insAnalyticsInfo.setCommonUser(user);

        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        String username = user.getUsername();
        String fullName = user.getFull_name();
        int follower_count = user.getFollower_count();
        int following_count = user.getFollowing_count();
        int media_count = user.getMedia_count();
        // The counters are kept on the shared tracker instance, replacing any values left by an
        // earlier profile.
        analyticsTracker.username = username;
        analyticsTracker.fullName = fullName;
        analyticsTracker.followerCount = follower_count;
        analyticsTracker.followingCount = following_count;
        analyticsTracker.mediaCount = media_count;

        if (repository.userInfoCallback != null) {
            repository.userInfoCallback.onSuccess(user);
        }

        // 依次加载全部 feeds、followers、following
        AllFeedCallback allFeedCallback = new AllFeedCallback(repository);
        BundleCreator.Builder feedsBuilder = new BundleCreator.Builder();
        feedsBuilder.put("type", "all");
        analyticsTracker.logEventWithBundle("fetch_feeds_start", feedsBuilder);
        // A new FeedFetcher is built each time. The follower and following fetchers are shared
        // instances, so setting their user id and callback replaces whatever an earlier caller
        // set.
        FeedLoader feedFetcher = new FeedLoader();
        // Each fetch gets its own outer callback, but all three share repository.feedStateHelper
        // and the same repository, so their results meet in one snapshot.
        FeedCallback feedsFetchCallback = new FeedCallback(repository.feedStateHelper, allFeedCallback);
        feedFetcher.userId = this.userId;
        feedFetcher.listener = feedsFetchCallback;
        feedFetcher.loadFeed(true, Integer.MAX_VALUE, "");

        AllFollowersCallback allFollowersCallback = new AllFollowersCallback(repository);
        BundleCreator.Builder followersBuilder = new BundleCreator.Builder();
        followersBuilder.put("type", "all");
        analyticsTracker.logEventWithBundle("fetch_followers_start", followersBuilder);
        FollowersLoader followerFetcher = FollowersLoader.Holder.INSTANCE;
        FollowersCallback followersFetchCallback = new FollowersCallback(repository.feedStateHelper, allFollowersCallback);
        followerFetcher.userId = this.userId;
        followerFetcher.listener = followersFetchCallback;
        followerFetcher.loadFollowers(true, "", Integer.MAX_VALUE);

        AllFollowingCallback allFollowingCallback = new AllFollowingCallback(repository);
        BundleCreator.Builder followingBuilder = new BundleCreator.Builder();
        followingBuilder.put("type", "all");
        analyticsTracker.logEventWithBundle("fetch_following_start", followingBuilder);
        FollowingFetcher followingFetcher = FollowingFetcher.Holder.INSTANCE;
        FollowingCallback followingFetchCallback = new FollowingCallback(repository.feedStateHelper, allFollowingCallback);
        followingFetcher.userId = this.userId;
        followingFetcher.callback = followingFetchCallback;
        followingFetcher.fetchFollowing(true, "");
    }

    @Override
    public void onFailure(String errorInfo) {
        // Only the error is logged and forwarded; none of the three fetches start, so the
        // repository's states are never counted down for this user.
        LogUtil.info("RemoteSourceRepository", String.format("get userinfo fail %s", errorInfo));
        if (repository.userInfoCallback != null) {
            repository.userInfoCallback.onFailure(errorInfo);
        }
    }
}
