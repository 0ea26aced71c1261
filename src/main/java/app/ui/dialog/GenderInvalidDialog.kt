/*
 * Prompts the user to replace their profile header image or change their gender. Each of three
 * views gets its own click handler, debounced to 1000 ms. One closes the dialog. One picks a
 * photo, uploads it and sets it as the header while a global tip is shown. One closes this dialog
 * and opens ModifyGenderDialog. Each registration has its own try/catch, so a failure in one still
 * lets the later ones register.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.picker.PhotoPickerKt
import app.picker.util.launch
import app.repo.UploadMediaTask
import app.repo.UserInfoTask
import app.ui.binding.DialogHeaderGenerInvalidBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

/**
 * The caller's manager is kept so the follow-up dialog can be shown after this one has already
 * dismissed itself.
 */
class GenderInvalidDialog(private val mFragmentMgr: FragmentManager) : BindingDialogFragment<DialogHeaderGenerInvalidBinding>(R.layout.dialog_header_gener_invalid, false, false, false) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        try {
            // A second tap within 1000 ms of the first is ignored.
            ClickUtils.applySingleDebouncing(binding.coverIcon, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.priceText, 1000L) {
                // Does nothing when the fragment has no activity.
                PhotoPickerKt.pickPhoto(activity ?: return@applySingleDebouncing, true, 1, "1:1") { image ->
                    lifecycleScope.launch {
                        DialogManager.INSTANCE.showTip()
                        // The upload finishes first, and its result is handed to uploadHeader.
                        UserInfoTask.uploadHeader(UploadMediaTask.instance.uploadImage(image))
                        // The global tip is closed before this dialog, and only after both network
                        // steps have returned.
                        DialogManager.INSTANCE.dismissDialog()
                        dismiss()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.tagText, 1000L) {
                // This dialog is closed first, then the gender dialog is shown through the stored
                // manager.
                dismiss()
                ModifyGenderDialog().showIn(mFragmentMgr)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
