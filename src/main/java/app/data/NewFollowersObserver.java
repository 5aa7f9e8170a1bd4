/*
 * Refreshes the new-followers tile on the home screen whenever a (user set, comparison model) pair
 * is emitted. It shows the set's size as the count and the model's new-followers increase as the
 * change indicator. It then rebinds the tile's click to a listener holding that set. The casts
 * fail if the pair does not hold a Set and a CompareModel.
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

public final class NewFollowersObserver implements Observer {

    public final HomeFragment fragment;

    public NewFollowersObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {

        HomeFragment fragment = this.fragment;
        Pair pair = (Pair) it;
        LogUtil.d("HomeFragment", "HomeFragment receive getNewFollowersMutableLiveData");
        Set users = (Set) pair.first;
        CompareModel compareModel = (CompareModel) pair.second;
        // The count is the set's size, so an empty set shows 0.
        fragment.binding.newFollowersView.getNumberView().setTvCount(String.valueOf(users.size()));
        InsCommonUtils.showRateDiff(fragment.binding.newFollowersView.getNumberView().getImgTag(),
                fragment.binding.newFollowersView.getNumberView().getTvIncrease(),
                compareModel.getNewFollowersNumIncrease());
        View itemView = fragment.binding.newFollowersView;
        String title = InsApplication.instance.getString(2131755181);
        int position = PurchasePositionEnum.HOME_NEW_FOLLOWERS.getPosition();
        // Replacing the listener on every emission means a tap always opens the latest set.
        itemView.setOnClickListener(new FunctionClickListener(fragment, position, users, title));
    }
}
