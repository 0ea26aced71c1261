/*
 * Asks the user to replace an invalid profile header image. It has two debounced targets. The logo
 * closes the dialog. The caption picks a photo, uploads it and sets it as the header while a
 * global tip is shown, then closes. Each registration is wrapped in its own try/catch.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.picker.PhotoPickerKt
import app.picker.util.launch
import app.repo.UploadMediaTask
import app.repo.UserInfoTask
import app.ui.binding.ImageTextBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

class HeaderInvalidDialog : BindingDialogFragment<ImageTextBinding>(R.layout.dialog_header_invalid, false, false, false) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        try {
            // Taps within 1000 ms of the previous one are ignored.
            ClickUtils.applySingleDebouncing(binding.logoImage, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.captionText, 1000L) {
                // Skips picking when the fragment is detached; the second argument is false here,
                // unlike in GenderInvalidDialog.
                PhotoPickerKt.pickPhoto(activity ?: return@applySingleDebouncing, false, 1, "1:1") { image ->
                    lifecycleScope.launch {
                        DialogManager.INSTANCE.showTip()
                        // The uploaded image's result becomes the new header before the tip and
                        // the dialog are closed.
                        UserInfoTask.uploadHeader(UploadMediaTask.instance.uploadImage(image))
                        DialogManager.INSTANCE.dismissDialog()
                        dismiss()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
