package com.dalvario.vivi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogManager
import app.picker.util.findActivity
import app.picker.util.getStringFormatted
import app.picker.util.launchWithHandler
import app.picker.util.repeatLaunch
import app.picker.util.resolveColor
import app.repo.LoginRepo
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.Job

class SendCodeView@JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    /**
     * The view must be hosted in a FragmentActivity. Otherwise the cast throws on first use.
     */
    private val activityLazy by lazy { context.findActivity() as FragmentActivity }
    private var countDownJob: Job? = null

    /**
     * An unknown state returns early, leaving clickability, text and color unchanged.
     */
    private fun applyCodeBtnState(state: Int) {
        var color = 0
        when (state) {
            CODE_BTN_STATE_NORMAL -> {
                isClickable = true
                text = getStringFormatted(R.string.send_code)
                color = resolveColor(R.color.main_text_color)
            }

            CODE_BTN_STATE_SENDING -> {
                isClickable = false
                color = resolveColor(R.color.grey_999)
            }

            CODE_BTN_STATE_SENT -> {
                isClickable = false
                color = resolveColor(R.color.grey_999)
                // The countdown overwrites the text every second and then restores the NORMAL
                // state.
                startCountDown()
            }

            else -> return
        }
        setTextColor(color)
    }

    @SuppressLint("SetTextI18n")
    fun startCountDown() {
        // This cancels any running countdown so two jobs never write the text at once.
        countDownJob?.cancel()
        // The job is tied to the activity lifecycle, so it stops when the activity is destroyed.
        // It runs 60 ticks, one per second.
        countDownJob = activityLazy.lifecycleScope.repeatLaunch(
            periodMillis = 1000L, times = 60,
            action = { text = "${60 - it}S" },
            end = { applyCodeBtnState(state = CODE_BTN_STATE_NORMAL) }
        )
    }

    fun sendCode(
        tel: String, type: String
    ) {
        // The button is not clickable until the request ends, which prevents duplicate sends.
        applyCodeBtnState(state = CODE_BTN_STATE_SENDING)
        DialogManager.showTip()
        activityLazy.lifecycleScope.launchWithHandler(block = {
            LoginRepo.getCode(tel, type)
            applyCodeBtnState(state = CODE_BTN_STATE_SENT)
            DialogManager.dismissDialog()
        }, error = {
            applyCodeBtnState(state = CODE_BTN_STATE_NORMAL)
        })
    }

    companion object {
        const val CODE_BTN_STATE_NORMAL = 1
        const val CODE_BTN_STATE_SENDING = 2
        const val CODE_BTN_STATE_SENT = 3
    }
}
