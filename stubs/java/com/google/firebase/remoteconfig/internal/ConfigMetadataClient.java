package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/** Stand-in for Firebase Remote Config's settings store (Firebase is not served). */
public class ConfigMetadataClient {

    private long fetchTimeoutInSeconds = 60;

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        fetchTimeoutInSeconds = settings.fetchTimeoutInSeconds;
    }

    public synchronized long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }
}
