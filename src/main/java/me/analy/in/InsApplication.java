package me.analy.in;

import android.app.Application;
import android.content.Context;

import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseApp;
import com.tencent.mmkv.MMKV;

import app.cache.KvStore;
import app.config.RemoteConfigFetchListener;
import app.config.RemoteConfigHelper;
import app.lifecycle.ForegroundTracker;
import app.session.LocationReporter;
import me.analy.bs.inapi.request.api.ip.IPWebUtil;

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
        // Launch count read by the rate prompt's conditions.
        KvStore.InstanceHolder.instance.put("mk_app_launch_num", KvStore.InstanceHolder.instance.getInt("mk_app_launch_num", 0) + 1);
        registerActivityLifecycleCallbacks(new ForegroundTracker(this));
        // The country picks the plans' price tier (mk_country_name), so it is asked for first.
        IPWebUtil.requestLocation(new LocationReporter());
        FirebaseApp.initializeApp(this);
        // Remote config values reach the app when this fetch completes.
        RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.Holder.INSTANCE;
        remoteConfigHelper.remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigFetchListener(
            remoteConfigHelper, null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
    }
}
