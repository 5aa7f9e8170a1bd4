package billing.internal;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zza;

/**
 * The billing library's log and reply helpers (billing 4.0.0 holds them in play_billing.zza).
 */
public class BillingUtil {

    public static void logVerbose(String tag, String msg) {
        zza.zzj(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        zza.zzk(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    /** The reply's RESPONSE_CODE. */
    public static int getResponseCode(Bundle response, String tag) {
        return zza.zza(response, tag);
    }

    /** The reply's DEBUG_MESSAGE, "" when it has none. */
    public static String getDebugMessage(Bundle response, String tag) {
        return zza.zzh(response, tag);
    }
}
