/*
 * Recycler adapter for a user's post grid. Each row is inflated from a fixed layout and shows the
 * post's small image. The image is loaded through Glide into the fragment's CustomImageViewTarget,
 * which also receives the list's swipe-refresh layout. The Glide requests are scoped to the owning
 * fragment, so they follow its lifecycle.
 */
package app.userdetail.postlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.logger.LogUtil;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

public class PostListAdapter extends BaseRecyclerAdapter {

  public final PostListFragmentInUserDetail fragment;

  public PostListAdapter(PostListFragmentInUserDetail fragment
    , List newData) {
    super(newData);
    this.fragment = fragment;
  }

  @Override
  public View createItemView(ViewGroup parent, int viewType) {
    // Inflates with the application context rather than the parent's, so row views take the
    // application theme.
    return LayoutInflater.from(InsApplication.appContext)
        .inflate(R.layout.user_for_profile_item_layout_in_feed, parent, false);
  }

  @Override
  public void bindView(BaseViewHolder helper, Object item, int pos) {

    // Every item must be a CommonFeedBean; any other type fails this cast.
    CommonFeedBean itemsBean = (CommonFeedBean) item;

    ImageView imageView = (ImageView) helper.findView(R.id.item_image);
    ConstraintLayout container = (ConstraintLayout) helper.findView(R.id.layout_user_for_feed_item);

    LogUtil.debug("PostListFragmentInUserDetail",
        "itemsBean.getImageUrl = " + itemsBean.getSmallImageUrl());

      PostListFragmentInUserDetail.CustomImageViewTarget viewTarget =
              new PostListFragmentInUserDetail.CustomImageViewTarget(imageView, fragment.binding.swipeRefreshLayout);
      Glide.with(fragment)
              .load(itemsBean.getSmallImageUrl())
              .placeholder(R.drawable.in_placeholder_1_1)
              .error(R.drawable.in_placeholder_1_1)
              .into(viewTarget);
  }

}
