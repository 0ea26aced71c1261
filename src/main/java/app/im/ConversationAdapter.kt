/*
 * Shows conversations in a paged RecyclerView list, one data-bound row per Conversation. Each bind
 * wires three handlers to the row. A debounced avatar tap opens the profile for the targetId. A
 * long press opens a pin or remove menu. A debounced row tap goes to the listener set through
 * setItemClickListener. Menu choices call RongIMClient; pinning is copied into ChatDbManager only
 * after the client reports success, while removal deletes the local row at once.
 */
package app.im

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.chat.data.ChatDbManager
import app.dialog.DialogManager
import app.navigation.Navigator
import app.paging2.PagingViewHolder
import app.ui.binding.MessageItemLayoutBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import io.message.chat.db.model.Conversation
import io.rong.imlib.RongIMClient

/**
 * Rows are matched by targetId, so one row per target is assumed, and any difference found by
 * equals rebinds that row.
 */
class ConversationAdapter(private val context: Context, private val showAvatar: Boolean = true) :
    PagingDataAdapter<Conversation, ConversationAdapter.ConversationViewHolder>(object :
        DiffUtil.ItemCallback<Conversation>() {
        override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
            oldItem.targetId == newItem.targetId

        override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
            oldItem == newItem
    }) {

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item  = getItem(position)
        holder.binding?.let {
            it.conversation = item
            it.unread = showAvatar
        }
        // Handlers are attached again on every bind because holders are recycled; each one
        // captures the item bound at that moment, and a null placeholder item makes them do
        // nothing.
        holder.binding?.avatarView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    item?.targetId?.let { it1 -> Navigator.openUserInfo(it1) }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        holder.itemView.setOnLongClickListener {
            item?.let { showConversationMenu(it) }
            // Returning true consumes the long press, so it does not also fire as a click.
            true
        }
        try {
            // The listener field is read only when the tap happens, so a listener set after
            // binding still gets taps, and while it is null taps are ignored.
            ClickUtils.applySingleDebouncing(holder.itemView, 1000L) { view ->
                item?.let { itemClickListener?.invoke(view, it) }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    inner class ConversationViewHolder(itemView: View) : PagingViewHolder(itemView) {
        val binding: MessageItemLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.message_item_layout, parent, false)
        return ConversationViewHolder(view)
    }

    fun showConversationMenu(conversation: Conversation) {

        val menus = if (!conversation.isTop) {
            val topMarker = StringUtils.getString(R.string.stick_to_top)
            val topDelete = StringUtils.getString(R.string.remove_from_chat_list)
            arrayOf(topMarker, topDelete)
        } else {
            val topMarker = StringUtils.getString(R.string.remove_from_top)
            val topDelete = StringUtils.getString(R.string.remove_from_chat_list)
            arrayOf(topMarker, topDelete)
        }
        DialogManager.INSTANCE.showList(context, menus) { dialog, which ->
            dialog.dismiss()
            val value = menus[which]
            // The choice is matched by its label text, not by its index, against strings loaded
            // again at this point and checked in this order.
            when (value) {
                StringUtils.getString(R.string.stick_to_top) -> setConversationTop(true, conversation)
                StringUtils.getString(R.string.remove_from_top) -> setConversationTop(false, conversation)
                StringUtils.getString(R.string.remove_from_chat_list) -> {
                    // Messages are cleared as a PRIVATE conversation with no callback, and the
                    // local conversation is deleted without waiting for the client.
                    RongIMClient.getInstance().clearMessages(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, conversation.targetId, null)
                    ChatDbManager.deleteConversation(conversation.targetId)
                }
            }
        }
    }

    private fun setConversationTop(isTop: Boolean, conversation: Conversation) {
        RongIMClient.getInstance().setConversationToTop(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, conversation.targetId, isTop, object :
            RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(aBoolean: Boolean) {
                // Local pinned state changes only on success, so a failed call leaves
                // ChatDbManager as it was.
                ChatDbManager.setConversationToTop(isTop, conversation.targetId)
            }

            override fun onError(e: RongIMClient.ErrorCode) {}
        })
    }

    private var itemClickListener: ((View, Conversation?) -> Unit)? = null

    fun setItemClickListener(itemClick: (View, Conversation?) -> Unit) {
        itemClickListener = itemClick
    }
}
