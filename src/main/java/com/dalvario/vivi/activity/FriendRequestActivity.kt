/*
 * Shows the current user's friend requests as a paged list, loading each page through the API,
 * with accept and reject buttons on every row. A tap shows a loading dialog and calls the view
 * model. When the view model reports a shipId, the matching row's status becomes 1 after a confirm
 * or 2 after a refuse, and only that row is redrawn. Pressing back finishes with a result.
 */
package com.dalvario.vivi.activity

import androidx.activity.viewModels
import app.model.FriendRequest
import app.network.ApiClient
import app.ui.binding.RefreshTitleBinding
import app.ui.binding.AvatarItemBinding
import app.viewmodel.FriendRequestViewModel
import com.dalvario.vivi.base.PagingActivity
import com.dalvario.vivi.lite.R
import app.session.UserManager
import com.blankj.utilcode.util.ClickUtils
import io.common.base.paging.AbsPagingActivity

class FriendRequestActivity : PagingActivity<FriendRequest, AvatarItemBinding>() {

    private val viewModel by viewModels<FriendRequestViewModel>()

    override val itemLayoutId: Int
        get() = R.layout.adapter_friend_request

    override fun init() {
        binding.titleBar.setTitle(getString(R.string.friend_request))
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override suspend fun loadItems(page: Int, pageSize: Int) =
        ApiClient.apiService.getFriendRequestList(UserManager.getUserId(), page, pageSize)

    override fun isSameItem(oldItem: FriendRequest, newItem: FriendRequest): Boolean {
        // Rows are matched by userId, so two requests from the same user count as one item when
        // the list is diffed.
        return oldItem.userId == newItem.userId
    }

    override fun bindItem(
        holder: AbsPagingActivity<FriendRequest, RefreshTitleBinding, AvatarItemBinding>.ItemHolder,
        p: FriendRequest?,
        binding: AvatarItemBinding?
    ) {
        binding?.item = p

        // Clicks are debounced by 1000 ms
        binding?.acceptButton?.let {
            try {
                // Debouncing means repeated taps within one second trigger the action only once.
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    showLoadingDialog()
                    // The shipId sent here is what confirmResult later matches against to find the
                    // row to update.
                    viewModel.confirmRequest(p?.userId?.toString(), p?.shipId ?: return@applySingleDebouncing)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        binding?.rejectButton?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    // Refusing only acts while the status is still 0, so taps on a row already set
                    // to 1 or 2 are ignored.
                    if (p?.status == 0) {
                        showLoadingDialog()
                        viewModel.refuseRequest(p.shipId ?: return@applySingleDebouncing)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun initEvents() {
        viewModel.loadingState.observe(this) { isLoading ->
            setLoadingVisible(isLoading)
        }

        viewModel.confirmResult.observe(this) { shipId ->
            hideLoading()
            shipId?.let {
                // The status is changed on the snapshot's item in place and only its position is
                // redrawn, so the page is not reloaded.
                val items = getSnapshot().items
                val item = items.firstOrNull { it.shipId == shipId }
                item?.status = 1
                adapter.notifyItemChanged(items.indexOf(item))
            }
        }

        viewModel.refuseResult.observe(this) { shipId ->
            hideLoading()
            shipId?.let {
                val items = getSnapshot().items
                val item = items.firstOrNull { it.shipId == shipId }
                item?.status = 2
                adapter.notifyItemChanged(items.indexOf(item))
            }
        }
    }
}
