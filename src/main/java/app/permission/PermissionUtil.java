package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * True when the system asks for a rationale for any of the permissions.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
