/*
 * A stateless LiveData observer that casts each value to a Pair of InsFeedBasicInfo and
 * CompareModel, logs the receipt under the HomeFragment tag and reads both halves into locals.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.logger.LogUtil;

import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;

public final class InsFeedBasicInfoObserver implements Observer {

    /**
     * With no fields of its own, the single static instance can serve any number of registrations.
     */
    public static final InsFeedBasicInfoObserver instance = new InsFeedBasicInfoObserver();

    @Override
    public final void onChanged(Object t) {
        Pair<InsFeedInfo.InsFeedBasicInfo, CompareModel> f = (Pair<InsFeedInfo.InsFeedBasicInfo, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getInsFeedBasicInfoMutableLiveData");
        InsFeedInfo.InsFeedBasicInfo insFeedBasicInfo = f.first;
        CompareModel compareModel = f.second;

    }

}
