/*
 * Compares the followers stored under MY_FOLLOWER in the database with the freshly fetched
 * follower set, on the thread that runs it. New followers are fetched minus stored, and lost
 * followers are stored minus fetched; for example, stored {A,B} and fetched {B,C} give new {C} and
 * lost {A}. Both sets are saved into the relationship info and posted to the two callbacks on the
 * main handler. The fetched followers are then inserted as MY_FOLLOWER.
 */
package app.remote.secret;

import java.util.HashSet;
import java.util.Set;

import app.global.AppGlobals;
import app.userfeed.cache.RepositoryHolder;
import app.userfeed.cache.UserRepository;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.InsAnalyticsInfo;

public class RelationshipDiffTask implements Runnable {

    public final InsAnalyticsInfo info;

    public final ResultCallback newFollowersCallback;

    public final ResultCallback lostFollowersCallback;

    public RelationshipDiffTask(SyncLock lock, InsAnalyticsInfo info, ResultCallback newFollowersCallback, ResultCallback lostFollowersCallback) {
        this.info = info;
        this.newFollowersCallback = newFollowersCallback;
        this.lostFollowersCallback = lostFollowersCallback;
    }

    @Override
    public void run() {
        UserRepository repository = RepositoryHolder.InstanceHolder.instance.repository;
        Set<CommonUser> dbFollowerUsers = repository.getUsersByType(UserTypeEnum.MY_FOLLOWER.getType());
        Set<CommonUser> followers = info.getRelationshipWithMeUser().getFollowerUsers();
        Set<CommonUser> newFollow = new HashSet<>();
        newFollow.addAll(followers);
        newFollow.removeAll(dbFollowerUsers);
        info.getRelationshipWithMeUser().setNewFollowerUsers(newFollow);
        Set<CommonUser> lostFollowers = new HashSet<>();
        lostFollowers.addAll(dbFollowerUsers);
        lostFollowers.removeAll(followers);
        info.getRelationshipWithMeUser().setLostFollowerUsers(lostFollowers);

        // dispatch result to ui thread
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Neither callback is null-checked here, so both must be set when the post runs.
                newFollowersCallback.onSuccess(newFollow);
                lostFollowersCallback.onSuccess(lostFollowers);
            }
        };
        // post only queues the delivery, so the database insert below does not wait for it, and
        // the callbacks may run before or after that write.
        AppGlobals.HandlerHolder.handler.post(runnable);
        // update db
        RepositoryHolder.InstanceHolder.instance.repository.insertUsers(new HashSet<>(followers), UserTypeEnum.MY_FOLLOWER.getType());
    }
}
