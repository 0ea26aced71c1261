/*
 * Reads a permissions array from its arguments and starts a request through PermissionRequester
 * with a fixed request code. When that code returns in onActivityResult, it checks whether every
 * listed permission is now granted and posts the boolean on the LiveEventBus channel
 * PermissionManagerSettingResult.
 */
package app.picker;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.dalvario.vivi.lite.R;
import app.permission.PermissionRequester;
import app.databinding.BindingBase;
import app.ui.lifecycle.BindingFragment;

import permissions.dispatcher.PermissionUtils;

public final class PermissionFragment extends BindingFragment<BindingBase> {


    /**
     * Ties the request started here to the result matched in onActivityResult. Both sides must use
     * this same value.
     */
    public final int requestCode = 38179;
    public String[] permissions;

    public PermissionFragment() {
        super(R.layout.fragment_image_picker, false, false, 6, null);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Without arguments nothing is requested, and permissions stays null, so onActivityResult
        // ignores every result.
        if (arguments != null) {
            String[] permissions = arguments.getStringArray("permissions");
            this.permissions = permissions;

            startPermissionRequest(permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or arriving before any permissions were set, only
        // reach super.
        if (requestCode == this.requestCode && null != permissions) {
            if (PermissionUtils.hasSelfPermissions(getContext(), permissions)) {
                LiveEventBus.get("PermissionManagerSettingResult").post(true);
            } else {
                LiveEventBus.get("PermissionManagerSettingResult").post(false);
            }

        }
    }


    /**
     * 快捷权限申请方式
     *
     * @param permissions 权限
     */
    public final void startPermissionRequest(String[] permissions) {


        // A null array, such as getStringArray returns when the "permissions" key is absent,
        // starts no request.
        if (null != permissions) {
            this.permissions = permissions;

            new PermissionRequester(this)
                    .startForResult(requestCode);
        }


    }
}
