/*
 * Displays the messages of one chat, using a sent or received row layout chosen by each message's
 * direction. convert binds a row in order: the body through a renderer, then the avatar, the time
 * label, and the sending and failure indicators. Bodies are drawn by renderers from
 * ProviderRegistry, which are keyed by objectName and cached on each row view. Tapping the failure
 * indicator moves the message to index 0 and resends it.
 */
package app.im

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.render.BaseMessageRenderer
import app.navigation.Navigator
import app.picker.util.loadImage
import app.picker.util.setVisible
import app.picker.util.show
import app.session.UserManager
import app.util.ChatTimeFormat
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import io.message.chat.db.model.Message
import io.rong.imlib.model.Message.MessageDirection
import io.rong.imlib.model.Message.SentStatus

/**
 * @descri: 消息
 */
class MessageAdapter(var userInfo: UserInfo?) :
    BaseDelegateMultiAdapter<Message, MessageAdapter.MessageViewHolder>(),
    LoadMoreModule {

    private var resendListener: ((Message) -> Unit)? = null

    init {
        // The resolver returns MessageDirection values as view types, and those values are mapped
        // here to the send and receive layouts.
        setMultiTypeDelegate(MessageItemTypeResolver())
        getMultiTypeDelegate()?.addItemType(
            MessageDirection.SEND.value, R.layout.item_send_message
        )?.addItemType(
            MessageDirection.RECEIVE.value, R.layout.item_receive_message
        )
        setDiffCallback(MessageDiffCallback())
    }

    class MessageItemTypeResolver : BaseMultiTypeDelegate<Message>() {
        override fun getItemType(data: List<Message>, position: Int): Int {
            return data[position].messageDirection.value
        }
    }

    public override fun convert(holder: MessageViewHolder, item: Message) {
        val isSend = item.messageDirection == MessageDirection.SEND
        holder.bindMessage(item)
        // The sender's own avatar comes from UserManager, and the other side's comes from the
        // userInfo passed to the constructor.
        holder.headView?.loadImage(
            if (isSend) UserManager.getOrLoadUser()?.userHeader else userInfo?.userHeader
        )
        holder.headView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    // Avatar taps on messages whose targetId is 100001 do nothing.
                    if (item.targetId == "100001") return@applySingleDebouncing
                    Navigator.openUserInfo(if (isSend) UserManager.getUserId() else item.targetId)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        val timeString = ChatTimeFormat.chatTimeString(item.sentTime)
        holder.timeView?.text = timeString
        // The last position always shows its time; any other row shows it only when
        // isTimeGapExceeded, given threshold 300, reports a gap to the next position. For example,
        // with five items position 4 shows its time, while position 2 is compared with position 3.
        if (holder.layoutPosition == data.size - 1) holder.timeView.show() else {
            val timeVisible = ChatTimeFormat.isTimeGapExceeded(
                item.sentTime,
                getItem(holder.layoutPosition + 1).sentTime, 300
            )
            holder.timeView.setVisible(timeVisible)
        }
        holder.loadingView?.setVisible(item.sentStatus == SentStatus.SENDING)
        holder.warningView?.visibility =
            if (item.sentStatus == SentStatus.FAILED) View.VISIBLE else View.GONE
        holder.warningView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    // The failed message is found by equality, moved to the front of data and the
                    // move is announced before the resend starts.
                    val indexOf = data.indexOf(item)
                    data.removeAt(indexOf)
                    data.add(0, item)
                    notifyItemMoved(indexOf, 0)
                    // With no resend listener set, the message goes to ChatMessageKt.sendDbMessage
                    // with false and null arguments.
                    if (resendListener == null) ChatMessageKt.sendDbMessage(
                        item,
                        false, null, null
                    ) else resendListener?.invoke(item)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setResendListener(resendListener: (Message) -> Unit) {
        this.resendListener = resendListener
    }

    /**
     * IM 消息
     */
    class MessageViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val headView = itemView.findViewById<ImageView>(R.id.head_view)
        private val contentLayout: LinearLayout = itemView.findViewById(io.rong.imlib.R.id.content)
        val timeView = itemView.findViewById<TextView>(R.id.time_send)
        val loadingView = itemView.findViewById<View>(R.id.location_loading)
        val warningView = itemView.findViewById<View>(R.id.warning)

        fun bindMessage(message: Message?) {
            val parent = itemView as ViewGroup
            // The content area is emptied on every bind, so a recycled row never keeps the
            // previous message's body.
            contentLayout.removeAllViews()
            val messageResourceName = message?.objectName ?: ""
            // The registry's version for the objectName is used as the view-tag key under which
            // this row caches its renderer.
            val version = ProviderRegistry.companion.getVersion(messageResourceName)
            var render = version?.let { itemView.getTag(it) as? BaseMessageRenderer }
            // A renderer is created only on a cache miss with a known version, so each row view
            // builds at most one renderer per version.
            if (render == null && version != null) {
                render = ProviderRegistry.companion.create(messageResourceName)
                itemView.setTag(version, render)
            }
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // With no renderer the row collapses to zero size, so unsupported messages take no
            // space. The other branch restores full width and wrapped height, because a recycled
            // view may arrive collapsed.
            if (render == null) {
                layoutParams.width = 0
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
                contentLayout.addView(render.inflateView(parent))
            }
            render?.bindData(parent, message)
        }
    }
}

/**
 * Two messages are the same item when their messageId matches, and they need rebinding when equals
 * differs.
 */
class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(
        oldItem: Message,
        newItem: Message
    ): Boolean = oldItem.messageId == newItem.messageId
    override fun areContentsTheSame(
        oldItem: Message,
        newItem: Message
    ): Boolean = oldItem == newItem
}
