/*
 * Checks what HomeViewModel publishes from storage alone, with no server. loadFromDatabase reads
 * the cached user and the typed user tables; for the demo id it fills the same LiveData with
 * built-in sample data. The third test seeds two stored feeds and hands a new list to
 * FeedListObserver, then reads back the merged rows. Storage is touched only through onWorker,
 * which runs work on an app executor and drives the main looper until it is done.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.KvStore;
import app.feed.remote.RemoteSourceRepository;
import app.main.core.feed.remote.api.status.AllApiCompleteMonitor;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.userfeed.cache.RepositoryHolder;
import app.userfeed.cache.UserRepository;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import compare.observer.CompareRepository;
import compare.observer.FeedListObserver;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;

/**
 * What the Home tab shows from storage: the stored lists, the demo accounts' sample data, and the
 * feed history merge that keeps deleted posts, withdrawn likes and deleted comments.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStoredDataTest {

    private HomeViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // Clears every stored key so no cached user or times from an earlier test leak in.
        KvStore.InstanceHolder.instance.getMmkv(null).clearAll();
        KvStore.InstanceHolder.instance.put("mk_uid", "3001");
        onWorker(() -> {
            UserRepository.InstanceHolder.instance.database.getUserDatabase().clearAllTables();
            UserRepository.InstanceHolder.instance.database.getFeedDatabase().clearAllTables();
        });
        AllApiCompleteMonitor.InstanceHolder.instance.callbackStatus = null;
        viewModel = new HomeViewModel();
        // Completion is ignored; these tests wait on LiveData values instead.
        viewModel.completionCallback = new OneArgCallback<Boolean>() {
            @Override
            public void accept(Boolean done) {
            }
        };
    }

    @Test
    public void storedListsAreShownWithoutTheNetwork() throws Exception {
        CommonUser me = user(3001);
        me.setFollower_count(2);
        // The user is stored as JSON under the key prefix plus the account id; the follower count
        // of 2 read back below comes from here.
        KvStore.InstanceHolder.instance.put("mk_user_info3001", CommonUtils.toJson(me));
        onWorker(() -> {
            UserRepository store = UserRepository.InstanceHolder.instance;
            store.insertUsers(new HashSet<>(Arrays.asList(user(3002), user(3003))), UserTypeEnum.MY_FOLLOWER.getType());
            store.insertUsers(new HashSet<>(Collections.singletonList(user(3004))), UserTypeEnum.NOT_FOLLOW_ME_BACK_USER.getType());
            store.insertUsers(new HashSet<>(Collections.singletonList(user(3005))), UserTypeEnum.MY_LOST_FANS.getType());
        });

        // false because 3001 is not a demo id, so the stored rows are used.
        viewModel.loadFromDatabase("3001", false);
        // The wait is on the lost followers list only; the other values are read after it without
        // waits of their own.
        await(() -> viewModel.lostFollowersLiveData.getValue() != null);

        assertEquals(2, viewModel.userInfoLiveData.getValue().first.getFollower_count());
        assertEquals(3004, viewModel.notFollowMeLiveData.getValue().first.iterator().next().getPk());
        assertEquals(3005, viewModel.lostFollowersLiveData.getValue().first.iterator().next().getPk());
        // No secret viewers were stored, so the list is set but empty.
        assertTrue(viewModel.secretViewersLiveData.getValue().first.isEmpty());
        // Loading also puts the two stored followers into the shared CompareRepository's analysis.
        assertEquals(2, CompareRepository.getInstance().analyticsInfo.getRelationshipWithMeUser().getFollowerUsers().size());
    }

    @Test
    public void demoAccountGetsTheSampleData() throws Exception {
        String demoId = "55294926736";
        // This id passes InsCommonUtils.isInAndIds, and that result is what makes loadFromDatabase
        // use the sample data.
        assertTrue(InsCommonUtils.isInAndIds(demoId));

        viewModel.loadFromDatabase(demoId, InsCommonUtils.isInAndIds(demoId));
        await(() -> viewModel.notFollowBackLiveData.getValue() != null
                && viewModel.userInfoLiveData.getValue() != null);

        assertEquals("demo_user", viewModel.userInfoLiveData.getValue().first.getUsername());
        assertEquals(6, viewModel.notFollowMeLiveData.getValue().first.size());
        assertEquals(1, viewModel.newFollowersLiveData.getValue().first.size());
        // The sample data also reaches the shared repository, with six following users there.
        assertEquals(6, CompareRepository.getInstance().analyticsInfo.getRelationshipWithMeUser().getFollowingUsers().size());
    }

    @Test
    public void feedHistoryKeepsDeletedPostsLikesAndComments() throws Exception {
        // Stored state before the merge: 5001 has likers 1 and 2 and commenter 7; 5002 has liker
        // 3.
        CommonFeedBean kept = feed("5001", Arrays.asList(1L, 2L), Collections.singletonList(7L));
        CommonFeedBean gone = feed("5002", Collections.singletonList(3L), Collections.emptyList());
        onWorker(() -> UserRepository.InstanceHolder.instance.insertFeeds(Arrays.asList(kept, gone)));
        CompareRepository repository = new CompareRepository(RemoteSourceRepository.Holder.instance,
                RepositoryHolder.InstanceHolder.instance);

        // 5001 lost the like of 1 and the comment of 7, 5002 was deleted, 5003 is new
        new FeedListObserver(repository).onSuccess(Arrays.asList(
                feed("5001", Collections.singletonList(2L), Collections.emptyList()),
                feed("5003", new ArrayList<>(), new ArrayList<>())));

        Map<String, CommonFeedBean> stored = new HashMap<>();
        // onSuccess is not relied on to have stored the merge when it returns; each poll re-reads
        // all feeds on a worker until three ids are present.
        await(() -> {
            List<CommonFeedBean> all = new ArrayList<>();
            onWorkerQuietly(() -> all.addAll(UserRepository.InstanceHolder.instance.getAllFeeds()));
            stored.clear();
            for (CommonFeedBean bean : all) {
                stored.put(bean.getId(), bean);
            }
            // Three rows means 5002 was kept even though the new list lacks it.
            return stored.size() == 3;
        });
        CommonFeedBean merged = stored.get("5001");
        // The like from 1 and the comment from 7 survive in the delete lists, each with its flag
        // at 1, while 5001 itself stays unflagged as a post.
        assertEquals(Collections.singletonList(1L), merged.getDeleteLikesUserIDs());
        assertEquals(1, merged.getDeleteLikePostType());
        assertEquals(Collections.singletonList(7L), merged.getDeleteCommentUserIDs());
        assertEquals(1, merged.getDeleteCommentPostType());
        assertEquals(0, merged.getDeletePostType());
        // 5002 stays stored with its delete flag set; 5003 is new and unflagged.
        assertEquals(1, stored.get("5002").getDeletePostType());
        assertEquals(0, stored.get("5003").getDeletePostType());
    }

    private static CommonUser user(long pk) {
        CommonUser user = new CommonUser();
        user.setPk(pk);
        user.setUsername("u" + pk);
        return user;
    }

    /**
     * Copies the lists into new ArrayLists so each bean holds lists of its own.
     */
    private static CommonFeedBean feed(String id, List<Long> likers, List<Long> commenters) {
        CommonFeedBean bean = new CommonFeedBean();
        bean.setId(id);
        bean.setLikesUserIDs(new ArrayList<>(likers));
        bean.setCommentUserIDs(new ArrayList<>(commenters));
        return bean;
    }

    /** Room refuses the main thread, so storage is used from a worker. */
    private static void onWorker(Runnable work) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AppExecutors.execute(() -> {
            work.run();
            done.set(true);
        });
        await(done::get);
    }

    /**
     * Wraps onWorker for use inside a BooleanSupplier, which cannot throw the checked
     * InterruptedException.
     */
    private static void onWorkerQuietly(Runnable work) {
        try {
            onWorker(work);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        ListsHost.await(done, 20000);
    }
}
