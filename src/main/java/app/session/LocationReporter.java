package app.session;

import android.text.TextUtils;

import app.cache.KvStore;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import me.analy.bs.inapi.request.api.ip.IPWebUtil;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Keeps the country the IP lookup gave as mk_country_name (it picks the price tier of the plans)
 * and reports it.
 */
public class LocationReporter implements IPWebUtil.Listener {

    @Override
    public void onLocationResponse(IPWebUtil.LocationResponse response) {
        LogUtil.info("Logger", "LocationReporter country = " + response.countryname);
        if (!TextUtils.isEmpty(response.countryname)) {
            KvStore.InstanceHolder.instance.put("mk_country_name", response.countryname);
        }
        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put("countryname", response.countryname);
        builder.put("countrycode", response.countrycode);
        AnalyticsTracker.instance.logEventWithBundle("app_user_ip_report", builder);
    }
}
