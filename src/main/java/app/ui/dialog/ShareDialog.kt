/*
 * Offers a single button that closes the dialog, loads the current user and opens the system share
 * sheet with text built from the share_links string and the user's shareUrl.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.picker.util.launch
import app.session.UserManager
import app.ui.binding.BaseTextBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.IntentUtils

class ShareDialog :
    BindingDialogFragment<BaseTextBinding>(R.layout.dialog_share, false, false, true) {
    override fun bindViews(view: View, bundle: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.textView, 1000L, View.OnClickListener {
                lifecycleScope.launch {
                    // The dialog closes before the user is loaded, and the coroutine keeps running
                    // after that to start the share intent.
                    dismiss()
                    val user = UserManager.getOrLoadUser()
                    startActivity(
                        IntentUtils.getShareTextIntent(
                            getString(
                                R.string.share_links,
                                user?.shareUrl.toString()
                            )
                        )
                    )
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
