/*
 * Routes the result of the second IP location lookup to the same listener the first lookup uses.
 * On success it copies the underscore-named country fields into the fields the primary handler
 * passes through untouched, then hands the response on. On failure it only logs and records an
 * analytics event, so the lookup chain ends after two attempts.
 */
package app.ip;

import app.http.callback.ResponseHandler;
import app.debug.log.DebugLog;
import app.logger.LogUtil;
import app.session.LocationReporter;
import app.tracker.AnalyticsTracker;

import me.analy.bs.inapi.request.api.ip.IPWebUtil;
import me.lib.bsi.http.ok.response.callback.ErrorData;

public final class IpLocationFallbackHandler extends ResponseHandler {
    public final IPWebUtil.Listener listener;

    public IpLocationFallbackHandler(IPWebUtil.Listener listener) {
        super(IPWebUtil.LocationResponse.class);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, Object result) {
        IPWebUtil.LocationResponse response = (IPWebUtil.LocationResponse)result;
        LogUtil.info("Logger", "IPWebUtil onSuccess = " + response.toString());
        // This service's response fills country_name and country_code. Copying them into
        // countryname and countrycode lets the listener read one pair of fields whichever service
        // answered.
        response.countryname = response.country_name;
        response.countrycode = response.country_code;
        ((LocationReporter) this.listener).onLocationResponse(response);
    }

    @Override
    public void onFailure(ErrorData error) {
        DebugLog.logDebug("GsonResponseHandler", error.toString());

        LogUtil.info("Logger", "IPWebUtil onFailure " + error.toString());
        AnalyticsTracker.instance.logEvent("app_user_ip_report_error");
    }
}
