/*
 * Binds CommonFeedBean items to post_list_item rows in a PostListFragment. Each row shows the
 * post's mid-size image loaded with Glide, a medal on the first three positions, and, for types 11
 * to 13, a count label; rows in the deleted lists, types 14 to 16, get rounded bottom corners.
 * Each bind reads the fragment's postType field and its type argument, both set from the same
 * bundle key.
 */
package app.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.commom.customview.RoundImageView;

public class PostAdapter extends BaseRecyclerAdapter<CommonFeedBean> {
    public final PostListFragment fragment;

    /**
     * The list is handed to BaseRecyclerAdapter; this class keeps only the fragment.
     */
    public PostAdapter(PostListFragment fragment, List<CommonFeedBean> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public View createItemView(ViewGroup parent, int itemType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // layout params still come from the parent.
        return LayoutInflater.from(InsApplication.appContext).inflate(R.layout.post_list_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, CommonFeedBean bean, int dataPos) {
        final RoundImageView idImageView =
                (RoundImageView) holder.findView(R.id.id_image);

        final TextView textView = (TextView) holder.findView(R.id.text_view);
        ImageView medalIcon = (ImageView) holder.findView(R.id.medal_icon);

        int postType = fragment.postType;
        if (postType == 14 || postType == 15 || postType == 16) {
            // rounded bottom corners for the deleted-post lists
            float bottomLeftRadius = idImageView.dipToPx(8);
            // Comparing before assigning avoids an invalidate, and so a redraw, when a recycled
            // view already has the 8 dp radius.
            if (idImageView.bottomLeftRadius != bottomLeftRadius) {
                idImageView.bottomLeftRadius = bottomLeftRadius;
                idImageView.invalidate();
            }
            float bottomRightRadius = idImageView.dipToPx(8);
            if (idImageView.bottomRightRadius != bottomRightRadius) {
                idImageView.bottomRightRadius = bottomRightRadius;
                idImageView.invalidate();
            }
        }

        // dataPos is the position in the data list, so the medals follow the sorted order: first,
        // second and third place for 0, 1 and 2.
        if (dataPos == 0) {
            medalIcon.setVisibility(View.VISIBLE);
            medalIcon.setImageResource(R.drawable.first_place_medal);
        } else if (dataPos == 1) {
            medalIcon.setVisibility(View.VISIBLE);
            medalIcon.setImageResource(R.drawable.second_place_medal);
        } else if (dataPos == 2) {
            medalIcon.setVisibility(View.VISIBLE);
            medalIcon.setImageResource(R.drawable.third_place_medal);
        } else {
            // Hiding explicitly matters because a recycled view may still show a medal from an
            // earlier position.
            medalIcon.setVisibility(View.GONE);
        }

        int fragmentType = fragment.getArguments().getInt("bundle_post_type");
        if (fragmentType == 11 ||
                fragmentType == 12 ||
                fragmentType == 13) {
            holder.findView(R.id.group).setVisibility(View.VISIBLE);
            if (fragmentType == 11) {
                int likeCount = bean.getLike_count();
                // Exactly one uses the singular string; any other count, including 0, replaces
                // every "100" in the plural template with the number, so a count of 7 turns "100"
                // into "7".
                if (likeCount == 1) {
                    textView.setText(InsApplication.appContext.getResources().getString(R.string.one_like));
                } else {
                    String manyLike = InsApplication.appContext.getResources().getString(R.string.likes_count_hint);
                    String numLike = manyLike.replace("100", String.valueOf(likeCount));
                    textView.setText(numLike);
                }
            } else if (fragmentType == 12) {
                int comment_count = bean.getComment_count();
                if (comment_count == 1) {
                    textView.setText(InsApplication.appContext.getResources().getString(R.string.one_comment));
                } else {
                    String manyComments = InsApplication.appContext.getResources().getString(R.string.comments_count_hint);
                    String numComment = manyComments.replace("100", String.valueOf(comment_count));
                    textView.setText(numComment);
                }
            } else if (fragmentType == 13) {
                int comment_count = bean.getComment_count();
                int like_count = bean.getLike_count();
                // The "views" figure is the sum of likes and comments: 4 likes and 3 comments show
                // 7.
                int viewCount = comment_count + like_count;
                if (viewCount == 1) {
                    textView.setText(InsApplication.appContext.getResources().getString(R.string.views_count_hint_1));
                } else {
                    String manyView = InsApplication.appContext.getResources().getString(R.string.views_count_hint_2);
                    String numView = manyView.replace("100", String.valueOf(viewCount));
                    textView.setText(numView);
                }
            }
        } else {
            // Types 14 to 16 and any other type hide the whole count group.
            holder.findView(R.id.group).setVisibility(View.GONE);
        }
        String midImageUrl = bean.getMidImageUrl();
        // Glide is tied to the fragment, and the default drawable is shown both while loading and
        // when the image fails to load.
        Glide.with(fragment)
                .load(midImageUrl)
                .placeholder(R.drawable.item_default)
                .error(R.drawable.item_default)
                .into(idImageView);
    }
}
