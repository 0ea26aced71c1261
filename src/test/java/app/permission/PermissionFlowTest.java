/*
 * Drives the camera permission flow through ActivityPermissions and PermissionHelper under
 * Robolectric. request starts a request whose three callbacks append denied, never or granted to
 * outcomes. answer hands the pending PermissionRequestFragment a result directly, so answer must
 * follow request. Each step idles the main looper so fragment transactions and posted callbacks
 * have run before the checks.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.image.utils.permission.ActivityPermissions;
import app.image.utils.permission.PermissionRequestFragment;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<String> outcomes = new ArrayList<>();

    private void request() {
        ActivityPermissions.request(activity, CAMERA, null,
                () -> add("denied"), () -> add("never"), () -> add("granted"));
        // Idling commits the fragment transaction, so answer finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns Unit.INSTANCE so the Java lambdas above can stand for callbacks that return Kotlin's
     * Unit.
     */
    private Unit add(String outcome) {
        outcomes.add(outcome);
        return Unit.INSTANCE;
    }

    private void answer(int result) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof PermissionRequestFragment);
        // Delivers the result straight to the fragment's callback. The shadow's granted set is
        // left unchanged, so the outcome follows this array alone.
        fragment.onRequestPermissionsResult(0x7E01, CAMERA, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestEndsGrantedDeniedOrNeverAskAgain() {
        request();
        answer(PackageManager.PERMISSION_GRANTED);
        // a refusal without a rationale due is a "don't ask again"
        request();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("granted", "never"), outcomes);
        // After each answer no fragment remains in the manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // With the permission already held, the request ends in granted without any answer step
        // and leaves no fragment.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        request();
        assertEquals("granted", outcomes.get(2));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void helperPostsTheOutcomeToItsLiveData() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // With the permission granted up front, the returned LiveData holds true once the looper
        // has run.
        androidx.lifecycle.MutableLiveData<Boolean> result = PermissionHelper.instance.requestForActivity(activity, CAMERA, "why", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getValue());
        assertTrue(PermissionHelper.instance.hasPermissions(activity, CAMERA));
        // hasPermissions reads the current grant state on each call, so revoking the permission
        // turns its answer to false.
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
        assertFalse(PermissionHelper.instance.hasPermissions(activity, CAMERA));
    }
}
