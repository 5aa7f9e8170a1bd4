package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings (Firebase is not served). */
public class FirebaseRemoteConfigSettings {

    public final long fetchTimeoutInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public static class Builder {
        public long fetchTimeoutInSeconds = 60;
    }
}
