package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config (Firebase is not served). Values are the in-app defaults
 * until a fetch activates what the config server serves. The server is the one named by the
 * system property remote.config.url (the stand-in server's /remote-config, answering
 * {"entries": {key: string}}); when it is unset there is nothing to fetch from.
 */
public class FirebaseRemoteConfig {

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    private final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** Completes with true when fetched values were activated, false when there was nothing to fetch. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            String url = System.getProperty("remote.config.url");
            if (url == null || url.isEmpty()) {
                return false;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int timeoutMillis = (int) (frcMetadata.getFetchTimeoutInSeconds() * 1000);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                JSONObject response = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
                JSONObject entries = response.optJSONObject("entries");
                activatedConfigsCache.put(new ConfigContainer(entries == null ? new JSONObject() : entries,
                    new Date(), new JSONArray(), new JSONObject()));
                return true;
            } finally {
                connection.disconnect();
            }
        });
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        String value = activatedConfigsCache.getString(key);
        if (value == null) {
            value = defaultConfigsCache.getString(key);
        }
        return value == null ? "" : value;
    }
}
