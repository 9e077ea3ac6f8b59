package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final List<String> told = new ArrayList<>();
    private final PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    private final PermissionCallback callback = new PermissionCallback() {
        public void onGranted() { told.add("granted"); }
        public void onDenied() { told.add("denied"); }
        public void onPermanentlyDenied() { told.add("permanently denied"); }
    };

    private void ask() {
        activity.checkPermissions(CAMERA, callback);
    }

    /** The system's permission screen returns its answer to the open request. */
    private void answer(int result) {
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, CAMERA)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void outcomes() {
        ask();
        answer(0);
        // Denied while the system no longer shows a rationale: "don't ask again".
        ask();
        answer(-1);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ask();
        answer(-1);
        // Asking while a request is open: the system answers the new one at once with nothing,
        // and the open one's answer then tells nothing.
        ask();
        ask();
        answer(0);
        // An answer to another request code tells nothing.
        ask();
        activity.onRequestPermissionsResult(7, CAMERA, new int[]{0});
        answer(0);
        // Held already: granted at once, nothing asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Object lastRequest = shadowOf(activity).getLastRequestedPermission();
        ask();
        assertSame(lastRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("granted", "permanently denied", "denied", "denied", "granted", "granted"), told);
    }
}
