package app.feed.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.feed.FeedLoader;
import app.feed.followers.FollowersLoader;
import app.feed.remote.CommentCallback;
import app.feed.remote.FeedCallback;
import app.feed.remote.FollowersCallback;
import app.feed.remote.FollowingCallback;
import app.feed.remote.SingletonHolder;
import app.lornedor.LorneDorRequest;
import app.ui.listener.ResultCallback;
import app.user.following.FollowingFetcher;
import me.analy.bs.inapi.request.api.feed.FeedResponseData;
import me.analy.bs.inapi.request.api.follower.FollowersResponseData;
import me.analy.bs.inapi.request.api.following.FollowingResponseData;
import me.analy.bs.inapi.request.api.lornedor.MediaCommentResponseData;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import standin.server.StandInServer;

/** The fetch layer against the stand-in server (sample data, pages of 3). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StandInServer server;

    /** Keeps what reached a ResultCallback. */
    static class Result extends ResultCallback<Object, String> {
        Object value;
        String error;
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
        System.setProperty("api.base.url", server.baseUrl() + "/api/v1/");
        CookieManager.getInstance().setCookie(server.baseUrl(), "ds_user_id=1001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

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
        throw new AssertionError("no answer");
    }

    private static List<Long> pks(List<CommonUser> users) {
        List<Long> pks = new ArrayList<>();
        for (CommonUser user : users) {
            pks.add(user.getPk());
        }
        return pks;
    }

    @Test
    public void fetchesEveryPageOfPostsFollowersFollowingAndComments() {
        Result feed = new Result();
        FeedLoader feedLoader = new FeedLoader();
        feedLoader.userId = "1001";
        feedLoader.listener = new FeedCallback(SingletonHolder.getInstance(), feed);
        feedLoader.loadFeed(true, Integer.MAX_VALUE, "");

        Result followers = new Result();
        FollowersLoader followersLoader = FollowersLoader.Holder.INSTANCE;
        followersLoader.userId = "1001";
        followersLoader.listener = new FollowersCallback(SingletonHolder.getInstance(), followers);
        followersLoader.loadFollowers(true, "", Integer.MAX_VALUE);

        Result following = new Result();
        FollowingFetcher followingFetcher = FollowingFetcher.Holder.INSTANCE;
        followingFetcher.userId = "1001";
        followingFetcher.callback = new FollowingCallback(SingletonHolder.getInstance(), following);
        followingFetcher.fetchFollowing(true, "");

        Result comments = new Result();
        LorneDorRequest commentsRequest = new LorneDorRequest("3005");
        commentsRequest.callback = new CommentCallback(SingletonHolder.getInstance(), comments);
        commentsRequest.execute();

        await(feed, followers, following, comments);
        // 7 posts over three pages
        FeedResponseData posts = (FeedResponseData) feed.value;
        assertEquals(7, posts.getItems().size());
        assertEquals(7, posts.getNum_results());
        assertEquals("3007", posts.getItems().get(6).getId());
        assertEquals(4, posts.getItems().get(4).getLikers().size());
        assertEquals("http://127.0.0.1:" + server.port() + "/img/p3001_320.png",
                FeedResponseData.convertItemsBeanToCommonFeedBean(posts.getItems().get(0)).getSmallImageUrl());
        assertEquals(List.of(1002L, 1003L, 1004L, 1005L, 1006L, 1007L, 1008L),
                pks(((FollowersResponseData) followers.value).getUsers()));
        assertEquals(List.of(1002L, 1004L, 1005L, 1009L, 1010L),
                pks(((FollowingResponseData) following.value).getUsers()));
        assertEquals(3, ((MediaCommentResponseData) comments.value).getComments().size());
        assertEquals(1007L, ((MediaCommentResponseData) comments.value).getComments().get(0).getUser().getPk());
    }

    @Test
    public void rateLimitedFollowersPageDeliversThePagesSoFar() {
        server.data.addProperty("request_limit", 1);
        Result followers = new Result();
        FollowersLoader loader = FollowersLoader.Holder.INSTANCE;
        loader.userId = "1001";
        loader.listener = new FollowersCallback(SingletonHolder.getInstance(), followers);
        loader.loadFollowers(true, "", Integer.MAX_VALUE);
        await(followers);
        assertNull(followers.error);
        assertEquals(List.of(1002L, 1003L, 1004L), pks(((FollowersResponseData) followers.value).getUsers()));
    }

    @Test
    public void otherFollowersErrorReachesTheFailurePath() {
        Result followers = new Result();
        FollowersLoader loader = FollowersLoader.Holder.INSTANCE;
        loader.userId = "999";
        loader.listener = new FollowersCallback(SingletonHolder.getInstance(), followers);
        loader.loadFollowers(true, "", Integer.MAX_VALUE);
        await(followers);
        assertEquals("User not found", followers.error);
    }
}
