/*
 * A stateless LiveData observer that casts each value to a Pair of InsFeedAnalyticsInfo and
 * CompareModel, logs the receipt under the HomeFragment tag and reads both halves into locals.
 */
package app.data;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.logger.LogUtil;

import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsFeedInfo;

public final class InsFeedAnalyticsObserver implements Observer {

    /**
     * Holds no fields, so this one shared instance can be registered by every caller.
     */
    public static final InsFeedAnalyticsObserver instance = new InsFeedAnalyticsObserver();

    @Override
    public final void onChanged(Object t) {
        Pair<InsFeedInfo.InsFeedAnalyticsInfo, CompareModel> f = (Pair<InsFeedInfo.InsFeedAnalyticsInfo, CompareModel>) t;

        LogUtil.debug("HomeFragment",
                "HomeFragment receive getInsFeedAnalyticsInfoMutableLiveData");
        InsFeedInfo.InsFeedAnalyticsInfo insFeedAnalyticsInfo = f.first;
        CompareModel compareModel = f.second;
    }

}
