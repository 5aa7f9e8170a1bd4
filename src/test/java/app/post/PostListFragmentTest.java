package app.post;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.ListsHost;
import app.userfeed.cache.AppDatabases;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {

    static CommonFeedBean feed(String id, int likes, int comments) {
        CommonFeedBean bean = new CommonFeedBean();
        bean.setId(id);
        bean.setLike_count(likes);
        bean.setComment_count(comments);
        return bean;
    }

    @Before
    public void setUp() {
        UserRepository.InstanceHolder.instance.database = new AppDatabases();
    }

    @Test
    public void mostLikedListSortsPostsWithLikesHighestFirst() throws Exception {
        CommonFeedBean deleted = feed("d", 3, 0);
        deleted.setDeletePostType(1);
        ListsHost.offMain(() -> UserRepository.InstanceHolder.instance.insertFeeds(Arrays.asList(
                feed("a", 5, 1), feed("b", 0, 4), feed("c", 9, 0), deleted)));
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        PostListFragment fragment = PostListFragment.newInstance(11, "Most liked");
        host.show(fragment);
        ListsHost.waitFor(() -> fragment.binding.recyclerList.getAdapter() != null);

        List<String> ids = new ArrayList<>();
        for (CommonFeedBean bean : ((PostAdapter) fragment.binding.recyclerList.getAdapter()).items) {
            ids.add(bean.getId());
        }
        assertEquals(Arrays.asList("c", "a", "d"), ids);
        assertEquals("Most liked", fragment.binding.titleText.getText().toString());
    }
}
