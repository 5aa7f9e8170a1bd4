/*
 * Fills the binding.f card when a Pair of a CommonUser set and a CompareModel arrives. The set
 * size becomes the card's count, and the CompareModel's change for this figure goes to
 * showRateDiff. The card's click listener is replaced by a FunctionClickListener that carries the
 * set, the HOME_I_NOT_FOLLOW_BACK position and a title string.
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

public final class NotFollowBackObserver implements Observer {

    /**
     * A fragment.
     */
    public final HomeFragment fragment;

    public NotFollowBackObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        Pair<Set<CommonUser>, CompareModel> r = (Pair<Set<CommonUser>, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getINotFollowsBackMutableLiveData");
        Set<CommonUser> notFollowsBack = r.first;
        CompareModel compareModel = r.second;

        // The shown count is the set's size, so an empty set shows 0.
        f.binding.f.getNumberView().setTvCount(String.valueOf(notFollowsBack.size()));
        InsCommonUtils.showRateDiff(f.binding.f.getNumberView().getImgTag(),
                f.binding.f.getNumberView().getTvIncrease(),
                compareModel.getiNotFollowBackUsersNumIncrease());

        // A fresh listener is built on every update, so a click always opens the most recent set
        // rather than one captured earlier.
        f.binding.f.setOnClickListener(new FunctionClickListener(f,
                PurchasePositionEnum.HOME_I_NOT_FOLLOW_BACK.getPosition(), notFollowsBack,
                InsApplication.instance.getString(2131755115)));
    }


}
