/*
 * Refreshes the lost-followers tile on the home screen whenever a (user set, comparison model)
 * pair is emitted. The count shown is the set's size and the change indicator uses the model's
 * lost-followers increase. A new click listener bound to that set replaces the old one. Casts
 * require the pair's first element to be a Set and its second a CompareModel.
 */
package app.data;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Set;

import app.logger.LogUtil;
import app.util.InsCommonUtils;
import me.analy.in.InsApplication;
import me.analy.in.data.model.CompareModel;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public final class LostFollowersObserver implements Observer {
    public final HomeFragment fragment;

    public LostFollowersObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        HomeFragment fragment = this.fragment;
        Pair pair = (Pair) it;
        LogUtil.d("HomeFragment", "HomeFragment receive getLostFollowersMutableLiveData");
        Set users = (Set) pair.first;
        CompareModel compareModel = (CompareModel) pair.second;
        fragment.binding.lostFollowersView.getNumberView().setTvCount(String.valueOf(users.size()));
        // Logs the same increase value that showRateDiff receives next, so the indicator can be
        // checked against the raw number.
        LogUtil.d("HomeFragment",
                " compareModel.getLostFollowersNumIncrease() = " + compareModel.getLostFollowersNumIncrease());
        InsCommonUtils.showRateDiff(fragment.binding.lostFollowersView.getNumberView().getImgTag(),
                fragment.binding.lostFollowersView.getNumberView().getTvIncrease(),
                compareModel.getLostFollowersNumIncrease());
        View itemView = fragment.binding.lostFollowersView;
        String title = InsApplication.instance.getString(2131755132);
        int position = PurchasePositionEnum.HOME_LOST_FOLLOWERS.getPosition();
        // Rebinding on each change keeps the tap tied to the newest set of lost followers.
        itemView.setOnClickListener(new FunctionClickListener(fragment, position, users, title));
    }
}
