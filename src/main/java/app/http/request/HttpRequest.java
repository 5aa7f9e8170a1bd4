/*
 * Sends a GET through one shared OkHttp client and delivers the outcome on the main thread through
 * AppGlobals' handler. enqueue() copies the headers into the request. OkHttp's callback then reads
 * the body on a background thread. A network error, a non-2xx status or an unreadable or
 * unparsable body goes to fail(), which posts an error event and then onFailure. Otherwise Gson
 * builds the handler's type and onSuccess is posted.
 */
package app.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.global.AppGlobals;
import app.http.callback.ResponseHandler;
import me.lib.bsi.http.ok.response.callback.ErrorData;
import me.lib.bsi.service.eventbus.EventMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * One GET request, sent with OkHttp off the main thread; the answer is parsed with Gson and handed
 * to the handler on the main thread.
 */
public class HttpRequest {

    /**
     * One client for every request, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public final String url;
    /**
     * Headers must be put before enqueue(), because they are copied into the built request at that
     * point. Insertion order is kept.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public <T> void enqueue(final ResponseHandler<T> handler) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no HTTP response, so it reports code 0. String.valueOf
                // turns a null exception message into the text "null".
                fail(handler, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        // An error body's JSON message field is preferred: a 400 with
                        // {"message":"x"} reports x, and otherwise the code and reason phrase,
                        // such as "400 Bad Request".
                        fail(handler, code, errorMessage(body, code + " " + response.message()));
                        return;
                    }
                    // Parsing runs on the OkHttp thread, so only the finished object is posted to
                    // the main thread.
                    final T result = GSON.fromJson(body, handler.type);
                    AppGlobals.HandlerHolder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(code, result);
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    fail(handler, code, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early return, and releases the response.
                    response.close();
                }
            }
        });
    }

    private void fail(final ResponseHandler<?> handler, int code, String msg) {
        final ErrorData error = new ErrorData(code, msg);
        // Every failure also goes out as an error event with its url.
        EventBus.getDefault().post(new EventMessage(msg, url));
        AppGlobals.HandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(error);
            }
        });
    }

    // The "message" of a JSON error body, else the fallback.
    private static String errorMessage(String body, String fallback) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("message")) {
                return json.getAsJsonObject().get("message").getAsString();
            }
        } catch (JsonParseException | IllegalStateException e) {
            // not JSON
        }
        return fallback;
    }
}
