/*
 * Binds CommonUser items into user_list_item rows for a UserListFragment. Each row shows an avatar
 * loaded by Glide, the username and full name, and a follow button. The button's label depends on
 * whether the user is in the following list of the shared CompareRepository analytics info. The
 * button and the whole row each get a listener holding this adapter and that row's user.
 */
package app.data;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.logger.LogUtil;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import compare.observer.CompareRepository;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.commom.customview.loading.LoadingButton;
import me.analy.in.data.model.InsAnalyticsInfo;

public class UserListAdapter extends BaseRecyclerAdapter {

    /**
     * Passed to Glide as the lifecycle owner, so image loads are tied to this fragment's
     * lifecycle.
     */
    public final UserListFragment fragment;

    public UserListAdapter(UserListFragment fragment, List items) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // The row is inflated with the application context rather than the parent's context.
        return LayoutInflater.from(InsApplication.appContext).inflate(R.layout.user_list_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, Object item, int position) {
        final CommonUser aUser = (CommonUser) item;
        View line = viewHolder.findView(R.id.line);
        ImageView userImg = (ImageView) viewHolder.findView(R.id.userImg);
        TextView userName = (TextView) viewHolder.findView(R.id.userName);
        TextView userNameSub = (TextView) viewHolder.findView(R.id.userName_sub);
        LoadingButton follow = (LoadingButton) viewHolder.findView(R.id.follow);
        // The button style is set again on every bind because holders are recycled; both gradient
        // stops are the same color, so the fill is solid across the 1000 by 100 span and CLAMP
        // beyond it.
        follow.setRippleColor(0x33FFFFFF);
        follow.setCornerRadius(100);
        float width = 1000;
        float height = 100;
        follow.setBackgroundShader(new LinearGradient(0, 0, width, height, Color.parseColor("#3F56EF"), Color.parseColor("#3F56EF"), Shader.TileMode.CLAMP));
        // Only the first row hides its divider line; a recycled holder gets it back elsewhere.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // The placeholder and the error image are both def_photo, so a slow, missing or failing
        // URL all show the same default picture.
        Glide.with(fragment).load(aUser.getProfile_pic_url())
                .placeholder(R.drawable.def_photo)
                .error(R.drawable.def_photo)
                .into(userImg);
        userName.setText(aUser.getUsername());
        userNameSub.setText(aUser.getFull_name());
        InsAnalyticsInfo insAnalyticsInfo = CompareRepository.getInstance().analyticsInfo;
        // If the analytics info or its following list is null, containUser is false and the button
        // reads follow; the match uses CommonUser.equals through contains.
        boolean containUser = (insAnalyticsInfo != null && insAnalyticsInfo.getRelationshipWithMeUser().getFollowingUsers() != null
                && insAnalyticsInfo.getRelationshipWithMeUser().getFollowingUsers().contains(aUser));
        LogUtil.verbose("item = " + aUser.toString());
        if (containUser) {
            follow.setText(InsApplication.appContext.getString(R.string.un_follow_button));
        } else {
            follow.setText(InsApplication.appContext.getString(R.string.follow_button));
        }

        // Fresh listeners on each bind replace the recycled holder's old ones, so a click acts on
        // the user currently shown in that row.
        follow.setOnClickListener(new FollowClickListener(this, aUser));
        viewHolder.rootView.setOnClickListener(new OpenProfileClickListener(this, aUser));
    }

}
