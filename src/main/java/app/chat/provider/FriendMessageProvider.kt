/*
 * Renders a friend-request chat message as a bubble that shows either accept and refuse buttons or
 * a result label. bindData inflates the view, reuses or creates the view holder kept in the view's
 * tag, and then styles the bubble by message direction. Each button is debounced and launches a
 * main-dispatcher coroutine that calls FriendTask.updateFriendShip, writes the new status into the
 * content, saves the message and swaps the buttons for the label. When the content is not a
 * FriendMessage, the bubble is inflated but left unstyled and unbound.
 */
package app.chat.provider

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.render.BaseMessageRenderer
import app.chat.render.MessageBinding
import app.conversation.updateMessage
import app.picker.util.appScope
import app.picker.util.getStringFormatted
import app.picker.util.hide
import app.picker.util.loadingLaunch
import app.picker.util.setVisible
import app.picker.util.show
import app.repo.FriendTask
import com.blankj.utilcode.util.ClickUtils
import com.dalvario.vivi.im.content.FriendMessage
import com.dalvario.vivi.lite.R
import io.message.chat.db.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

@MessageBinding(messageContent = FriendMessage::class)
class FriendMessageProvider : BaseMessageRenderer() {
    override fun bindData(parent: ViewGroup, message: Message?) {
        val content = message?.content
        val messageContent = content as? FriendMessage
        val bubbleContainer = inflateView(parent)
        // The holder is stored in the view's tag on first bind, so later binds of a reused view
        // skip the findViewById lookups.
        var provider = bubbleContainer.tag as? FriendMessageViewHolder ?: FriendMessageViewHolder(bubbleContainer).also {
            bubbleContainer.tag = it
        }
        messageContent?.let {
            // Sent messages get the send drawable and white text, and received ones get the
            // received drawable with a white tint and dark text. The tint replaces the drawable's
            // own colour.
            if (message?.messageDirection == io.rong.imlib.model.Message.MessageDirection.SEND) {
                bubbleContainer.apply {
                    setBackgroundResource(R.drawable.message_send_icon)
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7D7D7D"))
                }
                provider.contentText.setTextColor(Color.WHITE)
            } else {
                bubbleContainer.apply {
                    setBackgroundResource(R.drawable.message_recived_icon)
                    backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                }
               provider.contentText.setTextColor(Color.parseColor("#333333"))
            }

            // The buttons show only while the message is a pending request. The label needs a
            // non-empty status and no pending request: for example, isRequest false, status "1"
            // and isFriend true shows the label reading "added".
            provider.actionContainer.setVisible(it.isRequest)
            provider.completeView.setVisible(!it.status.isNullOrEmpty() && !it.isRequest)
            provider.completeView.text = when {
                it.isFriend -> getStringFormatted(R.string.added)
                it.isRefused -> getStringFormatted(R.string.refused)
                else -> ""
            }
            provider.contentText.text = it.summary
            // If userId or shipId is null, this returns before any network call. Otherwise it
            // sends code 2, stores "2" as the status, reassigns the content and persists it. It
            // then updates the views directly, so the result shows without waiting for a rebind.
            val onRefuse: (TextView) -> Unit = {
                (appScope + Dispatchers.Main).loadingLaunch {
                    val userId = messageContent?.userId ?: return@loadingLaunch
                    val shipId = messageContent?.shipId ?: return@loadingLaunch
                    FriendTask.updateFriendShip(userId, shipId, 2)
                    messageContent?.status = "2"
                    message?.content = messageContent
                    message?.updateMessage(false)
                    provider.completeView.show()
                    provider.actionContainer.hide()
                    provider.completeView.text = getStringFormatted(R.string.refused)
                }
            }
            // Failures while attaching the listener are printed rather than thrown, so the rest of
            // the binding still runs.
            try {
                ClickUtils.applySingleDebouncing(provider.refuseView, 1000L) { view -> onRefuse(view as TextView) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // This mirrors the refuse handler, using code 1, status "1" and the added label.
            val onConfirm: (TextView) -> Unit = {
                (appScope + Dispatchers.Main).loadingLaunch {
                    val userId = messageContent?.userId ?: return@loadingLaunch
                    val shipId = messageContent?.shipId ?: return@loadingLaunch
                    FriendTask.updateFriendShip(userId, shipId, 1)
                    messageContent?.status = "1"
                    message?.content = messageContent
                    message?.updateMessage(false)
                    provider.completeView.show()
                    provider.actionContainer.hide()
                    provider.completeView.text = getStringFormatted(R.string.added)
                }
            }
            try {
                ClickUtils.applySingleDebouncing(provider.confirmView, 1000L) { view -> onConfirm(view as TextView) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.provider_friend_message

    /**
     * Each view is looked up on first access. The action container's id comes from the messaging
     * SDK's resource class rather than the app's.
     */
    inner class FriendMessageViewHolder(val itemView: View) {
        val contentText: TextView by lazy { itemView.findViewById(R.id.text_content) }
        val refuseView: TextView by lazy { itemView.findViewById(R.id.refuse) }
        val confirmView: TextView by lazy { itemView.findViewById(R.id.confirm) }
        val actionContainer: LinearLayout by lazy {
            itemView.findViewById(
                io.rong.imlib.R.id.action_container
            )
        }
        val completeView: TextView by lazy { itemView.findViewById(R.id.complete) }
    }

}
