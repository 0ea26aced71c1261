/*
 * A singleton entry point for runtime permission requests, each reporting its result through a
 * fresh MutableLiveData<Boolean>. requestForActivity and requestForFragment hand the permissions
 * to ActivityPermissions or FragmentPermissions with four callbacks: a rationale callback, one
 * posting false, an action opening the confirm dialog, and one posting true. The confirm dialog's
 * confirm button starts a PermissionFragment, and its cancel button posts false.
 * showRationaleDialog lets the user proceed with or cancel a paused request.
 */
package app.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;

import com.dalvario.vivi.lite.R;

import app.dialog.ConfigurableDialog;
import app.dialog.DialogManager;
import app.image.utils.permission.ActivityPermissions;
import app.image.utils.permission.FragmentPermissions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import permissions.dispatcher.PermissionUtils;

import permissions.dispatcher.PermissionRequest;

public final class PermissionHelper {

    /**
     * The shared instance the callback classes use to reach the dialog methods.
     */
    public static final PermissionHelper instance = new PermissionHelper();


    public final boolean hasPermissions(Context context, String[] permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Passes a copy of the array as varargs, so the caller's array is not handed to the
        // library.
        return PermissionUtils.hasSelfPermissions(context, Arrays.copyOf(permissions, permissions.length));
    }

    public final void showRequestDialog(final String[] permissions, final LifecycleOwner owner, final FragmentManager manage, final String message, final MutableLiveData<Boolean> data) {
        ConfigurableDialog dialog = null;
        // With a null message no dialog is built, so this path posts false to data directly.
        if (message != null) {
            DialogManager dialogManager = DialogManager.INSTANCE;
            // The confirm handler retries through PermissionFragment and relays its result into
            // data; the cancel handler dismisses the dialog and posts false.
            dialog = DialogManager.buildDialog(null, null, message, null, null, new SettingsConfirmHandler(manage, permissions, owner, data),
                    new SettingsCancelHandler(data), 27, null);
        } else {
            data.postValue(false);
        }
        // Applied only to a non-null dialog. It sets the confirm label and blocks dismissal by the
        // back key or an outside tap, so only a button press moves the request on.
        if (dialog != null) {
            dialog.setHint(StringUtils.getString(R.string.confirm));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Used while the library has the request paused for a rationale. Confirming resumes the
     * request with proceed; cancelling ends it with cancel.
     */
    public final void showRationaleDialog(final PermissionRequest request, final String message) {
        DialogManager dialogManager = DialogManager.INSTANCE;
        ConfigurableDialog dialog = DialogManager.buildDialog(null, null, message, null, null,
                new RationaleConfirmHandler(request), new RationaleCancelHandler(request), 27, null);
        if (dialog != null) {
            dialog.setHint(StringUtils.getString(R.string.confirm));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public final void requestInActivity(FragmentActivity activity, String[] permissions, String message, MutableLiveData<Boolean> data, boolean withRationale) {
        // The library gets a copy of the permissions, while the dialog action keeps the original
        // array for a later retry.
        ActivityPermissions.request(
                activity,
                Arrays.copyOf(permissions, permissions.length),
                new RationaleCallback(withRationale, message),
                new PostDeniedAction(data),
                new ActivityRequestAction(permissions, activity, message, data),
                new PostGrantedAction(data)
        );
    }

    public final void requestInFragment(Fragment fragment, String[] permissions, String message, MutableLiveData<Boolean> data, boolean withRationale) {
        // Same wiring as requestInActivity, but the dialog action uses the fragment's child
        // fragment manager.
        FragmentPermissions.request(
                fragment,
                Arrays.copyOf(permissions, permissions.length),
                new RationaleCallback(withRationale, message),
                new PostDeniedCallback(data),
                new FragmentRequestAction(permissions, fragment, message, data),
                new PostGrantedCallback(data)
        );
    }

    /**
     * 请求权限
     */
    public final MutableLiveData<Boolean> requestForFragment(Fragment fragment, String[] permissions, String message, boolean showRationaleDialog) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // data starts empty, so observers see nothing until a callback posts true or false.
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        try {
            requestInFragment(fragment, permissions, message, data, showRationaleDialog);
        } catch (Exception e) {
            // Any exception while starting the request is printed and swallowed, so the caller
            // still gets data, which may then never receive a value.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 请求权限
     */
    public final MutableLiveData<Boolean> requestForActivity(FragmentActivity activity, String[] permissions, String message, boolean showRationaleDialog) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        try {
            requestInActivity(activity, permissions, message, data, showRationaleDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    // Bit 4 of the mask resets the message, bit 8 enables the rationale dialog
    public static MutableLiveData requestForFragmentWithDefaults(PermissionHelper permissionHelper, Fragment fragment, String[] permissions, String message, boolean showRationaleDialog, int mask, Object marker) {
        // Example: mask 12 sets both bits, so message becomes null and showRationaleDialog becomes
        // true. With a null message, the rationale callback proceeds without a dialog and the
        // confirm path posts false. marker is ignored.
        if ((mask & 4) != 0) {
            message = null;
        }
        if ((mask & 8) != 0) {
            showRationaleDialog = true;
        }
        return permissionHelper.requestForFragment(fragment, permissions, message, showRationaleDialog);
    }

    // Bit 4 of the mask resets the message, bit 8 enables the rationale dialog
    public static MutableLiveData requestForActivityWithDefaults(PermissionHelper permissionHelper, FragmentActivity fragmentActivity, String[] permissions, String message, boolean showRationaleDialog, int mask, Object marker) {
        if ((mask & 4) != 0) {
            message = null;
        }
        if ((mask & 8) != 0) {
            showRationaleDialog = true;
        }
        return permissionHelper.requestForActivity(fragmentActivity, permissions, message, showRationaleDialog);
    }

    /**
     * A static bridge the request actions call to reach showRequestDialog on the given instance.
     */
    public static final void requestWithDialog(PermissionHelper $this, String[] permissions, LifecycleOwner owner, FragmentManager manage, String message, MutableLiveData data) {
        $this.showRequestDialog(permissions, owner, manage, message, data);
    }

    /**
     * A bridge the rationale callbacks use to open the rationale dialog.
     */
    public static final void showRationale(PermissionHelper $this, PermissionRequest request, String msg) {
        $this.showRationaleDialog(request, msg);
    }
}
