package me.analy.in;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.lifecycle.ForegroundTracker;

/**
 * The application: keeps the contexts the app's parts reach statically and sets up at start what
 * they need.
 */
public class InsApplication extends Application implements ForegroundTracker.ForegroundListener {

    public static Context appContext;
    public static InsApplication instance;
    public static Context realContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        realContext = this;
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker(this));
    }
}
