package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.picker.util.addTextChangedListener
import app.ui.binding.BaseEditBinding
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import e.e.a.c.e_2
import io.common.base.BaseBindingActivity

class SignatureActivity : BaseBindingActivity<BaseEditBinding>(R.layout.activity_signature) {

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(KeyboardObservable(this))

        intent.extras?.let {
            // Plain let, not ?.let, so a missing "sign" extra still reaches titleText as null.
            it.getString("sign").let { sign ->
                mBinding.titleText(sign)
            }
        }

        mBinding.sign.run {
            addTextChangedListener {
                // Every edit replaces the title taken from the extras.
                mBinding.titleText(it.toString())
            }

            // Returns the text under the same "sign" key the screen reads on start.
            val onHintClick: (TextView) -> Unit = {
                finishWithResult(
                    bundleOf("sign" to mBinding.sign?.text.toString())
                )
            }
            // Debounced click: repeated taps within 1000 ms are ignored
            try {
                e_2.b(mBinding.hintText, 1000L, View.OnClickListener { view ->
                    onHintClick(view as TextView)
                })
            } catch (e: Throwable) {
                // Only logged, so the screen still opens if the listener fails to attach.
                e.printStackTrace()
            }
        }
    }
}
