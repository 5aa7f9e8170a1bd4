/*
 * Fills the binding.l card when a Pair of a CommonUser set and a CompareModel arrives. The count
 * is the set's size, with the CompareModel's change rendered through showRateDiff. The card's
 * click listener becomes a FunctionClickListener holding the set, the HOME_NOT_FOLLOW_ME_BACK
 * position and a title string.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.logger.LogUtil;
import app.util.InsCommonUtils;

import java.util.Set;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.data.model.CompareModel;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public final class NotFollowMeBackObserver implements Observer {

    /**
     * A fragment.
     */
    public final HomeFragment fragment;

    public NotFollowMeBackObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        Pair<Set<CommonUser>, CompareModel> r = (Pair<Set<CommonUser>, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getNotFollowMeBackMutableLiveData");
        Set<CommonUser> notFollowMeBacks = r.first;
        CompareModel compareModel = r.second;

        // Uses the set size, so duplicates cannot inflate the number and an empty set shows 0.
        f.binding.l.getNumberView().setTvCount(String.valueOf(notFollowMeBacks.size()));
        InsCommonUtils.showRateDiff(f.binding.l.getNumberView().getImgTag(),
                f.binding.l.getNumberView().getTvIncrease(),
                compareModel.getNotFollowMeBackUsersNumIncrease());

        // Replaced on every update so that the listener always holds the latest set.
        f.binding.l.setOnClickListener(new FunctionClickListener(f,
                PurchasePositionEnum.HOME_NOT_FOLLOW_ME_BACK.getPosition(), notFollowMeBacks,
                InsApplication.instance.getString(2131755186)));
    }

}
