/*
 * Turns a text view into a send-code button that moves through normal, sending and sent states.
 * sendCode disables the button, shows a tip dialog and requests a code in the host activity's
 * lifecycle scope. On success it moves to the sent state, which starts a 60-step countdown that
 * restores the normal state when it finishes. An exception returns the button straight to normal.
 */
package com.dalvario.vivi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogManager
import app.picker.util.ActivityUtilsKt
import app.picker.util.launchWithHandler
import app.picker.util.repeatLaunch
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import app.repo.LoginRepo
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.Job

class SendCodeView@JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    /**
     * Looked up only on first use. The view must sit in a FragmentActivity's context, otherwise
     * the cast throws at that point.
     */
    private val activityLazy by lazy { ActivityUtilsKt.findActivity(context) as FragmentActivity }
    private var countDownJob: Job? = null

    private fun applyCodeBtnState(state: Int) {
        var color = 0
        // An unknown state returns before setTextColor and leaves the view unchanged. The sending
        // state keeps whatever text is already showing.
        when (state) {
            CODE_BTN_STATE_NORMAL -> {
                isClickable = true
                text = StringUtils.getString(R.string.send_code)
                color = ColorUtils.getColor(R.color.main_text_color)
            }

            CODE_BTN_STATE_SENDING -> {
                isClickable = false
                color = ColorUtils.getColor(R.color.grey_999)
            }

            CODE_BTN_STATE_SENT -> {
                isClickable = false
                color = ColorUtils.getColor(R.color.grey_999)
                startCountDown()
            }

            else -> return
        }
        setTextColor(color)
    }

    @SuppressLint("SetTextI18n")
    fun startCountDown() {
        // Cancelling first stops two countdowns from writing the text at once when the sent state
        // is entered again.
        countDownJob?.cancel()
        // Ticks once a second for 60 rounds; a tick index of 1 shows "59S". onFinally brings back
        // the normal state, which makes the button clickable again.
        countDownJob = activityLazy.lifecycleScope.repeatLaunch(
            intervalTime = 1000L, repeatCount = 60,
            block = { text = "${60 - it}S" },
            onFinally = { applyCodeBtnState(state = CODE_BTN_STATE_NORMAL) }
        )
    }

    fun sendCode(
        tel: String, type: String
    ) {
        applyCodeBtnState(state = CODE_BTN_STATE_SENDING)
        DialogManager.showTipWithDefaults(DialogManager.INSTANCE, null, null, 3, null)
        activityLazy.lifecycleScope.launchWithHandler(block = {
            LoginRepo.getCode(tel, type)
            applyCodeBtnState(state = CODE_BTN_STATE_SENT)
            DialogManager.INSTANCE.dismissDialog()
        }, onException = {
            applyCodeBtnState(state = CODE_BTN_STATE_NORMAL)
        })
    }

    companion object {
        /**
         * These are the only values applyCodeBtnState acts on; any other value is ignored.
         */
        const val CODE_BTN_STATE_NORMAL = 1
        const val CODE_BTN_STATE_SENDING = 2
        const val CODE_BTN_STATE_SENT = 3
    }
}
