/*
 * Handles the first IP location lookup, which is parsed into IPWebUtil.LocationResponse by the
 * base handler. A successful result goes straight to the listener. A failure is logged and
 * tracked, then starts one more request to a fallback URL. That request is handled by
 * IpLocationFallbackHandler with the same listener, so callers see a single callback either way.
 */
package app.ip;

import app.http.callback.ResponseHandler;
import app.debug.log.DebugLog;
import app.http.request.HttpRequest;
import app.logger.LogUtil;
import app.session.LocationReporter;
import app.tracker.AnalyticsTracker;

import me.analy.bs.inapi.request.api.ip.IPWebUtil;
import me.lib.bsi.http.ok.response.callback.ErrorData;

public final class IpLocationHandler extends ResponseHandler {
    public final IPWebUtil.Listener listener;

    public IpLocationHandler(IPWebUtil.Listener listener) {
        super(IPWebUtil.LocationResponse.class);
        this.listener = listener;
    }

    /**
     * The listener must also be a LocationReporter, because the parsed result is handed on through
     * that cast.
     */
    @Override
    public void onSuccess(int code, Object result) {
        IPWebUtil.LocationResponse response = (IPWebUtil.LocationResponse) result;
        LogUtil.info("Logger", "IPWebUtil onSuccess = " + response.toString());
        ((LocationReporter) this.listener).onLocationResponse(response);
    }

    @Override
    public void onFailure(ErrorData error) {
        DebugLog.logDebug("GsonResponseHandler", error.toString());

        LogUtil.info("Logger", "IPWebUtil onFailure " + error.toString());

        AnalyticsTracker.instance.logEvent("app_user_ip_report_error");
        // retry with the second location service
        HttpRequest request = new HttpRequest(System.getProperty("ip.lookup.fallback.url", "https://api.ip2location.io/?key=YOUR_IP2LOCATION_API_KEY&format=json"));
        request.enqueue(new IpLocationFallbackHandler(this.listener));
    }
}
