package com.google.firebase.remoteconfig;

import android.content.Context;

/** Stand-in for Firebase Remote Config's component (Firebase is not served): holds the default instance. */
public class RemoteConfigComponent {

    private final Context context;
    private FirebaseRemoteConfig defaultInstance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseRemoteConfig(context);
        }
        return defaultInstance;
    }
}
