/*
 * Dialog with a date picker that starts on 1 January 2000 and hands the chosen value to the caller
 * through confirmBlock. Cancel only closes; confirm passes both the picker's string and Date
 * forms, then closes.
 */
package app.core

import android.os.Bundle
import android.view.View
import app.dialog.BindingDialogFragment
import app.ui.binding.DatePickerBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import java.util.Date

class DateSelectDialog(private val confirmBlock:(year: String, date: Date)->Unit): BindingDialogFragment<DatePickerBinding>(R.layout.dialog_date_select, false, false, true) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.wdpPicker.setYearAndMonth(2000, 1)
        binding.wdpPicker.setSelectedDay(1)

        //页面点击事件的处理
        val cancelText = binding.cancelText
        try {
            ClickUtils.applySingleDebouncing(cancelText, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        
        val confirmText = binding.confirmText
        try {
            // The callback runs before dismiss, while the dialog is still shown; both buttons
            // ignore repeat taps within 1000 ms.
            ClickUtils.applySingleDebouncing(confirmText, 1000L) {
                val time = binding.wdpPicker.getCurrentTime()
                val date = binding.wdpPicker.getCurrentDate()
                confirmBlock(time, date)
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
