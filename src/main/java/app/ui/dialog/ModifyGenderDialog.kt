/*
 * Lets the user pick a gender from a radio group and saves it through UserInfoTask.updateSex, then
 * closes. The radio listener only stores a code in gender, and the debounced confirm tap reads it,
 * so nothing is sent until a choice has been made.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.picker.util.loadingLaunch
import app.repo.UserInfoTask
import app.ui.binding.RadioGroupBinding
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

class ModifyGenderDialog : BindingDialogFragment<RadioGroupBinding>(
    R.layout.dialog_modify_gender, false, false, false
) {

    /**
     * Empty means no choice yet; holds "1" or "0" once a known button is checked.
     */
    private var gender: String = ""

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        val imageIcon = binding.imageIcon
        try {
            ClickUtils.applySingleDebouncing(imageIcon, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onGenderChanged(group, checkedId)
        }

        val textButton = binding.textButton
        try {
            ClickUtils.applySingleDebouncing(textButton, 1000L) {
                if (gender.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.gender_not_be_empty))
                    // Returns from the click lambda only, leaving the dialog open so the user can
                    // still choose.
                    return@applySingleDebouncing
                }

                lifecycleScope.loadingLaunch {
                    UserInfoTask.updateSex(gender)
                    // Dismisses only after updateSex finishes inside the loading coroutine.
                    dismiss()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        gender = when (checkedId) {
            R.id.boy -> "1"
            R.id.girl -> "0"
            else -> return
        }
    }
}
