/*
 * Hosts a BeautyControlView supplied from outside inside the container of its FrameBinding.
 * bindViews detaches the view from any earlier parent, sizes it to match the parent and adds it.
 * onDestroy releases it only when releaseOnDestroy is true, so a caller passing false keeps
 * ownership and can show the same view again.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BindingDialogFragment;
import app.picker.util.ViewExtensionsKt;
import app.ui.binding.FrameBinding;

import com.dalvario.vivi.lite.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.ui.BeautyControlView;

public final class BeautyDialog extends BindingDialogFragment<FrameBinding> {

    public final BeautyControlView beautyControlView;

    public final boolean releaseOnDestroy;

    public BeautyDialog(BeautyControlView beautyControlView, boolean releaseOnDestroy) {
        super(R.layout.dialog_beautiful, false, true, true, 2, null);
        Intrinsics.checkNotNullParameter(beautyControlView, "beautyControlView");
        this.beautyControlView = beautyControlView;
        this.releaseOnDestroy = releaseOnDestroy;
    }

    public /* synthetic */ BeautyDialog(BeautyControlView beautyControlView,
                                       boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: when bit 2 of i is set, the z value is ignored and
        // releaseOnDestroy defaults to true; for example, i = 2 gives true whatever z holds.
        this(beautyControlView, (i & 2) != 0 ? true : z);
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A View can have only one parent, so adding a view still attached to an earlier dialog's
        // container would throw IllegalStateException.
        ViewExtensionsKt.removeFromParent(beautyControlView);
        beautyControlView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        ((FrameBinding) getBinding()).container.addView(beautyControlView);
    }


    @Override
    public void onDestroy() {
        // release runs after the fragment's own teardown and is skipped when the caller kept
        // ownership.
        super.onDestroy();
        if (releaseOnDestroy) {
            beautyControlView.release();
        }
    }
}
