/*
 * Shows the matched caller and lets the user join the call, with state shared through a
 * MatchViewModel scoped to the host activity. refreshMatch runs on init and whenever the fragment
 * becomes visible again. It binds the current caller, and it triggers the join click at once when
 * the loaded user has matchAutoConfirm set. The back action, the error text and the thumb view all
 * reset the match state and start a new match.
 */
package app.match

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import app.repo.MatchTask.CallMode
import app.global.GlobalState
import app.picker.util.hide
import app.picker.util.show
import app.session.UserManager
import app.ui.binding.FragmentMatchedBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MatchViewModel
import com.dalvario.vivi.activity.MatchActivity
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import io.agora.capture.preview.CameraManager

class MatchedFragment : BindingFragment<FragmentMatchedBinding>(R.layout.fragment_matched) {

    /**
     * Scoped to the activity, so this fragment and the activity read the same currentMatch and
     * mediaType.
     */
    private val viewModel by ViewModelLazy(
        MatchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    fun refreshMatch() {
        binding.timeText.show()
        binding.waitingView.hide()
        viewModel.currentMatch?.caller?.let {
            binding.source = it
            binding.playing = false
        }
        val user = UserManager.getOrLoadUser()
        if (user?.matchAutoConfirm == true) {
            // performClick runs the debounced join listener, so auto-confirm joins without user
            // input, and a second click within 1000 ms is ignored.
            binding.timeText.performClick()
        }
    }

    override fun initViews(bundle: Bundle?) {
        try {
            ClickUtils.applySingleDebouncing(binding.timeText, 1000L, View.OnClickListener {
                GlobalState.initialized = false
                // The cast requires the host to be a MatchActivity, or it throws
                // ClassCastException.
                viewModel.joinMatchedChannel(activity as MatchActivity)
                if (viewModel.mediaType == CallMode.Video) {
                    // Only video calls start a camera preview, drawn into videoSurface.
                    CameraManager.getInstance().startRtcPreview(binding.videoSurface)
                }
                binding.playing = true
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.errorText, 1000L, View.OnClickListener {
                onBackPressed()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.thumbView, 1000L, View.OnClickListener {
                onBackPressed()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        refreshMatch()
    }

    override fun onBackPressed() {
        // State is reset before executeMatch so the new match starts from a cleared state.
        viewModel.resetMatchState()
        viewModel.executeMatch()
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshMatch()
        } else {
            // Hiding stops playback, and showing again re-runs refreshMatch, which may auto-join
            // once more.
            binding.playing = false
        }
    }
}
