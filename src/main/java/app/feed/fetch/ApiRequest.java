/*
 * Builds and sends the GET requests for API subclasses. fetch() takes the subclass's path and
 * query map, adds the session cookies and, when the A/B flag is on, a user agent from remote
 * config, then hands the request to HttpRequest. The ResponseHandler made inside fetch() turns
 * each outcome into an onError or onSuccess call on the inherited callback.
 */
package app.feed.fetch;

import android.webkit.CookieManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;

import app.ab.AbTestConfig;
import app.config.RemoteConfigHelper;
import app.http.callback.ResponseHandler;
import app.http.request.HttpRequest;
import me.analy.bs.inapi.response.InsBaseResponseData;
import me.lib.bsi.http.ok.response.callback.ErrorData;
import me.lib.bsi.service.config.data.AppCommonConfigBean;
import okhttp3.HttpUrl;

/**
 * A GET on the API: base URL + getPath(), getParams() as the query, the session's cookies from
 * the WebView. The answer is parsed into the subclass's type argument; a failed request or a
 * "fail" status reaches callback.onError with the message.
 */
public abstract class ApiRequest<R extends InsBaseResponseData> extends BaseFetcher<R> {

    /**
     * A system property named api.base.url, when set, replaces the default. The same value builds
     * the URL and keys the cookie lookup, so both follow the override.
     */
    public static String baseUrl() {
        return System.getProperty("api.base.url", "https://i.instagram.com/api/v1/");
    }

    public abstract Map<String, String> getParams();

    // A fresh UUID, with or without its dashes.
    public static String generateUUID(boolean dashes) {
        String uuid = UUID.randomUUID().toString();
        return dashes ? uuid : uuid.replace("-", "");
    }

    public void fetch() {
        // HttpUrl.get throws IllegalArgumentException if base plus path is not a valid http or
        // https URL. addQueryParameter encodes keys and values, so getParams() returns raw
        // strings.
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + getPath()).newBuilder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        HttpRequest request = new HttpRequest(url.build().toString());
        // Cookies are read for the base URL, not the full request URL. When none are stored, the
        // header is left out.
        String cookie = CookieManager.getInstance().getCookie(baseUrl());
        if (cookie != null) {
            request.headers.put("Cookie", cookie);
        }
        if (AbTestConfig.instance.getUseIosUa()) {
            AppCommonConfigBean.AbConfig abConfig = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAbConfig();
            request.headers.put("User-Agent", abConfig.getiOSUAPrefix() + abConfig.getiOSUASuffix());
        }
        // Reads the actual type argument of the runtime class's direct superclass, so Foo extends
        // FeedRequest<Bar> parses into Bar.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        request.enqueue(new ResponseHandler<R>(type) {
            @Override
            public void onSuccess(int code, R result) {
                // A null result, such as the one Gson gives for an empty body, is reported as an
                // error that carries the HTTP code.
                if (result == null) {
                    callback.onError(code, "empty response");
                } else if ("fail".equals(result.getStatus())) {
                    callback.onError(code, result.getMessage());
                } else {
                    callback.onSuccess(code, result);
                }
            }

            @Override
            public void onFailure(ErrorData error) {
                callback.onError(error.code, error.msg);
            }
        });
    }
}
