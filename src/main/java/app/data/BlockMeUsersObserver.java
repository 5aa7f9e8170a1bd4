/*
 * Refreshes the block-me tile on the home screen each time a (user set, comparison model) pair is
 * emitted. The count comes from the set's size and the change indicator from the model's increase
 * value. A new click listener carrying that same set replaces the previous one. The pair's first
 * element must be a Set and its second a CompareModel, or the casts throw.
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

public final class BlockMeUsersObserver implements Observer {

    public final HomeFragment fragment;

    public BlockMeUsersObserver(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {

        HomeFragment fragment = this.fragment;
        Pair pair = (Pair) it;
        LogUtil.d("HomeFragment", "HomeFragment receive getNewBlockMeUsersMutableLiveData");
        Set users = (Set) pair.first;
        CompareModel compareModel = (CompareModel) pair.second;
        // The count text is the set's size, so an empty set shows 0.
        fragment.binding.blockMeUsersView.getNumberView().setTvCount(String.valueOf(users.size()));
        InsCommonUtils.showRateDiff(fragment.binding.blockMeUsersView.getNumberView().getImgTag(),
                fragment.binding.blockMeUsersView.getNumberView().getTvIncrease(),
                compareModel.getBlockMeMeUsersNumIncrease());
        View itemView = fragment.binding.blockMeUsersView;
        String title = InsApplication.instance.getString(2131755047);
        int position = PurchasePositionEnum.HOME_BLOCK_ME_USERS.getPosition();
        // Setting a new listener on every emission binds the tap to the latest set, not to one
        // from an earlier emission.
        itemView.setOnClickListener(new FunctionClickListener(fragment, position, users, title));
    }
}
