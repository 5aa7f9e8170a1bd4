/*
 * Counts how many activities are between onStart and onStop by acting as an Application activity
 * lifecycle callback. startedCount goes up on each start and down on each stop, so a value above
 * zero means at least one activity is started. The constructor keeps the listener in a field, and
 * the other callbacks do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public interface ForegroundListener {
    }
    
    // number of activities currently started
    public int startedCount = 0;
    public ForegroundListener listener;
    
    public ForegroundTracker(ForegroundListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
    
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
    
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        // When activity A opens B, B starts before A stops, so the count goes 1 to 2 and then back
        // to 1, never passing through 0.
        --startedCount;
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
    
    }
}
