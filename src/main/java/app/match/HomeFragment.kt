/*
 * Runs the home screen that starts matching. It copies the user's label and player-type state from
 * UserLiveEvents into the binding. It also keeps a fragment-scoped MatchViewModel's filter,
 * country and call mode in step with the filter view and radio group. Clicking the root view
 * passes two checks, the header check and then the restriction check, before it launches
 * MatchActivity with those three values. Other clicks open the VIP dialog, the match record screen
 * or recharge.
 */
package app.match

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalvario.vivi.activity.MatchActivity
import com.dalvario.vivi.activity.MatchRecordActivity
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import app.navigation.Navigator
import app.repo.HeaderGate
import app.repo.MatchTask
import app.session.UserLiveEvents
import app.session.UserManager
import app.ui.binding.FilterBinding
import app.ui.dialog.ForbidMatchDialog
import app.ui.dialog.VipBuyDialog
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MainViewModel
import app.viewmodel.MatchViewModel
import app.image.utils.ClickBinder

class HomeFragment : BindingFragment<FilterBinding>(R.layout.fragment_home), View.OnClickListener {
    /**
     * Scoped to this fragment, unlike the MainViewModel below, which is shared with the host
     * activity.
     */
    private val homeViewModel: MatchViewModel by viewModels()
    private val matchViewModel: MainViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        UserLiveEvents.observeString(this) { label ->
            binding.label = label
        }

        UserLiveEvents.observeUser(this) { user ->
            binding.selected = UserManager.isPlayerTypeNonZero()
        }
        binding.filterView.bindLifecycle(viewLifecycleOwner, childFragmentManager)

        ClickBinder.bind(binding.rootView, this)
        ClickBinder.bind(binding.vip, this)
        ClickBinder.bind(binding.matchRecord, this)

        // Returning true consumes the long press, so holding the root view does nothing instead of
        // falling through to other long-click handling.
        binding.rootView.setOnLongClickListener {
            true
        }
        binding.filterView.setFilterChangeListener { gender, country ->
            homeViewModel.filter = MatchTask.Gender.fromCode(gender)
            homeViewModel.country = country
        }
        // Debounced click (1 s); a failure while attaching the listener is only logged
        try {
            ClickUtils.applySingleDebouncing(binding.iconLeft, 1000L) {
                Navigator.openRecharge()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Any checked id other than the video button selects Voice. The binding position and the
        // activity's preview both take the chosen mode's code.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            homeViewModel.mediaType = if (checkedId == R.id.video) MatchTask.CallMode.Video else MatchTask.CallMode.Voice
            binding.position = homeViewModel.mediaType.code
            matchViewModel.switchPreview(homeViewModel.mediaType.code)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.rootView -> {
                // Each check returns early, so the click is tracked and MatchActivity is launched
                // only when the header check passes and the user is not restricted.
                if (!HeaderGate.companion.checkHeaderAndShow(childFragmentManager)) {
                    return
                }
                if (UserManager.isRestricted()) {
                    ForbidMatchDialog().showIn(childFragmentManager)
                    return
                }

                homeViewModel.trackMatchClick()
                launchActivity(
                    MatchActivity::class.java,
                    bundleOf(
                        "callType" to homeViewModel.mediaType,
                        "filter" to homeViewModel.filter,
                        "country" to homeViewModel.country
                    )
                )
            }

            binding.vip -> {
                VipBuyDialog().showInCurrentActivity()
            }

            binding.matchRecord -> {
                launchActivity(MatchRecordActivity::class.java, null)
            }
        }
    }
}
