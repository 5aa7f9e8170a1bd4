/*
 * Holds the permission request for its caller in a window flagged as not touchable that also
 * ignores the back key. onCreate and onNewIntent both copy the "permissions" array and the
 * "request_code" int from the extras into the public fields, then call requestPermissionsIfNeeded.
 * That method finishes at once if nothing is missing, or asks the system for the missing
 * permissions. The system answer arrives in onRequestPermissionsResult, which finishes when its
 * code matches the stored one.
 */
package me.lib.bsi.service.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.permission.PermissionUtil;

import java.util.ArrayList;

/**
 * Asks for the permissions passed in its extras and closes itself when none are missing or the
 * request has its result.
 */
public class PermissionRequestActivity extends AppCompatActivity {
    /**
     * Set from the latest extras and kept as they are when a later intent has no extras.
     */
    public String[] permissions;
    public int requestCode;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE lets touches pass through to the windows behind this one, and
        // FLAG_WATCH_OUTSIDE_TOUCH also asks for outside-touch events.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Without extras the fields keep their values; on first creation those are null and 0, so
        // the check below finishes the activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permissions = bundle.getStringArray("permissions");
            requestCode = bundle.getInt("request_code", 0);
        }

        if (null == permissions || permissions.length <= 0) {
            finish();
        } else {
            requestPermissionsIfNeeded();
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For a reused instance, an intent without extras leaves the previous permissions and code
        // in place, and the same list is checked again.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            permissions = bundle.getStringArray("permissions");
            requestCode = bundle.getInt("request_code", 0);
        }

        if (null == permissions || permissions.length <= 0) {
            finish();
        } else {
            requestPermissionsIfNeeded();
        }
    }

    public final void requestPermissionsIfNeeded() {
        PermissionUtil.shouldShowRationale(this, permissions);
        // isAdd stays true only when every permission is granted or the device runs below Android
        // M, where runtime checks are skipped; in both cases nothing needs asking.
        boolean isAdd = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    isAdd = false;
                    break;
                }
            }
        }
        if (isAdd) {
            finish();
        } else {
            boolean allGranted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (!allGranted) {
                // Request what is missing, plus granted permissions that still ask for a rationale
                ArrayList<String> requestList = new ArrayList<>();
                // Example: CAMERA granted with no rationale pending and LOCATION denied gives
                // toRequest = {LOCATION}; if CAMERA also wanted a rationale, both would be asked.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || !shouldShowRequestPermissionRationale(permission))) {
                        continue;
                    }
                    requestList.add(permission);
                }
                // At least one permission was found missing above, so this array has at least one
                // entry.
                String[] toRequest = requestList.toArray(new String[requestList.size()]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Throws if the request code uses more than the lower 16 bits, so a code such
                    // as 70000 fails here before any dialog is shown.
                    validateRequestPermissionsRequestCode(requestCode);
                    requestPermissions(toRequest, requestCode);
                } else {
                    // Before Android M the result is delivered from the main thread
                    ActivityCompat.requestPermissions(this, toRequest, requestCode);
                }
            }
        }
    }

    /**
     * The body is empty and super is not called, so the back key cannot close the activity; only
     * finish() ends it.
     */
    @Override public void onBackPressed() {

    }

    /**
     * A result with a different request code is ignored. Any result for this request, granted,
     * refused or cancelled with empty results, closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The parameters shadow the fields, so this.requestCode is the stored code, and only a
        // matching result closes the activity.
        if (this.requestCode == requestCode) {
            finish();
        }
    }

}
