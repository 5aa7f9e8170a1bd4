package app.global;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, shared by every part that posts back to the UI.
 */
public final class AppGlobals {

    private AppGlobals() {
    }

    public static class HandlerHolder {

        public static final Handler handler = new Handler(Looper.getMainLooper());
    }
}
