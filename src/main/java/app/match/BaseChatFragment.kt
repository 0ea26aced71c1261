/*
 * Base for chat screens that list one target's messages newest-first, at index 0. initViews loads
 * the first page and builds the adapter in a coroutine. Until that finishes the adapter is null,
 * and onChanged drops incoming messages. The fragment registers with ChatObserver in beforeInit
 * and unregisters in onDestroy. In between, each pushed Message for the current target is either
 * inserted at the top or replaces the listed message with the same messageId. loadMoreMessages
 * appends older pages of 20, using the oldest listed sentTime as the cursor.
 */
package app.match

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.data.ChatDataManager
import app.chat.observer.ChatObserver
import app.chat.observer.Observer
import app.im.MessageAdapter
import app.im.ChatMessageKt
import app.picker.util.CommonUtilsKt
import app.picker.util.launch
import app.picker.util.setDefaultItemAnimator
import app.ui.lifecycle.BindingFragment
import app.viewmodel.MessageViewModel
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.R
import io.message.chat.db.model.Message

abstract class BaseChatFragment<VB : ViewDataBinding>(layoutId: Int) :
    BindingFragment<VB>(layoutId), Observer<Message> {

    var adapter: MessageAdapter? = null
    /**
     * Built on first use from the subclass's createRecyclerView, then reused by every later
     * access.
     */
    private val recyclerView by lazy { createRecyclerView() }
    abstract fun getChatTargetId(): String
    abstract fun createRecyclerView(): RecyclerView

    val chatViewModel by viewModels<MessageViewModel>()

    /**
     * Ignores null messages, messageId 0, pushes before the adapter exists, and messages for any
     * other target.
     */
    override fun onChanged(message: Message?) {
        message ?: return
        if (message.messageId == 0) return
        if (adapter == null) return

        if (message.targetId != getChatTargetId()) return

        val indexOfMessage = indexOfMessage(message)

        // An unseen messageId is new and goes on top. A known one is rewritten only when its
        // content differs.
        if (indexOfMessage == -1) {
            adapter!!.addData(0, message)
        } else if (message != adapter!!.data[indexOfMessage]) {
            adapter?.setData(indexOfMessage, message)
        }

        // Posted so the scroll runs after the adapter change is queued to the view.
        recyclerView.post { scrollToPosition2(0) }
    }

    /**
     * Linear scan returning the first index whose messageId matches, or -1 when there is no match
     * or no adapter.
     */
    fun indexOfMessage(message: Message): Int {
        val dataSet = adapter?.data ?: return -1
        var lastMsgIndex = -1
        for ((index, value) in dataSet.withIndex()) {
            if (value.messageId == message.messageId) {
                lastMsgIndex = index
                break
            }
        }
        return lastMsgIndex
    }

    /**
     * Open for subclasses. The default passes the message back to sendDbMessage with true and two
     * nulls.
     */
    open fun resend(message: Message) {
        ChatMessageKt.sendDbMessage(message, true, null, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        recyclerView.setDefaultItemAnimator()
        lifecycleScope.launch {
            // Target id "100001" gets a local user with the app logo instead of a loaded one
            val userInfo = if (getChatTargetId() == "100001") {
                UserInfo().apply {
                    id = "100001".toInt()
                    userHeader = CommonUtilsKt.resourceUri(R.drawable.logo)
                }
            } else {
                ChatDataManager.getUserSync(getChatTargetId())
            }
            // -1 serves as the cursor for the first page.
            val list = chatViewModel.loadMessages(getChatTargetId(), -1)
            adapter = MessageAdapter(userInfo)
            adapter!!.setList(list)
            adapter!!.setResendListener(this@BaseChatFragment::resend)
            recyclerView.adapter = adapter
            adapter?.loadMoreModule?.setOnLoadMoreListener(this@BaseChatFragment::loadMoreMessages)
            // Paging stays on only after a full first page. For example, 20 messages enables it,
            // while 12 leaves it off.
            adapter?.loadMoreModule?.isEnableLoadMore = list.size >= 20
        }


    }

    open fun scrollToPosition2(i: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }

    /**
     * The sentTime of the last listed (oldest) message is the cursor for the next page. An empty
     * list has no cursor, so no request is made.
     */
    private fun loadMoreMessages() {
        val msgs = adapter?.data ?: emptyList()
        val firstLastTime = msgs.lastOrNull()?.sentTime
        if (firstLastTime != null) {
            lifecycleScope.launch {
                val data = chatViewModel.loadMessages(getChatTargetId(), firstLastTime)
                // A short page, such as 7, ends paging. A page of 20 marks loading complete so
                // another request can follow.
                if (data.size < 20) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                // Older messages are appended at the bottom, after the current oldest.
                adapter?.addData(data)
            }
        } else {
            adapter?.loadMoreModule?.loadMoreEnd(true)
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }
    }

    override fun beforeInit() {
        super.beforeInit()
        // Reading value creates the shared ChatObserver if needed, before this fragment is added.
        ChatObserver.lazyInstance.value
            .addObserver(this)
    }

    override fun onDestroy() {
        ChatObserver.lazyInstance.value
            .removeObserver(this)
        super.onDestroy()
    }
}
