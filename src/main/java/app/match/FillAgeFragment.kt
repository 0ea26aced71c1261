/*
 * Collects the user's birthday for the shared fill-info flow. Tapping the age view opens a date
 * dialog; the chosen text is shown, and the age computed from the date is stored in the shared
 * FillInfoViewModel only when it is at least 18. Otherwise the stored age is cleared. Tapping
 * priceView checks that both the shown text and the stored age are present, then sets the shared
 * errorCode to 2.
 */
package app.match

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.core.DateSelectDialog
import app.paging.AgeUtils
import app.ui.binding.DividerItemBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.FillInfoViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R

class FillAgeFragment : BindingFragment<DividerItemBinding>(R.layout.fragment_fill_age, false, false) {

    /**
     * Because this is scoped to the activity, sibling fill fragments see the age written here.
     */
    private val viewModel by activityViewModels<FillInfoViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        // Debounced click: repeated taps within one second are ignored
        try {
            ClickUtils.applySingleDebouncing(binding.priceView, 1000L) {
                // Both checks are needed because a rejected date leaves text in the view while the
                // stored age is empty.
                if (viewModel.age.isEmpty() || binding.age.text.isEmpty()) {
                    ToastUtils.showLong(getString(R.string.complete_info_set_birthday))
                } else {
                    viewModel.errorCode = 2
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.age, 1000L) {
                DateSelectDialog { time, date ->
                    binding.age.text = time
                    // The picked date is shown before the age check, so a rejected date stays
                    // visible while any earlier valid age is cleared.
                    val age = AgeUtils.calculateAge(date)
                    // For example, an age of 17 stores "" and shows the toast, while 18 stores
                    // "18".
                    if (age < 18) {
                        viewModel.age = ""
                        ToastUtils.showShort(getString(R.string.eighteen_years_old))
                    } else {
                        viewModel.age = age.toString()
                    }
                }.show(childFragmentManager, "age")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
