/*
 * Shows a paged list of the current user's follows or fans, and switches between the two in place.
 * init reads the starting type from the intent extras and sets up the title bar, whose operate
 * button flips type, swaps the two labels and refreshes the adapter. loadItems reads type on every
 * load to choose the follow or fans endpoint, so type is the state that links the toggle to the
 * data. Each row shows the Friend and a country flag, and a debounced click on the row opens that
 * user's profile.
 */
package com.dalvario.vivi.activity

import androidx.core.content.ContextCompat
import app.model.Friend
import app.navigation.Navigator
import app.network.ApiClient
import app.ui.binding.BarrierBinding
import app.ui.binding.RefreshTitleBinding
import app.util.FlagDrawables
import com.dalvario.vivi.base.PagingActivity
import io.common.base.paging.AbsPagingActivity
import com.dalvario.vivi.lite.R
import app.session.UserManager
import com.blankj.utilcode.util.ClickUtils

class FollowAndFansActivity : PagingActivity<Friend, BarrierBinding>() {
    // 1 = follows, 2 = fans
    var type = 1


    override val itemLayoutId: Int
        get() = R.layout.adapter_follow_and_fans

    override fun init() {
        intent.extras?.let {
            // A missing extra keeps 1, and any value other than 1 loads fans in loadItems.
            type = it.getInt("type", 1)
        }
        binding.titleBar.setTitle(if (type == 1) {
            getString(R.string.my_follows)
        } else {
            getString(R.string.my_fans)
        })
        // The operate button always names the list that is not being shown, so tapping it means
        // "switch to the other list".
        binding.titleBar.setOperateText(if (type == 2) {
            getString(R.string.my_follows)
        } else {
            getString(R.string.my_fans)
        })

        binding.titleBar.setOnOperateListener {
            if (type == 1) {
                type = 2
                binding.titleBar.setTitle(getString(R.string.my_fans))
                binding.titleBar.setOperateText(getString(R.string.my_follows))
            } else {
                type = 1
                binding.titleBar.setTitle(getString(R.string.my_follows))
                binding.titleBar.setOperateText(getString(R.string.my_fans))
            }
            // The spinner is turned on by hand because this refresh is not started by a swipe, and
            // type is already changed, so the reload uses the new endpoint.
            binding.refreshLayout.isRefreshing = true
            adapter.refresh()
        }
    }

    /**
     * Rows are matched by userId, so a friend whose other fields change is updated in place rather
     * than treated as a new row.
     */
    override fun isSameItem(oldItem: Friend, newItem: Friend): Boolean {
        return oldItem.userId == newItem.userId
    }

    override suspend fun loadItems(page: Int, pageSize: Int): List<Friend> {
        return if (type == 1) {
            ApiClient.apiService.getFollowRecord(
                UserManager.getUserId(), page, pageSize
            )
        } else {
            ApiClient.apiService.getFansRecord(UserManager.getUserId(), page, pageSize)
        }

    }

    override fun bindItem(
        holder: AbsPagingActivity<Friend, RefreshTitleBinding, BarrierBinding>.ItemHolder, item: Friend?, binding: BarrierBinding?
    ) {
        binding?.info = item
        val resId = FlagDrawables.flagResourceId(item?.countryCode)
        binding?.position = resId
        // A result of 0 means no flag was found, and getDrawable would throw for it, so the icon
        // is left as it is.
        if (resId != 0) {
            binding?.leftIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, resId
                )
            )
        }
        binding?.root?.let { root ->
            try {
                // Taps within 1000 ms of the last one are ignored, so a double tap opens the
                // profile only once.
                ClickUtils.applySingleDebouncing(root, 1000L) {
                    item?.userId?.let { userId ->
                        Navigator.openUserInfo(userId)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
