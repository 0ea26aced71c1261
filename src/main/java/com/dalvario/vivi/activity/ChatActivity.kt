/*
 * Shows a one-to-one chat screen for the id passed in the intent. That id is shared by a message
 * view model and a follow view model, and a chat fragment is added for it. Unread messages for the
 * id are cleared when the screen starts and again when it is released. For id "100001" only a flag
 * is set on the binding. For any other id the header binds to live user data, a profile fetch
 * starts, and three debounced taps open the profile, show a report/block/unfollow menu, or send a
 * friend request.
 */
package com.dalvario.vivi.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.chat.data.ChatDataManager
import app.chat.data.ChatDbManager
import app.match.ChatFragment
import app.navigation.Navigator
import app.picker.util.launch
import app.repo.FriendTask
import app.repo.UserInfoTask
import app.ui.binding.ActivityConversationBinding
import app.ui.dialog.DialogFactory
import app.viewmodel.FollowViewModel
import app.viewmodel.MessageViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FragmentUtils
import io.common.base.BaseBindingAdaptActivity

class ChatActivity : BaseBindingAdaptActivity<ActivityConversationBinding>(R.layout.activity_conversation) {

    private val chatViewModel: MessageViewModel by viewModels()
    private val relationViewModel: FollowViewModel by viewModels()


    /**
     * Without a "targetId" extra nothing is assigned, so both view models keep the ids they
     * already hold and blacklist status is not loaded.
     */
    override fun handleIntent(intent: Intent) {
        intent.getStringExtra("targetId")?.let {
            chatViewModel.targetId = it
            relationViewModel.userId = it
            relationViewModel.loadBlacklistStatus()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This relies on handleIntent having set targetId. The fragment receives the same id
        // through its arguments.
        ChatDbManager.clearUnReadMessage(chatViewModel.targetId)

        val fragment = ChatFragment()
        fragment.arguments = bundleOf("targetId" to chatViewModel.targetId)
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment_content)

        if (chatViewModel.targetId == "100001") {
            binding.isVip = true
        } else {
            binding.isVip = false
            val userInfoLiveData = ChatDataManager.getUserLiveData(chatViewModel.targetId)
            // Each emission updates the view model's user, the binding and the follow flag. A null
            // user leaves isFollowing false, which drops the unfollow entry from the menu.
            userInfoLiveData.observe(this) {
                chatViewModel.userInfo = it
                binding.userInfo = it
                relationViewModel.isFollowing = it?.follow == true
            }
            // Clicks are debounced to one per 1000 ms
            try {
                ClickUtils.applySingleDebouncing(binding.avatarView, 1000L) {
                    Navigator.openUserInfo(chatViewModel.targetId)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            lifecycleScope.launch {
                UserInfoTask.getUserProfile(chatViewModel.targetId)
            }
            try {
                ClickUtils.applySingleDebouncing(binding.genderIcon, 1000L) {
                    // The menu is rebuilt on every tap so it reflects the current follow and block
                    // state. Following gives three entries (report, block or unblock, unfollow);
                    // otherwise there are two.
                    val items = if (relationViewModel.isFollowing)
                        arrayOf<CharSequence>(
                            getString(R.string.report),
                            if (relationViewModel.isBlocked) getString(R.string.remove_from_blocked) else getString(
                                R.string.block
                            ),
                            getString(R.string.un_follow)
                        ) else
                        arrayOf<CharSequence>(
                            getString(R.string.report),
                            if (relationViewModel.isBlocked) getString(R.string.remove_from_blocked) else getString(
                                R.string.block
                            )
                        )

                    DialogFactory.createListDialog(
                        this,
                        items
                    ) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        // Because the list length varies, the chosen entry is matched by comparing
                        // its text with the string resources rather than by position.
                        val item = items[i]
                        if (item == getString(R.string.report)) {
                            launchActivity(ReportActivity::class.java, bundleOf("userId" to relationViewModel.userId))
                        } else if (item == getString(R.string.remove_from_blocked) || item == getString(R.string.block)) {
                            // Both the block and the unblock labels lead to the same toggle.
                            relationViewModel.toggleBlock()
                        } else if (item == getString(R.string.un_follow)) {
                            relationViewModel.follow(false)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                ClickUtils.applySingleDebouncing(binding.badgeIcon, 1000L) {
                    lifecycleScope.launch {
                        // If user info cannot be loaded, no friend request is sent.
                        val userInfo = chatViewModel.loadUserInfo() ?: return@launch
                        // A null friend value becomes "0" and parses to 0. A non-numeric value
                        // such as "abc" throws, is printed, and also falls back to 0.
                        val level = try {
                            (userInfo.friend ?: "0").toInt()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        } ?: 0
                        FriendTask.requireFriend(
                            userId = userInfo.id.toString(),
                            level = level,
                            name = userInfo.nickName ?: ""
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Clearing again on release covers messages that arrived while the screen was open.
        ChatDbManager.clearUnReadMessage(chatViewModel.targetId)

    }
}
