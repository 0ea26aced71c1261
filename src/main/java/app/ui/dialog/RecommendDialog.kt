/*
 * Shows recommended callers from GlobalState.loadRecommends() one at a time. showIn opens the
 * dialog only when that list is non-empty. bindViews pops an entry into video, and bindContent
 * fills the header and plays its video muted in a single shared player view. Tapping firstIcon, or
 * any callState update, runs the matching callback and closes the dialog, while secondText pops
 * and shows the next entry.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingDialogFragment
import app.global.GlobalState
import app.image.utils.WindowUtils
import app.model.Caller
import app.picker.util.launch
import app.picker.util.removeFromParent
import app.ui.binding.HeaderTitleBinding
import app.viewmodel.CallViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import io.library.video.PlayerManager
import android.view.View.OnClickListener

/**
 * onPositive runs when firstIcon is tapped; onNegative runs on each callState update; both are
 * followed by dismiss.
 */
class RecommendDialog(val onPositive: (() -> Unit)? = null, val onNegative: (() -> Unit)? = null) :
    BindingDialogFragment<HeaderTitleBinding>(R.layout.dialog_recommend, false, false, false) {
    private val viewModel by ViewModelLazy(
        CallViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private val playerManager by lazy {
        PlayerManager(requireContext())
    }
    /**
     * Caller currently on screen; stays null until bindViews pops the first entry.
     */
    private var video: Caller? = null

    private fun bindContent() {
        // Prefer the video cover, then the cover, then the user header image
        binding.setTitle(video?.videoCover.takeIf { !it.isNullOrEmpty() } ?: video?.cover.takeIf { !it.isNullOrEmpty() }
            ?: video?.userHeader)
        binding.setSubtitle(video?.nickName)

        // Detaching first lets a rebind from secondText add the same player view again, since
        // addView rejects a child that already has a parent.
        playerManager.player.removeFromParent()
        if (!video?.video.isNullOrBlank()) {
            binding.container.addView(playerManager.player)
            // video is a mutable property, so it is read again here and the return keeps the
            // non-null type.
            playerManager.startPlay(video?.video ?: return, true)
            playerManager.player.setMute(true)
        }
    }

    override fun bindViews(view: View, bundle: Bundle?) {
        // Back and outside taps cannot close the dialog, so it closes only through dismiss, called
        // from firstIcon, callState or an empty list.
        isCancelable = false
        lifecycleScope.launch {
            val memory = GlobalState.loadRecommends()
            if (memory.isNullOrEmpty()) {
                dismiss()
                return@launch
            }
            // Each pop consumes one recommendation, so later pops move through the list.
            video = GlobalState.loadRecommends().pop()
            playerManager.bindLifecycle(this@RecommendDialog)
            playerManager.player.setPlayerBackgroundColor(Color.TRANSPARENT)
            bindContent()
            try {
                ClickUtils.applySingleDebouncing(binding.firstIcon, 1000L, OnClickListener {
                    onPositive?.invoke()
                    dismiss()
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                // Asks for call permissions for the shown user with the fixed "2" argument; it
                // does nothing if the fragment has no activity or the user has no id.
                ClickUtils.applySingleDebouncing(binding.titleView, 1000L, OnClickListener {
                    viewModel.requestCallPermissions(
                        activity ?: return@OnClickListener,
                        video?.userId?.toString() ?: return@OnClickListener,
                        "2"
                    )
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            viewModel.callState.observe(this@RecommendDialog) {
                onNegative?.invoke()
                dismiss()
            }
            try {
                // Moves to the next recommendation; when none remain, the current one stays on
                // screen.
                ClickUtils.applySingleDebouncing(binding.secondText, 1000L, OnClickListener {
                    lifecycleScope.launch {
                        val memory = GlobalState.loadRecommends()
                        if (memory.isNullOrEmpty()) return@launch
                        video = GlobalState.loadRecommends().pop()
                        bindContent()
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        WindowUtils.setBackgroundTransparent(dialog?.window)
        // Fill the screen below the status bar
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()
            // Width uses the app screen width, while height subtracts the status bar from the full
            // screen height.
            width = ScreenUtils.getAppScreenWidth()
        }
    }

    override fun showIn(manager: FragmentManager) {
        // The list is checked in a coroutine, so the dialog appears only after loading finishes,
        // and never for an empty list.
        lifecycleScope.launch {
            val memory = GlobalState.loadRecommends()
            if (memory.isNullOrEmpty()) return@launch
            super.showIn(manager)
        }
    }
}
