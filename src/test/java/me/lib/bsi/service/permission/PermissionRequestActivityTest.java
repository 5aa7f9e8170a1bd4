/*
 * Robolectric tests of PermissionRequestActivity, which reads the permissions and request_code
 * extras from its intent. It requests the permissions not yet granted and finishes once a result
 * arrives for its own code, whether granted, refused or cancelled. It finishes at once when there
 * is nothing to ask, and a new intent makes it ask for that intent's permissions.
 */
package me.lib.bsi.service.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    /**
     * Uses request code 7 unless a test sends its own intent, and setup() runs the activity to
     * resumed so the request is made.
     */
    private ActivityController<PermissionRequestActivity> start(String... permissions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionRequestActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("request_code", 7);
        return Robolectric.buildActivity(PermissionRequestActivity.class, intent).setup();
    }

    @Test
    public void requestsMissingPermissionAndClosesWhenRefused() {
        PermissionRequestActivity activity = start(Manifest.permission.CAMERA).get();
        // Robolectric records the last permission request, which gives its code and its
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The screen stays open while the request is pending.
        assertFalse(activity.isFinishing());

        // A result for another request is ignored; a refusal closes the screen.
        activity.onRequestPermissionsResult(8, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnceTheRequestIsGrantedOrCancelled() {
        PermissionRequestActivity granted = start(Manifest.permission.CAMERA).get();
        granted.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());

        PermissionRequestActivity cancelled = start(Manifest.permission.CAMERA).get();
        // Empty arrays are what a cancelled request delivers, and they also finish the screen.
        cancelled.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aNewIntentAsksForItsOwnPermissions() {
        ActivityController<PermissionRequestActivity> controller = start(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionRequestActivity.class);
        intent.putExtra("permissions", new String[]{Manifest.permission.RECORD_AUDIO});
        intent.putExtra("request_code", 9);
        // newIntent hands the running activity a second intent, and it then requests RECORD_AUDIO
        // with code 9 instead of the first request.
        controller.newIntent(intent);

        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
    }

    @Test
    public void closesAtOnceWhenAllGrantedOrNoneGiven() {
        // CAMERA is granted before the activity starts, so there is nothing to request and the
        // activity finishes without making a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequestActivity granted = start(Manifest.permission.CAMERA).get();
        assertTrue(granted.isFinishing());
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
        // An empty permissions array also finishes the activity at once.
        assertTrue(start().get().isFinishing());
    }
}
