package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

/**
 * Stand-in for the Firebase app (Firebase is not served): the one default app of the process,
 * giving out its components.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        componentRuntime = new ComponentRuntime(context);
    }

    /** Makes the default app, or returns it when it already exists. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    /** This stand-in's app is never deleted, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }
}
