/*
 * Shows a prompt whose three buttons each leave the screen through onBackPressed, which asks the
 * activity-scoped MatchViewModel to run a match. The back and turn-on buttons leave at once. The
 * ignore button first calls openAuto. openAuto shows a tip dialog and, on the IO dispatcher, sends
 * the user's match setting with the auto flag set to true. It then records matchAutoConfirm
 * locally and finally closes the dialog and leaves.
 */
package app.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogManager
import app.network.ApiClient
import app.picker.util.launchWithHandler
import app.session.UserManager
import app.ui.binding.DialogPromptBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MatchViewModel
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoMatchFragment : BindingFragment<DialogPromptBinding>(
    R.layout.fragment_auto_match
) {

    /**
     * Scoped to the host activity, so the match it runs can outlive this fragment's removal.
     */
    private val viewModel: MatchViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backIcon.singleClick {
            onBackPressed()
        }
        binding.ignoreText.singleClick {
            openAuto()
        }
        binding.turnOnText.singleClick {
            onBackPressed()
        }
    }

    fun openAuto() {
        lifecycleScope.launchWithHandler(
            block = {
                DialogManager.INSTANCE.showTip()
                withContext(Dispatchers.IO) {
                    // If no user can be loaded, city and showlocal are both null and are passed to
                    // the request as null.
                    val city = UserManager.getOrLoadUser()?.city
                    val showlocal = UserManager.getOrLoadUser()?.showlocal
                    ApiClient.apiService.updateSetting(UserManager.getUserId(), city, true, showlocal)
                    // The local flag is set only after updateSetting returns without throwing. A
                    // failed request skips this line but still reaches onFinally.
                    UserManager.updateUserInfoOnly { matchAutoConfirm = true }
                }
            },
            onFinally = {
                DialogManager.INSTANCE.dismissDialog()
                onBackPressed()
            }
        )
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    /**
     * Every way out of this screen runs a match before the fragment is removed: back, turn on, and
     * the end of openAuto whether its request succeeded or failed.
     */
    override fun onBackPressed() {
        viewModel.executeMatch()
        super.onBackPressed()
    }
}

/** Attaches a click listener debounced to 1000 ms; a failure while attaching it is only logged. */
private inline fun <reified T : View> T.singleClick(crossinline block: (T) -> Unit) {
    try {
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(this, 1000L, View.OnClickListener { block(it as T) })
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}
