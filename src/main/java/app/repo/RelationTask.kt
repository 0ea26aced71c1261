package app.repo

import app.chat.data.ChatDataManager
import app.dialog.DialogManager
import app.network.ApiClient
import app.picker.util.getAppScope
import app.picker.util.getStringFormatted
import app.picker.util.launch
import app.picker.util.loadingLaunch
import app.session.UserManager
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

class RelationTask {

    companion object {

        private fun launchFirstSend(
            id: String,
            userId: String,
            friend: String,
            onDone: (() -> Unit)?
        ) {
            // Runs on the app-wide scope, not the caller's scope, on the main thread for its dialogs.
            (getAppScope() + Dispatchers.Main).loadingLaunch {
                val info = ApiClient.apiService.sendFirstIm(id, userId)
                ChatDataManager.ensureRelation(userId)
                ChatDataManager.updateFriendShip(id, friend)
                // The balance changes only when the response carries userMoney.
                info["userMoney"]?.toInt()?.let { UserManager.setUserMoney(it) }
                onDone?.invoke()
            }
        }

        fun imStart(
            id: String = UserManager.userId,
            userId: String,
            showPrice: Boolean = true,
            scope: CoroutineScope,
            onDone: (() -> Unit)? = null
        ) {
            // Only male users with no stored relation go through the server check; everyone else
            // gets onDone at once.
            if (UserManager.isSexOne() && !ChatDataManager.hasRelation(userId = userId)) {
                if (showPrice) {
                    DialogManager.INSTANCE.showTip()
                }
                // onDone fires only on the free path here or after the confirmed send; a refused
                // start with showPrice false does nothing. The dialogs need the main thread.
                (scope + Dispatchers.Main).launch {
                    // A null response ends the coroutine without calling onDone.
                    val imStart = ApiClient.apiService.startImChat(id, userId)
                    DialogManager.INSTANCE.dismissDialog()
                    if (imStart == null) return@launch null
                    // && binds tighter than ||, so this reads: state, or (isNotZeroSex and friend
                    // == "1").
                    if (imStart.state || UserManager.isNotZeroSex(imStart.playerType) && imStart.friend == "1") {
                        ChatDataManager.ensureRelation(userId)
                        ChatDataManager.updateFriendShip(userId, imStart.friend)
                        onDone?.invoke()
                    } else if (!imStart.state && showPrice) {
                        // Starting the chat costs diamonds: ask before sending the first message
                        // Mask 0x51: the top activity, the default cancel text and no cancel action.
                        DialogManager.buildDialog(
                            null, getStringFormatted(R.string.say_hello),
                            getStringFormatted(
                                R.string.start_conversation_by_diamonds,
                                imStart.needPrice
                            ),
                            getStringFormatted(R.string.send), null,
                            {
                                it.dismiss()
                                launchFirstSend(id, userId, imStart.friend, onDone)
                            }, null, 0x51, null
                        )?.enableCancel()
                    }
                    imStart
                }
            } else {
                onDone?.invoke()
            }
        }
    }

}
