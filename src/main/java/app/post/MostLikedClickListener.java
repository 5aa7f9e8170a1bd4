/*
 * Handles a tap on the most-liked row of PostFragment by opening a PostListFragment of type 11 and
 * reporting the click.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class MostLikedClickListener extends ThrottledClickListener {
    public final PostFragment fragment;

    public MostLikedClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        // Type 11 later makes FeedSortTask keep only posts with at least one like, sorted by like
        // count, and makes PostAdapter label rows with like counts.
        int position = PurchasePositionEnum.POST_MOST_LIKED_POSTS.getPosition();
        //1.创建页面（PostListFragment:构建帖子列表）
        PostListFragment nextFragment = PostListFragment.newInstance(11, fragment.getString(R.string.most_liked_posts));
        //2.切换页面
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        //3.上报：页面切换，上报即将跳转的key
        PostFragment.trackClick(fragment, position);
    }
}
