/*
 * Screen for editing a signature: the title starts from the "sign" intent extra, follows each edit
 * of the sign field, and a debounced tap on the hint text finishes with the typed text as the
 * "sign" result.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.picker.util.onTextChanged
import app.ui.binding.BaseEditBinding
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingActivity

class SignatureActivity : BaseBindingActivity<BaseEditBinding>(R.layout.activity_signature) {

    override fun initData(savedInstanceState: Bundle?) {
        // Registered on the lifecycle so the keyboard observer follows this activity's lifecycle
        // events.
        lifecycle.addObserver(KeyboardObservable(this, null, null))

        intent.extras?.let {
            // Runs only when the launching intent has extras, so the title shows the incoming
            // signature.
            it.getString("sign").let { sign ->
                binding.setTitleText(sign)
            }
        }

        binding.sign.run {
            onTextChanged {
                // Keeps the title in step with the field as the user types.
                binding.setTitleText(it.toString())
            }

            // Sends back the field text under the same "sign" key that was read at launch.
            val onHintClick: (TextView) -> Unit = {
                finishWithResult(
                    bundleOf("sign" to binding.sign?.text.toString())
                )
            }
            // Debounced click: repeated taps within 1000 ms are ignored
            try {
                ClickUtils.applySingleDebouncing(binding.hintText, 1000L, View.OnClickListener { view ->
                    onHintClick(view as TextView)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
