/*
 * Collects the nickname for the shared fill-info flow. The field is filled from the shared
 * nickname and copies every edit back into it, so an earlier entry reappears when the fragment is
 * recreated. Tapping titleText rejects a blank name; otherwise it asks
 * EditInfoViewModel.checkNickname and sets the shared errorCode to 1 when that emits. Focus
 * changes recolour the divider under the field.
 */
package app.match

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.picker.util.TextViewExtensionsKt
import app.ui.binding.InputBarBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.EditInfoViewModel
import app.viewmodel.FillInfoViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R

class FillNameFragment : BindingFragment<InputBarBinding>(R.layout.fragment_fill_name, false, false) {

    private val infoViewModel by activityViewModels<FillInfoViewModel>()

    private val nameViewModel by viewModels<EditInfoViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        // Debounced click: repeated taps within one second are ignored
        try {
            ClickUtils.applySingleDebouncing(binding.titleText, 1000L) {
                // A name of only spaces, such as "   ", counts as blank and sends no check.
                if (binding.nickName.text.isNullOrBlank()) {
                    ToastUtils.showShort(getString(R.string.complete_info_set_nickname))
                } else {
                    nameViewModel.checkNickname(binding.nickName.text.toString())
                        .observe(this) {
                            // Any emitted value sets the code, whatever its contents.
                            infoViewModel.errorCode = 1
                        }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.nickName.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChanged(v, hasFocus)
        }
        // The text is restored before the listener is added, so restoring it does not trigger a
        // write-back.
        binding.nickName.setText(infoViewModel.nickname)
        TextViewExtensionsKt.addTextChangedListener(binding.nickName) {
            // A null text becomes "" through orEmpty.
            infoViewModel.nickname = it?.toString().orEmpty()
        }
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        // A focused field gets the control colour, and an unfocused one gets a fixed grey.
        binding.divider.setBackgroundColor(
            if (hasFocus) {
                ColorUtils.getColor(R.color.control_color)
            } else {
                Color.parseColor("#D9D9D9")
            }
        )
    }
}
