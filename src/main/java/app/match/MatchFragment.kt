package app.match

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.global.GlobalState
import app.model.AppConfig
import app.navigation.Navigator
import app.picker.util.launch
import app.picker.util.repeatLaunch
import app.picker.util.toDisplaySize
import app.repo.MatchTask
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.FragmentMatchBinding
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MatchViewModel
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.FilterView.FilterViewState
import com.blankj.utilcode.util.ClickUtils
import kotlinx.coroutines.Job

/**
 * Screen that runs matching through the shared view model, lets the user change the filter, and
 * shows rotating copy text over a spinning icon while it is visible.
 */
class MatchFragment : BindingFragment<FragmentMatchBinding>(
    R.layout.fragment_match
) {
    /**
     * Scoped to the activity, so the filter, country and match state outlive this fragment's view.
     */
    private val viewModel by activityViewModels<MatchViewModel>()
    /**
     * Handle to the periodic copy-text loop; held so a restart or pause can cancel it.
     */
    private var repeatJob: Job? = null

    override fun isDarkStatusBar() = false

    override fun onBackPressed() {
        activity?.finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        UserLiveEvents.observeString(this) {
            binding.hint = it
        }

        // Recomputed on every user event, so the enabled state follows the current player type.
        UserLiveEvents.observeUser(this) {
            binding.enabled = UserManager.isPlayerTypeNonZero()
        }

        // Debounced click listeners (1 second)
        try {
            ClickUtils.applySingleDebouncing(binding.closeIcon, 1000L) {
                activity?.finish()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        GlobalState.configurationLive.observe(viewLifecycleOwner) { bindVigersView(it) }
        try {
            ClickUtils.applySingleDebouncing(binding.vigersView, 1000L) {
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Match state is cleared before the charge check, so the old state is already reset
            // even if executeMatch never runs.
            ClickUtils.applySingleDebouncing(binding.submitButton, 1000L) {
                viewModel.resetMatchState()
                Navigator.checkChargeThen { viewModel.executeMatch() }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.filterView.bindLifecycle(this, childFragmentManager)
        // The filter view starts from the values held in the view model, so earlier choices are
        // shown again.
        binding.filterView.setCurrentFilter(viewModel.filter.code)
        binding.filterView.setCurrentCountry(viewModel.country)
        // The position is mapped through Gender.fromCode before it is stored, and the match runs
        // again at once with the new filter.
        binding.filterView.setFilterChangeListener { pos, country ->
            viewModel.setEnabled(true)
            viewModel.filter = MatchTask.Gender.fromCode(pos)
            viewModel.country = country
            viewModel.executeMatch()
        }
        binding.filterView.setOnBackListener {
            viewModel.setEnabled(true)
            viewModel.executeMatch()
        }
        binding.filterView.stateLiveData.observe(this) { onFilterStateChanged(it) }
        setupTextSwitcher()
        startAnimations()
    }

    private fun bindVigersView(it: AppConfig) {
        binding.vigersView.observeLifecycle(viewLifecycleOwner)
    }

    /**
     * Any filter view state change pauses matching and clears its state; the change and back
     * listeners turn it on again.
     */
    private fun onFilterStateChanged(state: FilterViewState) {
        viewModel.setEnabled(false)
        viewModel.resetMatchState()
    }

    private fun setCopyWriteText() {
        // The configuration is loaded inside a coroutine; a null or empty content list, or a
        // hidden fragment, leaves the current text as it is.
        launch(lifecycleScope) {
            val configuration = GlobalState.loadAppConfiguration()
            val list = configuration.matchPageContent
            if (!list.isNullOrEmpty() && !isHidden) {
                binding.switcher.setText(list.random())
            }
        }
    }

    private fun setupTextSwitcher() {
        // The switcher calls this factory for each view it flips between, so both get the same
        // style.
        binding.switcher.setFactory { createTextView() }
    }

    private fun createTextView(): TextView {
        val textView = TextView(activity)
        with(textView) {
            textSize = 20f
            gravity = Gravity.CENTER
            // The extra spacing of 3 is converted with toDisplaySize, and the current multiplier
            // is kept.
            setLineSpacing(toDisplaySize(3).toFloat(), lineSpacingMultiplier)
            setTextColor(Color.WHITE)
        }
        return textView
    }

    private fun startAnimations() {
        startRepeat()
        rotateAnimator.start()
    }

    // Refreshes the copywriting text every 5 seconds
    private fun startRepeat() {
        // The previous loop is cancelled first, so repeated resumes never leave two loops running.
        cancelRepeatJob()
        repeatJob = lifecycleScope.repeatLaunch(5_000, block = {
            runCatching { setCopyWriteText() }.onFailure { it.printStackTrace() }
        })
    }

    private fun stopAnimations() {
        cancelRepeatJob()
        rotateAnimator.cancel()
    }

    /**
     * Lazy, so binding.backIcon is first read when the animation starts; one full turn takes 1500
     * ms and repeats without end.
     */
    private val rotateAnimator by lazy {
        ObjectAnimator.ofFloat(binding.backIcon, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 1500
        }
    }

    private fun cancelRepeatJob() {
        repeatJob?.cancel()
    }

    /**
     * Pairs with onResume: the loop and rotation stop and the match state is cleared while hidden,
     * then everything restarts on return.
     */
    override fun onPause() {
        super.onPause()
        stopAnimations()
        viewModel.resetMatchState()
    }

    override fun onResume() {
        super.onResume()
        startAnimations()
        viewModel.executeMatch()
    }
}
