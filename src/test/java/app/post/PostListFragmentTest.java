/*
 * Shows PostListFragment of type 11 over posts inserted into UserRepository and checks its order,
 * title and images, then checks that a PostFragment row opens that list with the same type and
 * title. setUp gives the repository a new AppDatabases for each test so inserted posts do not
 * carry over. feed builds a post from an id and its like and comment counts.
 */
package app.post;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.ListsHost;
import app.session.cookie.CookieSession;
import app.ui.listener.ThrottledClickListener;
import app.userfeed.cache.AppDatabases;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.R;
import standin.server.StandInServer;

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
    public void mostLikedListSortsPostsWithLikesHighestFirstAndDrawsTheirImages() throws Exception {
        StandInServer server = StandInServer.start(0, new File("stubs/data/sample.json"));
        try {
            CommonFeedBean deleted = feed("d", 3, 0);
            deleted.setDeletePostType(1);
            CommonFeedBean top = feed("c", 9, 0);
            top.setMidImageUrl(server.baseUrl() + "/img/p3001_640.png");
            // Inserted through ListsHost.offMain before the host activity exists.
            ListsHost.offMain(() -> UserRepository.InstanceHolder.instance.insertFeeds(Arrays.asList(
                    feed("a", 5, 1), feed("b", 0, 4), top, deleted)));
            ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
            // Type 11 and the title go into the arguments bundle_post_type and bundle_title, which
            // the second test reads.
            PostListFragment fragment = PostListFragment.newInstance(11, "Most liked");
            host.show(fragment);
            // Waits until an adapter is attached before reading its items.
            ListsHost.waitFor(() -> fragment.binding.recyclerList.getAdapter() != null);

            List<String> ids = new ArrayList<>();
            for (CommonFeedBean bean : ((PostAdapter) fragment.binding.recyclerList.getAdapter()).items) {
                ids.add(bean.getId());
            }
            // Worked example: likes c 9, a 5, d 3 give c, a, d; b with 0 likes is left out, and d
            // is listed although it is marked deleted.
            assertEquals(Arrays.asList("c", "a", "d"), ids);
            assertEquals("Most liked", fragment.binding.titleText.getText().toString());

            // the placeholder is a shape; the picture the server draws arrives as a bitmap
            ListsHost.waitFor(() -> {
                RecyclerView.ViewHolder row = fragment.binding.recyclerList.findViewHolderForAdapterPosition(0);
                // Row 0 is c, whose mid image URL points at the running server.
                return row != null && ((ImageView) row.itemView.findViewById(R.id.id_image)).getDrawable() instanceof BitmapDrawable;
            });
        } finally {
            server.stop();
        }
    }

    @Test
    public void postsTabRowOpensItsList() throws Exception {
        CookieSession.Holder.instance.saveSession("csrf", "42");
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        PostFragment fragment = new PostFragment();
        host.show(fragment);
        // lastClickTime is static, so it is reset to keep a click from an earlier test in this JVM
        // from affecting this one.
        ThrottledClickListener.lastClickTime = 0;
        // itemFour is the row that opens the most-liked list.
        fragment.binding.itemFour.performClick();

        PostListFragment list = (PostListFragment) host.pushed;
        assertEquals(11, list.getArguments().getInt("bundle_post_type"));
        assertEquals(host.getString(R.string.most_liked_posts), list.getArguments().getString("bundle_title"));
    }
}
