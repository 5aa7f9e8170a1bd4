/*
 * Robolectric tests of UserDetailFragment with feeds stored in a fresh repository database. The
 * first test inserts three feeds, opens the detail page of user 7 and waits for the pager's two
 * post-list pages to load. The liked tab lists only the feed that user 7 liked, while the
 * commented tab stays empty behind its lock image because nothing was purchased. The second test
 * opens the page without a user and checks that no pager adapter is set.
 */
package app.userdetail;

import static app.data.ListsHost.user;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.data.ListsHost;
import app.userfeed.cache.AppDatabases;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

@RunWith(RobolectricTestRunner.class)
public class UserDetailFragmentTest {

    /**
     * Builds a feed with one optional liker id and one optional commenter id, where null gives an
     * empty, mutable list rather than a null list.
     */
    private static CommonFeedBean feed(String id, Long liker, Long commenter) {
        CommonFeedBean bean = new CommonFeedBean();
        bean.setId(id);
        bean.setLikesUserIDs(liker == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(liker)));
        bean.setCommentUserIDs(commenter == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(commenter)));
        return bean;
    }

    @Test
    public void detailShowsTheUserAndTwoTabsOfMyPosts() throws Exception {
        // A new AppDatabases replaces the repository's database, so no rows from earlier tests
        // remain.
        UserRepository.InstanceHolder.instance.database = new AppDatabases();
        // The insert runs through ListsHost.offMain instead of on the test thread, and it must
        // finish before the fragment loads. User 7 liked "liked" and commented on "commented",
        // while user 8 liked "other".
        ListsHost.offMain(() -> UserRepository.InstanceHolder.instance.insertFeeds(Arrays.asList(
                feed("liked", 7L, null), feed("other", 8L, null), feed("commented", null, 7L))));
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        UserDetailFragment fragment = new UserDetailFragment();
        Bundle bundle = new Bundle();
        // The user id 7 matches the liker of "liked" and the commenter of "commented", but not the
        // liker of "other".
        bundle.putParcelable("bundle_user_info", user(7, "cat"));
        fragment.setArguments(bundle);
        host.show(fragment);

        assertEquals("cat", fragment.binding.usernameText.getText().toString());
        assertEquals("N.A.", fragment.binding.followerCountText.getText().toString());
        UserDetailPagerAdapter pager = (UserDetailPagerAdapter) fragment.binding.viewPager.getAdapter();
        assertEquals(2, fragment.binding.tabLayout.getTabCount());
        assertEquals("Liked", fragment.binding.tabLayout.getTabAt(0).getText().toString());

        // Tab 0: my posts this user liked. Tab 1 (commented) stays locked without a purchase.
        ListsHost.waitFor(() -> pager.firstFragment != null && pager.secondFragment != null);
        PostListFragmentInUserDetail liked = (PostListFragmentInUserDetail) pager.firstFragment;
        PostListFragmentInUserDetail commented = (PostListFragmentInUserDetail) pager.secondFragment;
        // Tab 0 holds just "liked", because "other" was liked by user 8 and "commented" has no
        // liker.
        ListsHost.waitFor(() -> liked.adapter.getItemCount() == 1
                && commented.binding.rightImage.getVisibility() == View.VISIBLE);
        assertEquals("liked", liked.adapter.items.get(0).getId());
        // Although "commented" matches user 7, the locked tab shows no items.
        assertEquals(0, commented.adapter.getItemCount());
    }

    @Test
    public void detailWithoutAUserOpensWithEmptyTabs() {
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        UserDetailFragment fragment = new UserDetailFragment();
        host.show(fragment);
        // Without bundle_user_info in the arguments, the fragment sets no adapter on the pager.
        assertEquals(null, fragment.binding.viewPager.getAdapter());
    }
}
