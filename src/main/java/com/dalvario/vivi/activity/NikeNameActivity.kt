/*
 * Edits a nickname: it fills the field from the "name" extra and mirrors each edit into the
 * binding. A debounced tap on the counter view asks EditInfoViewModel to check the text. Its
 * answer closes the screen, returning the current text under "nickName".
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.picker.util.onTextChanged
import app.ui.binding.InputPageBinding
import app.viewmodel.EditInfoViewModel
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingActivity

class NikeNameActivity : BaseBindingActivity<InputPageBinding>(R.layout.activity_nike_name) {

    private val viewModel: EditInfoViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(KeyboardObservable(this, null, null))

        intent.extras?.let {
            val userName = it.getString("name")
            binding.setText(userName)
        }
        val input = binding.nikeName
        // Each edit is pushed back through setText, so the bound value follows the field.
        input.onTextChanged { text ->
            binding.setText(text.toString())
        }
        val counter = binding.counterView
        try {
            // Taps within 1000 ms of the last one are ignored, so one check at most is sent per
            // second.
            ClickUtils.applySingleDebouncing(counter, 1000L) {
                viewModel.checkNickname(input.text.toString()).observe(this, this::onSaveResult)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onSaveResult(saved: Boolean) {
        // The field's current text is read at result time, so edits made while the check ran are
        // included.
        finishWithResult(bundleOf("nickName" to binding.nikeName.text.toString()))
    }

}
