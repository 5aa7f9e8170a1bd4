/*
 * Loads eleven categories of related users from the repository and delivers each category's set to
 * its own callback through the app's global handler. Reading happens on the thread that runs the
 * task. The callbacks run later, when the handler processes the posted block, all eleven in one
 * fixed order. In mock mode the repository is skipped and canned sets are posted after a delay
 * instead. Each callback receives exactly one set per run.
 */
package app.userfeed.cache;

import app.data.SampleDataProvider;
import app.global.AppGlobals;
import app.ui.listener.OneArgCallback;

import java.util.HashSet;
import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

public class SyncUserListsTask implements Runnable {

    /**
     * When true, run never touches the repository, so the task can deliver lists without opening
     * the user database.
     */
    public final boolean mockMode;
    /**
     * The source of all real lists; each category comes from one getUsersByType call.
     */
    public final UserRepository repository;

    /**
     * There is one callback per user category, each handed a Set of CommonUser. Both branches of
     * run call them together, in the order they are declared here.
     */
    public final OneArgCallback secretViewerConsumer;
    public final OneArgCallback secretAdmirerConsumer;
    public final OneArgCallback blockMeConsumer;
    public final OneArgCallback newFollowMeConsumer;
    public final OneArgCallback lostFansConsumer;
    public final OneArgCallback notFollowMeBackConsumer;
    public final OneArgCallback iNotFollowBackConsumer;
    public final OneArgCallback followingConsumer;
    public final OneArgCallback followerConsumer;
    public final OneArgCallback likeMeConsumer;
    public final OneArgCallback commentMeConsumer;

    public SyncUserListsTask(UserRepository repository,
                             boolean mockMode,
                             OneArgCallback secretViewerConsumer,
                             OneArgCallback secretAdmirerConsumer,
                             OneArgCallback blockMeConsumer,
                             OneArgCallback newFollowMeConsumer,
                             OneArgCallback lostFansConsumer,
                             OneArgCallback notFollowMeBackConsumer,
                             OneArgCallback iNotFollowBackConsumer,
                             OneArgCallback followingConsumer,
                             OneArgCallback followerConsumer,
                             OneArgCallback likeMeConsumer,
                             OneArgCallback commentMeConsumer) {
        this.repository = repository;
        this.mockMode = mockMode;
        this.secretViewerConsumer = secretViewerConsumer;
        this.secretAdmirerConsumer = secretAdmirerConsumer;
        this.blockMeConsumer = blockMeConsumer;
        this.newFollowMeConsumer = newFollowMeConsumer;
        this.lostFansConsumer = lostFansConsumer;
        this.notFollowMeBackConsumer = notFollowMeBackConsumer;
        this.iNotFollowBackConsumer = iNotFollowBackConsumer;
        this.followingConsumer = followingConsumer;
        this.followerConsumer = followerConsumer;
        this.likeMeConsumer = likeMeConsumer;
        this.commentMeConsumer = commentMeConsumer;
    }

    @Override
    public void run() {
        // In mock mode the repository is never read. After 3000 ms the callbacks get empty sets, a
        // single sample user, or the six sample users.
        if (mockMode) {
            // postDelayed returns at once, so run ends immediately, and the callbacks fire on the
            // handler's thread no sooner than 3000 ms later.
            AppGlobals.HandlerHolder.handler.postDelayed(() -> {
                secretViewerConsumer.accept(new HashSet<>());
                // mockUserSet is called once per callback, so each of these consumers gets its own
                // one-element set and its own user object.
                secretAdmirerConsumer.accept(mockUserSet());
                blockMeConsumer.accept(new HashSet<>());
                newFollowMeConsumer.accept(mockUserSet());
                lostFansConsumer.accept(new HashSet<>());
                notFollowMeBackConsumer.accept(SampleDataProvider.Holder.instance.getSampleUsers());
                iNotFollowBackConsumer.accept(mockUserSet());
                followingConsumer.accept(SampleDataProvider.Holder.instance.getSampleUsers());
                followerConsumer.accept(mockUserSet());
                likeMeConsumer.accept(mockUserSet());
                commentMeConsumer.accept(mockUserSet());
            }, 3000L);
            return;
        }
        // All eleven queries run synchronously on the current thread before anything is posted, so
        // the handler's thread does no database work.
        Set<CommonUser> secretViewers = repository.getUsersByType(UserTypeEnum.SECRET_VIEWER.getType());
        Set<CommonUser> secretAdmirers = repository.getUsersByType(UserTypeEnum.SECRET_ADMIRER.getType());
        Set<CommonUser> blockMeUsers = repository.getUsersByType(UserTypeEnum.BLOCK_ME_USER.getType());
        Set<CommonUser> newFollowMeUsers = repository.getUsersByType(UserTypeEnum.NEW_FOLLOW_ME_USER.getType());
        Set<CommonUser> lostFans = repository.getUsersByType(UserTypeEnum.MY_LOST_FANS.getType());
        Set<CommonUser> notFollowMeBackUsers = repository.getUsersByType(UserTypeEnum.NOT_FOLLOW_ME_BACK_USER.getType());
        Set<CommonUser> iNotFollowBackUsers = repository.getUsersByType(UserTypeEnum.I_NOT_FOLLOW_BACK_USER.getType());
        Set<CommonUser> followingUsers = repository.getUsersByType(UserTypeEnum.MY_FOLLOWING.getType());
        Set<CommonUser> followers = repository.getUsersByType(UserTypeEnum.MY_FOLLOWER.getType());
        Set<CommonUser> likeMeUsers = repository.getUsersByType(UserTypeEnum.LIKE_ME_USERS.getType());
        Set<CommonUser> commentMeUsers = repository.getUsersByType(UserTypeEnum.COMMENT_ME_USERS.getType());
        // Posting the sets that were already read means every callback sees results from the same
        // pass, and none of them runs until all the queries have returned.
        AppGlobals.HandlerHolder.handler.post(() -> {
            secretViewerConsumer.accept(secretViewers);
            secretAdmirerConsumer.accept(secretAdmirers);
            blockMeConsumer.accept(blockMeUsers);
            newFollowMeConsumer.accept(newFollowMeUsers);
            lostFansConsumer.accept(lostFans);
            notFollowMeBackConsumer.accept(notFollowMeBackUsers);
            iNotFollowBackConsumer.accept(iNotFollowBackUsers);
            followingConsumer.accept(followingUsers);
            followerConsumer.accept(followers);
            likeMeConsumer.accept(likeMeUsers);
            commentMeConsumer.accept(commentMeUsers);
        });
    }

    /**
     * Returns a new HashSet holding one newly built sample user on each call, so no two callers
     * share the set or the user.
     */
    private static Set<CommonUser> mockUserSet() {
        Set<CommonUser> users = new HashSet<>();
        CommonUser user = new CommonUser();
        user.setUsername("sample_user");
        user.setFull_name("Sample User");
        user.setPk(39858277L);
        user.setMedia_count(8);
        user.setFollower_count(10);
        user.setFollowing_count(61);
        user.setBiography("\u6b22\u559c");
        user.setProfile_pic_url("https://images.example/sample_user.jpg");
        users.add(user);
        return users;
    }
}
