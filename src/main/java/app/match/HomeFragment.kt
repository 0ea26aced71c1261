package app.match

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalvario.vivi.activity.MatchActivity
import com.dalvario.vivi.activity.MatchRecordActivity
import com.dalvario.vivi.lite.R
import common.click.ClickUtils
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
import app.image.utils.bindOnClick

class HomeFragment : BindingFragment<FilterBinding>(R.layout.fragment_home), View.OnClickListener {
    /**
     * Filter, country and media type live in this fragment-scoped model. The preview switch goes
     * to the activity-scoped model so the activity sees it.
     */
    private val homeViewModel: MatchViewModel by viewModels()
    private val matchViewModel: MainViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        UserLiveEvents.observeString(this) { label ->
            mBinding.label = label
        }

        UserLiveEvents.observeUser(this) { user ->
            mBinding.selected = UserManager.isPlayerTypeNonZero()
        }
        mBinding.filterView.bind(viewLifecycleOwner, childFragmentManager)

        mBinding.rootView.bindOnClick(this)
        mBinding.vip.bindOnClick(this)
        mBinding.matchRecord.bindOnClick(this)

        // Returning true consumes the long press, so releasing after one does not also fire
        // onClick and start a match.
        mBinding.rootView.setOnLongClickListener {
            true
        }
        mBinding.filterView.setFilterChangeListener { gender, country ->
            homeViewModel.filter = MatchTask.Gender.fromCode(gender)
            homeViewModel.country = country
        }
        // Debounced click (1 s); a failure while attaching the listener is only logged
        try {
            ClickUtils.setDebounceClick(mBinding.iconLeft, 1000L) {
                Navigator.openRecharge()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            homeViewModel.mediaType = if (checkedId == R.id.video) MatchTask.CallMode.Video else MatchTask.CallMode.Voice
            mBinding.position = homeViewModel.mediaType.code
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
            mBinding.rootView -> {
                // Both gates return before trackMatchClick, so a click is tracked only when the
                // match screen is actually launched.
                if (!HeaderGate.checkHeaderAndShow(childFragmentManager)) {
                    return
                }
                if (UserManager.isRestricted()) {
                    ForbidMatchDialog().showIn(childFragmentManager)
                    return
                }

                homeViewModel.trackMatchClick()
                // The match screen receives the latest selections from the radio group and the
                // filter listener.
                launchActivity(
                    MatchActivity::class.java,
                    bundleOf(
                        "callType" to homeViewModel.mediaType,
                        "filter" to homeViewModel.filter,
                        "country" to homeViewModel.country
                    )
                )
            }

            mBinding.vip -> {
                VipBuyDialog().showInCurrentActivity()
            }

            mBinding.matchRecord -> {
                launchActivity(MatchRecordActivity::class.java)
            }
        }
    }
}
