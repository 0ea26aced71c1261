package app.match

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.picker.util.onTextChanged
import app.ui.binding.InputBarBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.EditInfoViewModel
import app.viewmodel.FillInfoViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import e.e.a.c.e_2
import e.e.a.c.f_2

class FillNameFragment : BindingFragment<InputBarBinding>(R.layout.fragment_fill_name) {

    private val infoViewModel by activityViewModels<FillInfoViewModel>()

    private val nameViewModel by viewModels<EditInfoViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        // Debounced click: repeated taps within one second are ignored
        try {
            e_2.b(mBinding.titleText, 1000L) {
                // Names made only of whitespace are rejected here and never reach checkNickname.
                if (mBinding.nickName.text.isNullOrBlank()) {
                    ToastUtils.y(getString(R.string.complete_info_set_nickname))
                } else {
                    nameViewModel.checkNickname(mBinding.nickName.text.toString())
                        .observe(this) {
                            // Any emitted value sets the code, because the result is not
                            // inspected. Each tap adds another observer.
                            infoViewModel.errorCode = 1
                        }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        mBinding.nickName.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChanged(v, hasFocus)
        }
        // The stored nickname is restored before the text listener is attached, so this setText
        // does not trigger it.
        mBinding.nickName.setText(infoViewModel.nickname)
        mBinding.nickName.onTextChanged {
            // Null text is stored as an empty string, never null.
            infoViewModel.nickname = it?.toString().orEmpty()
        }
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        // The divider takes the control colour while focused and a fixed grey otherwise.
        mBinding.divider.setBackgroundColor(
            if (hasFocus) {
                f_2.a(R.color.control_color)
            } else {
                Color.parseColor("#D9D9D9")
            }
        )
    }
}
