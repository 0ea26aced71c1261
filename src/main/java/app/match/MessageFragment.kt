/*
 * initViews wires the binding to MessageViewModel and GlobalState. The paging flow feeds the
 * conversation adapter. The latest official message is wrapped in a Conversation for the top row.
 * The friend-request count toggles a dot.
 */
package app.match

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.global.GlobalState
import app.im.ConversationAdapter
import app.navigation.Navigator
import app.picker.util.setVisible
import app.ui.binding.FragmentMessageBindingImpl
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MessageViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.dalvario.vivi.activity.FriendActivity
import com.dalvario.vivi.lite.R
import io.message.chat.db.model.Conversation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The Messages tab: the official account's row (its latest message and unread count), the friends entry
 * with the friend-request dot, and the paged list of conversations; a row opens its chat.
 */
class MessageFragment : BindingFragment<FragmentMessageBindingImpl>(R.layout.fragment_message) {

    private val viewModel: MessageViewModel by viewModels()

    /**
     * Lazy, so requireContext runs only once the view exists; a null conversation click is
     * ignored.
     */
    private val adapter by lazy {
        ConversationAdapter(requireContext()).apply {
            setItemClickListener { _, conversation ->
                conversation?.let { Navigator.openChat(it.targetId, false) }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a paging snapshot still being submitted when a newer one
            // arrives; collection ends with the view's lifecycle.
            viewModel.getConversations().collectLatest { adapter.submitData(it) }
        }
        viewModel.getLatestMessage().observe(viewLifecycleOwner) { message ->
            binding.setConversation(Conversation().apply {
                targetId = SYSTEM_ID
                latestMessage = message?.content
                sentTime = message?.sentTime ?: 0
            })
        }
        binding.contentLayout.setOnClickListener { Navigator.openChat(SYSTEM_ID, false) }
        binding.pinButton.setOnClickListener { ActivityUtils.startActivity(FriendActivity::class.java) }
        // The dot shows only for a positive count, which refreshMessageCount below posts.
        GlobalState.unreadCountLive.observe(viewLifecycleOwner) { binding.deleteButton.setVisible(it > 0) }
        GlobalState.refreshMessageCount()
    }

    private companion object {
        /** The official account. */
        const val SYSTEM_ID = "100001"
    }
}
