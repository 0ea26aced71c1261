/*
 * Player-side variant that only displays the configured time gift in an action sheet and sends
 * nothing. The price on the confirm button depends on UserManager.isPlayerTypeNonZero().
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.global.GlobalState
import app.picker.util.launch
import app.session.UserManager
import app.ui.binding.ActionSheetBinding
import com.dalvario.vivi.lite.R

class MatchDelayPlayerDialog : BindingDialogFragment<ActionSheetBinding>(
    R.layout.dialog_player_match_delay, false, false, false
) {
    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        launch(lifecycleScope) {
            val config = GlobalState.loadAppConfiguration()
            val timeGift = config.timeGift
            binding.menuItem = timeGift

            // The defaults "200" and "100" apply when the time gift or its price is null.
            binding.confirmButton.text =
                if (UserManager.isPlayerTypeNonZero()) timeGift?.payerMoney ?: "200" else timeGift?.userMoney ?: "100"
        }
    }
}
