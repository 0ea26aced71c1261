/*
 * Tells the user that matching is restricted, reading the user's restrictMatch string as "end time
 * in millis,day count". bindViews formats the first part as the end date and picks the wording
 * from the day count. showIn shows the dialog only while that end time lies in the future.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog.BindingDialogFragment
import app.picker.util.hide
import app.session.UserManager
import app.ui.binding.ShapedTextBinding
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalvario.vivi.lite.R

class ForbidMatchDialog : BindingDialogFragment<ShapedTextBinding>(R.layout.dialog_forbid_match, false, false, false) {
    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // With no user or no value, both parts fall back to 0, giving the epoch date and the
        // singular wording.
        val restrictMatch = UserManager.getOrLoadUser()?.restrictMatch ?: "0,0"
        val firstValue = restrictMatch.split(",")[0].toLongOrNull() ?: 0
        val secondValue = restrictMatch.split(",")[1].toIntOrNull() ?: 0
        binding.secondText.text = TimeUtils.millis2String(firstValue, "MM/dd/yyyy\nHH:mm:ss")
        val forbidText = getString(R.string.text_forbid_match_content)


        // For example, 1 gives "… 1 day" (0 and negatives do too), and 30 gives "… 30 days". A
        // value of 365 or more switches to the permanent wording and hides both date lines.
        val firstText = when {
            secondValue <= 1 -> "$forbidText $secondValue day"
            secondValue in ((1 + 1)..(365 - 1)) -> "$forbidText $secondValue days"
            else -> {
                binding.secondText.hide()
                binding.thirdText.hide()
                getString(R.string.text_forever_forbid_match)
            }
        }
        try {
            ClickUtils.applySingleDebouncing(binding.shapedLabel, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.firstText.text = firstText
    }

    override fun showIn(manager: FragmentManager) {
        val restrictMatch = UserManager.getOrLoadUser()?.restrictMatch
        if (restrictMatch.isNullOrBlank()) {
            return
        }
        try {
            val value = restrictMatch.split(",")[0].toLongOrNull() ?: 0
            // A blank, unparsable or past end time leaves the dialog unshown; for example, an
            // unparsable value becomes 0 and fails the first test.
            if (value > 0 && value > System.currentTimeMillis()) {
                super.showIn(manager)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
