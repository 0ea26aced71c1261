package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.picker.pickPhoto
import app.picker.util.launch
import app.repo.UploadMediaTask
import app.repo.UserInfoTask
import app.ui.binding.ImageTextBinding
import com.dalvario.vivi.lite.R
import e.e.a.c.e_2

class HeaderInvalidDialog : BindingDialogFragment<ImageTextBinding>(R.layout.dialog_header_invalid) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        try {
            e_2.b(mBinding.logoImage, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            e_2.b(mBinding.captionText, 1000L) {
                // With no attached activity nothing happens.
                pickPhoto(activity ?: return@b, false) { image ->
                    lifecycleScope.launch {
                        // The tip covers the image upload and the header update, which run in that
                        // order before the dialog closes.
                        DialogManager.showTipWithDefaults()
                        UserInfoTask.uploadHeader(UploadMediaTask.uploadImage(image))
                        DialogManager.dismissDialog()
                        dismiss()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
