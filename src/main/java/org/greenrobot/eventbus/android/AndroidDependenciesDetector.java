/*
 * Checks whether the Android main looper is reachable by looking up android.os.Looper
 * reflectively, so the code also loads on a plain JVM.
 */
package org.greenrobot.eventbus.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 主线程探测仪
 */
public class AndroidDependenciesDetector {

    public static boolean isAndroidSDKAvailable() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // Returns true only when the class and method exist and the main looper is non-null;
            // any of the caught reflection failures falls through to false.
            return getMainLooper.invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
        return false;
    }
}
