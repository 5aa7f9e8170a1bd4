/*
 * Picks, once when the class loads, the EventBus's Android logger and main-thread support: only
 * when the Android SDK is detected does it build the implementation class reflectively, otherwise
 * implementation stays null.
 */
package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * AndroidComponents组件
 */
public abstract class AndroidComponents {

    public final Logger logger;
    public final MainThreadSupport defaultMainThreadSupport;
    public static final AndroidComponents implementation;

    static {
        AndroidComponents components = null;
        if (AndroidDependenciesDetector.isAndroidSDKAvailable()) {
            try {
                // Any failure here, from lookup to construction, is caught below and leaves
                // components null.
                @SuppressWarnings("unchecked") Class<? extends AndroidComponents> componentsImplClass = (Class<? extends AndroidComponents>) Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                components = componentsImplClass.getConstructor().newInstance();
            } catch (Throwable e) {
                // Not an android platform
            }
        }
        // Assigned once after the try, so the final field gets exactly one value on every path.
        implementation = components;
    }

    public AndroidComponents(Logger logger, MainThreadSupport defaultMainThreadSupport) {
        this.logger = logger;
        this.defaultMainThreadSupport = defaultMainThreadSupport;
    }
}
