/*
 * Fetch time, experiments and personalization metadata are stored, but only getConfigs reads any
 * back, unlike Firebase's class.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for Firebase Remote Config's set of values (Firebase is not served). */
public class ConfigContainer {

    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject containerJson = new JSONObject();

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments,
        JSONObject personalizationMetadata) throws JSONException {
        containerJson.put("configs_key", configsJson);
        containerJson.put("fetch_time_key", fetchTime.getTime());
        containerJson.put("abt_experiments_key", abtExperiments);
        containerJson.put("personalization_metadata_key", personalizationMetadata);
    }

    public JSONObject getConfigs() {
        return containerJson.optJSONObject("configs_key");
    }
}
