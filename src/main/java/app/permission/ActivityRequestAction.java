package app.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ActivityRequestAction extends Lambda implements Function0 {
    public final String[] permissions;
    public final FragmentActivity activity;
    public final String message;
    public final MutableLiveData<Boolean> data;

    public ActivityRequestAction(String[] permissions, FragmentActivity activity, String message, MutableLiveData<Boolean> data) {
        super(0);
        this.permissions = permissions;
        this.activity = activity;
        this.message = message;
        this.data = data;
    }

    /**
     * Falls back to the confirm dialog in the activity's support fragment manager, with the
     * activity as owner of the result observer. With a null message no dialog appears and false
     * is posted to data.
     */
    public final void requestWithDialog() {
        PermissionHelper permissionHelper = PermissionHelper.instance;
        String[] permissions = this.permissions;
        FragmentActivity activity = this.activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        PermissionHelper.requestWithDialog(permissionHelper, permissions, activity, supportFragmentManager, this.message, this.data);
    }

    @Override
    public Object invoke() {
        this.requestWithDialog();
        return Unit.INSTANCE;
    }
}
