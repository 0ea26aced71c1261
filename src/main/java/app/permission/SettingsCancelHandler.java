/*
 * The cancel-button handler of the confirm dialog built by showRequestDialog. It dismisses the
 * dialog and posts false to the request's LiveData, so the request ends as not granted.
 */
package app.permission;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsCancelHandler extends Lambda implements Function1 {
    public final MutableLiveData<Boolean> data;

    public SettingsCancelHandler(MutableLiveData<Boolean> data) {
        super(1);
        this.data = data;
    }

    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        // postValue delivers false on the main thread to observers of the LiveData that
        // requestForActivity or requestForFragment returned.
        this.data.postValue(Boolean.valueOf(false));
    }

    @Override
    public Object invoke(Object dialog) {
        this.onCancel((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
