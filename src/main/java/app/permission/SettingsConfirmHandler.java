/*
 * The confirm-button handler of the permission confirm dialog. It finds or adds a
 * PermissionFragment under the tag "PermissionFragment" to ask for the permissions again, then
 * relays values from the PermissionManagerSettingResult event into the request's LiveData. A new
 * fragment gets the permissions through its arguments, while an existing one gets them through
 * startPermissionRequest. The dialog is dismissed even when these steps throw.
 */
package app.permission;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.picker.PermissionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class SettingsConfirmHandler extends Lambda implements Function1 {
    public final FragmentManager manage;
    public final String[] permissions;
    public final LifecycleOwner owner;
    public final MutableLiveData<Boolean> data;

    public SettingsConfirmHandler(FragmentManager manage, String[] permissions, LifecycleOwner owner, MutableLiveData<Boolean> data) {
        super(1);
        this.manage = manage;
        this.permissions = permissions;
        this.owner = owner;
        this.data = data;

    }

    /**
     * Forwards each event value into the LiveData with postValue, so delivery stays on the main
     * thread.
     */
    public static final void postResult(MutableLiveData permissionLiveData, Boolean result) {
        Intrinsics.checkNotNullParameter(permissionLiveData, "$permissionLiveData");
        permissionLiveData.postValue(result);
    }

    public final void onConfirm(final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        FragmentManager manage = this.manage;
        String[] permissions = this.permissions;
        final LifecycleOwner owner = this.owner;
        final MutableLiveData data = this.data;
        try {
            Fragment existing = manage.findFragmentByTag("PermissionFragment");
            // A fragment under the tag that is not a PermissionFragment counts as absent, and a
            // new one is added.
            PermissionFragment permissionFragment = (existing instanceof PermissionFragment) ? (PermissionFragment) existing : null;
            if (permissionFragment == null) {
                FragmentTransaction beginTransaction = manage.beginTransaction();
                Fragment newFragment = new PermissionFragment();
                newFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("permissions", permissions)));
                final Unit unit = Unit.INSTANCE;
                // Commits synchronously, so the fragment exists before the subscription below, and
                // tolerates a host that has already saved its state.
                beginTransaction.add(newFragment, "PermissionFragment").commitNowAllowingStateLoss();
            } else {
                permissionFragment.startPermissionRequest(permissions);
            }
            // Ties the observer to owner's lifecycle and forwards every value on this channel into
            // data.
            LiveEventBus.get("PermissionManagerSettingResult", boolean.class).observe(owner, value -> postResult(data, value));
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Any failure in the fragment steps or the subscription is printed and swallowed, so
            // data may never receive a value.
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onConfirm((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
