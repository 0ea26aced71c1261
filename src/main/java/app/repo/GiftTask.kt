/*
 * Caches the gift list from the API, splits it into pages of at most eight for display, and sends
 * gifts to a receiver. The shared gifts list is always read or replaced while locked on itself:
 * fetchRemoteGifts swaps its contents, and getGiftsOrLoad copies it and fetches only when it is
 * empty. givePresent calls the API on IO, sends a chat message whose kind depends on type, updates
 * the user's money, then reports the result, or null on failure, through onResult.
 */
package app.repo

import androidx.lifecycle.LiveData
import app.chat.data.ChatDataManager
import app.image.utils.GsonHelper
import app.im.ChatMessageKt
import app.model.Gift
import app.model.SendGift
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launchWithHandler
import app.picker.util.liveDataWithHandler
import app.picker.util.withIo
import app.session.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.im.content.GiftMessage
import com.dalvario.vivi.lite.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MessageContent
import io.rong.message.InformationNotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GiftTask {
    /**
     * Cache filled only by fetchRemoteGifts; every access synchronizes on this list.
     */
    private val gifts = mutableListOf<Gift>()

    suspend fun fetchRemoteGifts() = withIo {
        ApiClient.apiService.getGiftList("1")
                .also {
                    // Clear and addAll run under one lock so a reader never copies a half-filled
                    // list.
                    synchronized(gifts) {
                        gifts.clear()
                        gifts.addAll(it)
                    }
                }
    }

    /**
     * A copy is taken under the lock; an empty cache triggers a remote fetch whose result is
     * returned as is.
     */
    private suspend fun getGiftsOrLoad() = synchronized(gifts) { gifts.toList() }.takeIf {
        it.isNotEmpty()
    } ?: fetchRemoteGifts()

    /**
     * 获取分页礼物
     * 将所有礼物分页，每页最多 8 条
     * */
    val pageNormalGifts: LiveData<List<List<Gift>>> get() = liveDataWithHandler {
        // 每页固定的最大条目数
        val perPageItemCount = 8
        val normalGifts = getGiftsOrLoad()
        val count = normalGifts.size
        val data = mutableListOf<List<Gift>>()
        // With 17 gifts, i runs 0..2 giving pages [0,8), [8,16), [16,17); with 16, right reaches
        // 16 at i=1 and the break skips an empty page; with 0 gifts, one empty page is emitted.
        for (i in 0..(count / perPageItemCount)) {
            val left = i * perPageItemCount
            val right = (i + 1) * perPageItemCount
            // toList copies the range so each page does not view into normalGifts.
            data.add(normalGifts.subList(left, minOf(right, count)).toList())
            if (right >= count) break // 如果当前的right已经达到count就不用再分了，防止循环的时候list越界
        }
        emit(data)
    }

    /**
     * 打赏
     * @param receiver 接收者 id
     * @param type 赠送类型，f 时发送礼物消息，e、n 时发送后删除该消息
     * @param num 要打赏的数量
     * @param remark 通话频道，作为 channelName 发送
     */
    fun givePresent(
        receiver: String,
        gift: Gift?,
        remark: String? = null,
        num: Int = 1,
        type: String,
        onResult: ((SendGift?) -> Unit)? = null
    ) {
        // Returns before launching, so no API call or message is made.
        if (UserManager.isPlayerTypeNonZero()) { // 陪玩不能赠送礼物
            ToastUtils.showShort(R.string.player_cannot_give_gift)
            return
        }
        appScope.launchWithHandler({
            val result = withContext(Dispatchers.IO) {
                ApiClient.apiService.givePresent(
                    UserManager.userId,
                    receiver,
                    gift?.giftId.toString(),
                    remark,
                    num,
                    type,
                )
            }
            // Both branches carry the gift as JSON; only "f" sends a GiftMessage.
            val messageContent: MessageContent = if (type == "f") {
                GiftMessage().apply {
                    content = GsonHelper.toJson(gift)
                    extra = "1"
                }
            } else {
                InformationNotificationMessage.obtain(GsonHelper.toJson(gift))
            }
            ChatDataManager.markRelation(receiver)
            if (messageContent is GiftMessage) {
                ChatMessageKt.sendContent(messageContent, receiver, null, null)
            } else {
                // For "e" and "n" the message is deleted by its id once sent; a null message skips
                // the deletion.
                ChatMessageKt.sendPrivate(RongIMClient.getInstance(), receiver, messageContent) { _, message ->
                        if (type == "e" || type == "n") {
                            message?.messageId?.let {
                                RongIMClient.getInstance()
                                    .deleteMessages(intArrayOf(it), null)
                            }
                        }
                    }
            }

            // 赠送完礼物后更新用户金币数
            UserManager.setUserMoney(result?.userMoney)
            // 把这个礼物携带出去，等于告诉你要给你打赏的礼物，要赠送别人的礼物本身谁的都一样
            result?.gift = gift
            // The gift is attached so the caller gets it back; result itself may be null.
            onResult?.invoke(result)
        }, {
            // Any failure in the launched block reports null to the caller.
            onResult?.invoke(null)
        })
    }
}
