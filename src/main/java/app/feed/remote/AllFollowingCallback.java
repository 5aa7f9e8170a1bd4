/*
 * Handles the all-following response. It counts the request as finished on secretAdmireState and
 * feedCommentState, stores the following users as a set in the shared relationship info, saves
 * them in the background through FollowingSaveTask, and then starts repository monitoring. On
 * failure, the message goes to userInfoCallback if one is set.
 */
package app.feed.remote;

import java.util.HashSet;
import java.util.Set;

import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.following.FollowingResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class AllFollowingCallback extends ResultCallback<FollowingResponseData, String> {

    private static final String TAG = "RemoteSourceRepository";

    public final RemoteSourceRepository repository;

    public AllFollowingCallback(RemoteSourceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(FollowingResponseData followingModel) {
        LogUtil.info(TAG, "get AllFollowing success");
        if (repository.feedCommentState != null) {
            repository.secretAdmireState.remaining.decrementAndGet();
            repository.feedCommentState.remaining.decrementAndGet();
        }
        Set<CommonUser> followingCommonUsers = new HashSet<>(followingModel.getUsers());
        repository.insAnalyticsInfo.getRelationshipWithMeUser().setFollowingUsers(followingCommonUsers);
        // The task writes to the database off the calling thread, and monitoring starts without
        // waiting for that write.
        AppExecutors.execute(new FollowingSaveTask(this, followingCommonUsers));
        RemoteSourceRepository.startMonitoring(repository);
    }

    @Override
    public void onFailure(String message) {
        LogUtil.info(TAG, String.format("get AllFollowing  fail %s", message));
        if (repository.userInfoCallback != null) {
            repository.userInfoCallback.onFailure(message);
        }
    }
}
