/*
 * Fills the binding.p card when a Pair of a CommonUser set and a CompareModel arrives. The set
 * size is shown as the count, and the CompareModel's admirer change goes to showRateDiff. The
 * card's click listener becomes a FunctionClickListener holding the set, the HOME_SECRET_ADMIRE_ME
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

public final class SecretAdmirersObserver implements Observer {

    /**
     * A fragment.
     */
    public final HomeFragment fragment;


    public SecretAdmirersObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        HomeFragment f = fragment;
        Pair<Set<CommonUser>, CompareModel> r = (Pair<Set<CommonUser>, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getSecretAdmirerMutableLiveData");
        Set<CommonUser> secretAdmirers = r.first;
        CompareModel compareModel = r.second;

        // The count comes straight from the set size, so 0 is shown for an empty set.
        f.binding.p.getNumberView().setTvCount(String.valueOf(secretAdmirers.size()));
        InsCommonUtils.showRateDiff(f.binding.p.getNumberView().getImgTag(),
                f.binding.p.getNumberView().getTvIncrease(),
                compareModel.getSecretAdmireMeUsersNumIncrease());

        // Rebuilt on every update, so the listener opens the newest set of admirers.
        f.binding.p.setOnClickListener(new FunctionClickListener(f,
                PurchasePositionEnum.HOME_SECRET_ADMIRE_ME.getPosition(), secretAdmirers,
                InsApplication.instance.getString(2131755220)));
    }


}
