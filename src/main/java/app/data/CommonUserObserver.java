/*
 * Refreshes the home screen's profile header when a Pair of CommonUser and CompareModel arrives.
 * It loads the profile picture with Glide and shows the username. For followers, following and
 * posts, it writes a formatted count and lets InsCommonUtils.showRateDiff render the change that
 * the CompareModel reports.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.data.model.CompareModel;
import me.lib.bsi.util.ui.customview.CircleImageView;

import app.logger.LogUtil;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

public final class CommonUserObserver implements Observer {

    /**
     * A fragment.
     */
    public final HomeFragment fragment;

    public CommonUserObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        // Both halves of the pair are dereferenced below, so the user and the CompareModel must be
        // non-null.
        Pair<CommonUser, CompareModel> r = (Pair<CommonUser, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getCommonUserMutableLiveData");
        CommonUser user = r.first;
        CompareModel compareModel = r.second;

        LogUtil.debug("HomeFragment", "compareModel = " + compareModel.toString());

        String login_id = user.getUsername();
        String profile_pic_url = user.getProfile_pic_url();

        LogUtil.debug("HomeFragment", "profile_pic_url = " + profile_pic_url);
        CircleImageView portraitImageView = f.binding.g;
        int id = 2131165328;
        // Glide.with(f) binds the request to the fragment's lifecycle. The same resource id serves
        // as the image both while loading and when the load fails.
        Glide.with(f).load(profile_pic_url).placeholder(id).error(id).into(portraitImageView);

        f.binding.r.setText(login_id);

        // The follower and following rows take their raw totals from the user, formatted by
        // CommonUtils.formatCount, and their change values from the CompareModel.
        f.binding.d.setTvCount(CommonUtils.formatCount(user.getFollower_count()));
        InsCommonUtils.showRateDiff(f.binding.d.getImgTag(), f.binding.d.getTvIncrease(),
                compareModel.getFollowerCountIncrease());

        f.binding.e.setTvCount(CommonUtils.formatCount(user.getFollowing_count()));
        InsCommonUtils.showRateDiff(f.binding.e.getImgTag(), f.binding.e.getTvIncrease(),
                compareModel.getFollowingCountIncrease());

        int mediaCount = user.getMedia_count();
        // The post total adds media_count and geo_media_count. For example, 40 and 3 give 43,
        // which formatCount then turns into the displayed text.
        int postNum = mediaCount + user.getGeo_media_count();
        f.binding.m.setTvCount(CommonUtils.formatCount(postNum));
        InsCommonUtils.showRateDiff(f.binding.m.getImgTag(), f.binding.m.getTvIncrease(),
                compareModel.getPostCountIncrease());
    }


}
