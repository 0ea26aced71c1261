/*
 * Shows the current user's friends as a paged list and offers a way into pending friend requests.
 * The base paging activity drives loading through loadItems and diffing through isSameItem, and
 * this class supplies the RecyclerView, refresh layout and state view from its own layout. Loading
 * the first page also refreshes a global unread count. init observes that count to show a badge,
 * and it reloads the list when the friend request screen returns.
 */
package com.dalvario.vivi.activity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.global.GlobalState
import app.model.Friend
import app.navigation.Navigator
import app.network.ApiClient
import app.picker.util.setVisible
import app.ui.binding.FriendsBaseBinding
import app.ui.binding.UserHeaderBinding
import app.util.FlagDrawables
import com.dalvario.vivi.lite.R
import io.common.base.paging.AbsPagingActivity
import io.common.widget.state.StateView
import app.session.UserManager
import com.blankj.utilcode.util.ClickUtils

class FriendActivity :
    AbsPagingActivity<Friend, FriendsBaseBinding, UserHeaderBinding>(
        true, true, 20, R.layout.activity_friend
    ) {

    override val itemLayoutId: Int
        get() = R.layout.adapter_friend

    /**
     * The list is fetched first and the count refresh comes after it, so if the request throws,
     * the count is not refreshed for that load.
     */
    override suspend fun loadItems(page: Int, pageSize: Int): List<Friend> {
        val list = ApiClient.apiService.getMyfriends(
            UserManager.getUserId(), page, pageSize
        )
        // Only page 1 refreshes the count, which covers the first load and each pull-to-refresh
        // but not loading later pages while scrolling.
        if (page == 1) {
            reloadCount()
        }
        return list
    }

    override fun isSameItem(oldItem: Friend, newItem: Friend): Boolean {
        return oldItem.userId == newItem.userId
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override val stateView: StateView
        get() = binding.stateView

    /**
     * Binds each row like the follow list does: the Friend, a flag resource id where 0 means no
     * flag, and a click that is debounced for one second and opens the user's profile.
     */
    override fun bindItem(
        holder: ItemHolder, item: Friend?, binding: UserHeaderBinding?
    ) {
        binding?.let {
            it.user = item
            val resId = FlagDrawables.flagResourceId(item?.countryCode)
            it.state = resId
            // getDrawable throws for resource id 0, so the badge is set only when a flag exists.
            if (resId != 0) {
                it.badge.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, resId
                    )
                )
            }
            val root = it.root
            try {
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

    fun reloadCount() {
        GlobalState.refreshMessageCount()
    }

    override fun init() {
        val requestText = binding.friendRequestText
        try {
            ClickUtils.applySingleDebouncing(requestText, 1000L) {
                // The list is refreshed whenever a result comes back, whatever its value, so
                // accepted requests appear as friends.
                launchForResult(FriendRequestActivity::class.java).observe(this) {
                    adapter.refresh()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The badge shows the latest count and is hidden when the count is zero or less.
        GlobalState.unreadCountLive.observe(this) {
            binding.friendCount.text = it.toString()
            binding.friendCount.setVisible(it > 0)
        }
    }
}
