/*
 * Handles the all-followers response. It stores the followers as a set in the shared relationship
 * info and counts this request as finished on both secretAdmireState and feedCommentState. It then
 * runs RelationshipDiffTask on the background executor to find new and lost followers for the
 * repository's two callbacks, and calls monitorFeeds. On failure, each follower callback that is
 * set receives the message.
 */
package app.feed.remote;

import java.util.HashSet;
import java.util.Set;

import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.follower.FollowersResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsAnalyticsInfo;
import app.remote.secret.RelationshipDiffTask;
import app.remote.secret.SyncLock;

public class AllFollowersCallback extends ResultCallback<FollowersResponseData, String> {

    private static final String TAG = "RemoteSourceRepository";

    public final RemoteSourceRepository repository;

    public AllFollowersCallback(RemoteSourceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(FollowersResponseData followerModel) {
        LogUtil.info(TAG, "get AllFollowers success");
        // Both counters drop by one for this request, and this happens only when feedCommentState
        // is non-null.
        if (repository.feedCommentState != null) {
            repository.secretAdmireState.remaining.decrementAndGet();
            repository.feedCommentState.remaining.decrementAndGet();
        }
        // Copying into a HashSet removes duplicate users from the response.
        Set<CommonUser> followersCommonUsers = new HashSet<>(followerModel.getUsers());
        repository.insAnalyticsInfo.getRelationshipWithMeUser().setFollowerUsers(followersCommonUsers);
        InsAnalyticsInfo info = repository.insAnalyticsInfo;
        ResultCallback<Set<CommonUser>, String> newFollowersCallback = repository.newFollowersCallback;
        ResultCallback<Set<CommonUser>, String> lostFollowersCallback = repository.lostFollowersCallback;
        SyncLock lock = new SyncLock();
        // The diff task reads the follower set stored just above, so that store must come before
        // this call.
        AppExecutors.execute(new RelationshipDiffTask(lock, info, newFollowersCallback, lostFollowersCallback));
        repository.monitorFeeds();
    }

    @Override
    public void onFailure(String message) {
        LogUtil.info(TAG, String.format("get AllFollowers  fail %s", message));
        if (repository.newFollowersCallback != null) {
            repository.newFollowersCallback.onFailure(message);
        }
        if (repository.lostFollowersCallback != null) {
            repository.lostFollowersCallback.onFailure(message);
        }
    }
}
