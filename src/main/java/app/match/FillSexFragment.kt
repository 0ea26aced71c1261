/*
 * Lets the user pick one of two radio options and keeps the choice as "0" or "1" in a view model
 * shared with the host activity. On start it restores an earlier choice from that model. The label
 * click then checks that an option is picked and writes it back, together with errorCode 3.
 */
package app.match

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import app.ui.binding.FragmentFillSexBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.FillInfoViewModel

class FillSexFragment : BindingFragment<FragmentFillSexBinding>(R.layout.fragment_fill_sex, false, false) {

    private val viewModel: FillInfoViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        // Any stored value other than "0" or "1" leaves both radios unchecked, so the user has to
        // choose before moving on.
        if (!viewModel.sex.isBlank() && (viewModel.sex == "0" || viewModel.sex == "1")) {
            if (viewModel.sex == "1") {
                binding.secondRadio.isChecked = true
            } else if (viewModel.sex == "0") {
                binding.firstRadio.isChecked = true
            }
        }

        // Debounced click (1 s); a failure while attaching the listener is only logged
        try {
            ClickUtils.applySingleDebouncing(binding.label, 1000L) {
                if (!binding.secondRadio.isChecked && !binding.firstRadio.isChecked) {
                    ToastUtils.showShort(getString(R.string.complete_info_choose_sex))
                    return@applySingleDebouncing
                }

                // secondRadio maps to "1" and firstRadio to "0", the same mapping the restore
                // above uses.
                viewModel.sex = if (binding.secondRadio.isChecked) "1" else "0"
                viewModel.errorCode = 3
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
