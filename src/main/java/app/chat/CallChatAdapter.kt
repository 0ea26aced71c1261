/*
 * Binds one call chat line per item: it picks which text to show, may prefix a voice icon, and
 * after layout re-anchors the text view by how many lines it wrapped to. The text is set before
 * the pre-draw hook is added, so the hook measures the final text.
 */
package app.chat

import android.text.SpannableString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.model.CallChat
import app.session.UserManager
import app.ui.binding.AdapterCallChatItemBinding
import app.ui.lifecycle.BindingQuickAdapter

class CallChatAdapter :
    BindingQuickAdapter<CallChat, AdapterCallChatItemBinding>(
        R.layout.adapter_call_chat_item
    ) {


    override fun convert(
        holder: BaseDataBindingHolder<AdapterCallChatItemBinding>, item: CallChat
    ) {
        val q = holder.dataBinding
        if (q != null) {
            q.nickName = item.head
            //原文不为空且是自己发送的消息时显示原文，否则显示消息内容
            val txt = if (!item.originalText.isNullOrBlank()) {
                if (UserManager.userId == item.userId) {
                    item.originalText
                } else {
                    item.message
                }
            } else {
                item.message
            }
            // Only the exact string "1" marks a voice line; SpanUtils builds the icon, a tab and
            // the text, and create() writes them into nickNameView.
            if(item.isSound == "1"){
                val msg = SpannableString(txt)
                SpanUtils.with(q.nickNameView).appendImage(R.drawable.call_voice_icon, 2)
                    .append("\t").append(msg).create()
            }else{
                q.nickNameView.setText(SpannableString(txt))
            }
            // Line count is only known after layout, so the check waits for the next pre-draw and
            // runs once. A wrapped text drops its bottom constraint (-1 is unset) so it grows
            // downward, while a single line stays bottom-aligned with the avatar.
            OneShotPreDrawListener.add(q.nickNameView) {
                val layoutParams: ConstraintLayout.LayoutParams = q.nickNameView.layoutParams as ConstraintLayout.LayoutParams
                if ((q.nickNameView.lineCount > 1)) {
                    layoutParams.bottomToBottom = -1
                } else {
                    layoutParams.bottomToBottom = q.avatar.id
                }
                q.nickNameView.layoutParams = layoutParams
            }
        }
    }
}
