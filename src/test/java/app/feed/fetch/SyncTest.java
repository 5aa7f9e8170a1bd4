/*
 * Runs the Home sync and the comment load for user 1001 against a StandInServer filled from
 * sample.json, then checks the users and posts that reach CompareRepository and the relation lists
 * built from them. setUp points the api.base.url property and a ds_user_id cookie at a new server
 * for every test, and tearDown stops it and clears the property. Each asynchronous load reports
 * through a Result, and await drives the main looper until every Result given to it is done. The
 * second test edits the server's JSON between sync and the comment load, so only requests made
 * after the edit see the change.
 */
package app.feed.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.KvStore;
import app.data.HomeViewModel;
import app.feed.followers.FollowersLoader;
import app.feed.remote.FollowersCallback;
import app.feed.remote.SingletonHolder;
import app.relation.RelationCalcTask;
import app.relation.RelationUserCalculator;
import app.ui.listener.OneArgCallback;
import app.ui.listener.ResultCallback;
import app.ui.listener.Task;
import compare.observer.CompareRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.follower.FollowersResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.analy.in.data.model.RelationshipWithMeUser;
import standin.server.StandInServer;

/** Syncs against the stand-in server (sample data, pages of 3). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * A new server is started in every setUp; its port is read back with port() because the test
     * never fixes it.
     */
    private StandInServer server;

    /** Keeps what reached a ResultCallback. */
    static class Result extends ResultCallback<Object, String> {
        Object value;
        String error;
        /**
         * Set on both paths, so await stops on a failure as well as on a success.
         */
        boolean done;

        @Override
        public void onSuccess(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(String message) {
            error = message;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("stubs/data/sample.json"));
        // Set before any load so requests go to this server under /api/v1/; tearDown clears it so
        // the next test starts without it.
        System.setProperty("api.base.url", server.baseUrl() + "/api/v1/");
        // The cookie carries the same id, 1001, that sync stores under mk_uid and passes to
        // loadFromServer.
        CookieManager.getInstance().setCookie(server.baseUrl(), "ds_user_id=1001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Polls at most 500 rounds: each round checks every Result, then advances the main looper by
     * 100 ms so posted callbacks run and sleeps 10 ms so background threads can finish; with no
     * Results it returns at once.
     */
    private static void await(Result... results) {
        for (int i = 0; i < 500; i++) {
            boolean all = true;
            for (Result r : results) {
                all &= r.done;
            }
            if (all) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached when some Result is still not done after 500 rounds, about 50 s of looper time.
        throw new AssertionError("no answer");
    }

    /**
     * Sorted so the assertions compare ids without depending on the order the server or the
     * loaders deliver them.
     */
    private static List<Long> pks(Collection<CommonUser> users) {
        List<Long> pks = new ArrayList<>();
        for (CommonUser user : users) {
            pks.add(user.getPk());
        }
        Collections.sort(pks);
        return pks;
    }

    /** Syncs the sample user as the Home tab does and waits until every result is in. */
    private static HomeViewModel sync() {
        // Stored before the view model is created, with the same id later passed to
        // loadFromServer.
        KvStore.InstanceHolder.instance.put("mk_uid", "1001");
        final Result sync = new Result();
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.completionCallback = new OneArgCallback<Boolean>() {
            @Override
            public void accept(Boolean complete) {
                // Only completion is awaited; the Boolean itself is never asserted.
                sync.onSuccess(complete);
            }
        };
        viewModel.loadFromServer("1001");
        await(sync);
        return viewModel;
    }

    /** Loads the users who comment on my posts and waits until the load has ended. */
    private static void loadCommentMeUsers() {
        // The stored comment time for uid 1001 is reset to 0 before every load, so each call
        // starts from the same value.
        KvStore.InstanceHolder.instance.put("mk_last_comment_me_time_millis1001", 0L);
        final Result comments = new Result();
        // The Task runs when the load ends and marks the Result done; it carries no value.
        CompareRepository.getInstance().loadCommentMeUsers(new Task() {
            @Override
            public void execute() {
                comments.onSuccess(null);
            }
        });
        await(comments);
    }

    @Test
    public void refreshFetchesEveryPageAndTheCommentsOnThePosts() {
        HomeViewModel viewModel = sync();
        InsAnalyticsInfo info = CompareRepository.getInstance().analyticsInfo;
        assertEquals("demo_me", info.getCommonUser().getUsername());
        // 7 posts, 7 followers, 5 followings in pages of 3
        assertEquals(7, info.getInsFeedInfo().getItems().size());
        // Id 3007 in the seventh slot shows that the third page, one post after 3 + 3, was
        // fetched.
        assertEquals("3007", info.getInsFeedInfo().getItems().get(6).getId());
        // The expected URL is built from this run's port, so the first post's small image points
        // back at the running server.
        assertEquals("http://127.0.0.1:" + server.port() + "/img/p3001_320.png",
                info.getInsFeedInfo().getCommonFeedBeans().get(0).getSmallImageUrl());
        assertEquals(List.of(1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L),
                pks(info.getRelationshipWithMeUser().getFollowerUsers()));
        assertEquals(List.of(1002L, 1004L, 1005L, 1009L, 1010L),
                pks(info.getRelationshipWithMeUser().getFollowingUsers()));
        assertNull(viewModel.messageLiveData.getValue());
        // every post's likers like me, not only the last post's (1003 liked only 3002)
        RelationshipWithMeUser relation = CompareRepository.getInstance().dataSource.insAnalyticsInfo.getRelationshipWithMeUser();
        assertEquals(List.of(1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L, 1009L, 1010L), pks(relation.getLikeMeUsers()));

        // Runs after sync; the second test keeps the same order so it can change a post between
        // the two loads.
        loadCommentMeUsers();
        assertEquals(List.of(1002L, 1004L, 1007L, 1008L, 1009L, 1010L),
                pks(info.getRelationshipWithMeUser().getCommentMeUsers()));
        // the comments' load counts the likers again: the Relation list "Like me but I don't follow"
        final List<CommonUser> likeMeNoFollow = new ArrayList<>();
        // The assertion follows run() with no wait, so the callback must have filled the list by
        // the time run() returns.
        new RelationCalcTask(RelationUserCalculator.Holder.INSTANCE, RelationUserCalculator.TYPE_LIKE_ME_NO_FOLLOW,
                new OneArgCallback<List<CommonUser>>() {
                    @Override
                    public void accept(List<CommonUser> users) {
                        likeMeNoFollow.addAll(users);
                    }
                }).run();
        // Worked example: likers 1002 to 1010 minus followings 1002, 1004, 1005, 1009 and 1010
        // leave 1003, 1006, 1007 and 1008.
        assertEquals(List.of(1003L, 1006L, 1007L, 1008L), pks(likeMeNoFollow));
    }

    @Test
    public void commentsDeletedSinceTheSyncStillEndTheLoad() {
        sync();
        // post 3006 had one comment at the sync; it is gone when its comments are fetched
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("id").getAsString().equals("3006")) {
                post.getAsJsonObject().add("comments", new JsonArray());
            }
        }
        loadCommentMeUsers();
        // The first test's commenters without 1010; the load still ended, since await returned.
        assertEquals(List.of(1002L, 1004L, 1007L, 1008L, 1009L),
                pks(CompareRepository.getInstance().analyticsInfo.getRelationshipWithMeUser().getCommentMeUsers()));
    }

    @Test
    public void usersAndPostsAreUnequalToAnythingElse() {
        CommonUser user = new CommonUser();
        // equals must answer false for null and for another type instead of throwing.
        assertFalse(user.equals(null));
        assertFalse(user.equals("1001"));
        CommonFeedBean post = new CommonFeedBean();
        post.setId("3006");
        assertFalse(post.equals(null));
        assertFalse(post.equals(user));
    }

    /** Loads the user's followers from the first page, as the sync does, and waits for the answer. */
    private static Result loadFollowers(String userId) {
        Result followers = new Result();
        // The loader is a shared instance, so userId and listener are set on it before every load.
        FollowersLoader loader = FollowersLoader.Holder.INSTANCE;
        loader.userId = userId;
        loader.listener = new FollowersCallback(SingletonHolder.getInstance(), followers);
        loader.loadFollowers(true, "", Integer.MAX_VALUE);
        await(followers);
        return followers;
    }

    @Test
    public void rateLimitedFollowersPageDeliversThePagesSoFar() {
        // With request_limit at 1, the result holds only the first page of three followers and no
        // error.
        server.data.addProperty("request_limit", 1);
        Result followers = loadFollowers("1001");
        assertNull(followers.error);
        assertEquals(List.of(1002L, 1003L, 1004L), pks(((FollowersResponseData) followers.value).getUsers()));
    }

    @Test
    public void otherFollowersErrorReachesTheFailurePath() {
        // The server's message for id 999 arrives in error unchanged, through the failure path.
        assertEquals("User not found", loadFollowers("999").error);
    }
}
