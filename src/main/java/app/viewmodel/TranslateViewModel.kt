/*
 * Records call audio through the Agora engine or takes typed text, translates it, and delivers the
 * result either to the peer as a "Call_Chat" command or as the extra of a Rong text message.
 * startRecord mutes remote audio and writes a WAV file in the cache dir, then calls stopRecord
 * without sending after 12 seconds; stopRecord unmutes, drops clips under one second, translates
 * the file and passes the text to sendCallChat. translateText and sendTranslateMessage handle text
 * and share the language, translateEnabled and voiceEnabled flags. callChat receives the sent chat
 * on success or null on failure, and loadingState follows the pending work.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.conversation.updateRongMessage
import app.core.AppContext
import app.im.ChatMessageKt
import app.model.CallChat
import app.picker.util.getCacheDirPath
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.picker.util.toJsonString
import app.repo.TranslateTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import io.agora.capture.preview.AgoraManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TranslateViewModel : BaseViewModel() {
    /**
     * A fixed file name, so each recording overwrites the previous one.
     */
    private val recordPath: String by lazy {

        cacheDir + File.separator + "translate_record.wav"
    }


    private val cacheDir: String by lazy { AppContext.application.getCacheDirPath() }


    private val translateTask = TranslateTask()

    private val callChatData = MutableLiveData<CallChat>()

    val callChat: LiveData<CallChat> get() = callChatData


    var translateEnabled = false
    var language: String? = null
        private set
    var voiceEnabled = true;

    fun updateLanguage(language: String) {
        this.language = language
        // Translation is on only for a non-blank language that does not contain the app language,
        // ignoring case; for example, "en-US" with app language "en" turns it off.
        postTranslateEnabled(language.isNotBlank() && !language.contains(AppContext.application.getLanguage(), true));
    }

    private val translateEnabledLiveData = MutableLiveData<Boolean>()
    fun getTranslateEnabledLiveData(): MutableLiveData<Boolean> {
        return translateEnabledLiveData
    }

    private var job: Job? = null
    private var recordStartTime = 0L

    fun startRecord(targetId: String) {
        // Kept in job so that stopRecord and onCleared can cancel the pending auto-stop delay.
        job = launch(viewModelScope) {
            recordStartTime = System.currentTimeMillis()


            // Remote audio stays muted for the whole recording, and stopRecord unmutes it.
            AgoraManager.instance.rtcEngine?.muteAllRemoteAudioStreams(true)

            AgoraManager.instance.rtcEngine?.startAudioRecording(recordPath, 16000, 1);
            AgoraManager.instance.rtcEngine?.adjustRecordingSignalVolume(300);

            // Stop automatically once the maximum recording length is reached
            delay(12 * 1000)
            // Passing send = false means a clip that reaches the limit is stopped and checked but
            // never translated or sent.
            stopRecord(targetId, false)
        }
    }

    fun stopRecord(targetId: String, send: Boolean = true) {
        viewModelScope.launchWithHandler({
            job?.cancel()
            AgoraManager.instance.rtcEngine?.muteAllRemoteAudioStreams(false)

            AgoraManager.instance.rtcEngine?.stopAudioRecording()
            // Measured from the timestamp set in startRecord, so a clip under 1000 ms clears the
            // chat and shows a toast before the language is checked.
            if (System.currentTimeMillis() - recordStartTime < 1000) {
                callChatData.setValue(null)
                ToastUtils.showShort(R.string.text_record_too_short)
                return@launchWithHandler
            }
            val language = this@TranslateViewModel.language
            if (language.isNullOrBlank()) {
                loadingState.value = false
                callChatData.setValue(null)
                return@launchWithHandler
            }
            if (!send) return@launchWithHandler

            loadingState.setValue(true)
            // The whole WAV file is translated. A null result, or a blank translated or source
            // text, ends with a null chat.
            var translate = translateTask.getVoiceTranslate(language, File(recordPath))

            if (translate?.translatedText == null || translate.translatedText.isNullOrBlank() || translate.sourceText.isNullOrBlank()) {
                this@TranslateViewModel.callChatData.setValue(null)
                loadingState.setValue(false)
                return@launchWithHandler
            }

            // isSound = true makes the chat type "1" and later copies the source text into
            // originalText.
            sendCallChat(targetId, translate.translatedText, isSound = true, translate.sourceText)


        }, {
            callChatData.setValue(null)
            loadingState.value = false
        })
    }

    fun postTranslateEnabled(enabled:Boolean) {
        // The field changes at once, but the LiveData is posted, so observers see the change later
        // on the main thread.
        translateEnabled = enabled;
        translateEnabledLiveData.postValue(enabled);
    }

    fun translateText(targetId: String, originalText: String?, block: ((String?, Boolean) -> Unit)? = null) {
        if (originalText.isNullOrBlank()) {
            // With a callback, it receives (null, true). Without one, the chat is cleared instead.
            block?.invoke(null, true) ?: callChatData.setValue(null)
            return
        }


        viewModelScope.launchWithHandler({

            loadingState.setValue(true)

            var translatedText: String? = null
            var language = this@TranslateViewModel.language
            // When there is no language, or either flag is off, the original text is delivered
            // untranslated and sendCallChat gets an empty source.
            if (language.isNullOrBlank() || !translateEnabled || !voiceEnabled) {
                block?.invoke(originalText, true) ?: sendCallChat(targetId, originalText, false, "")
                // Loading is reset here only on the callback path, because sendCallChat resets it
                // itself.
                if (block != null) loadingState.value = false
                return@launchWithHandler
            }

            translatedText = translateTask.getTextTranslate(language, originalText)
            block?.invoke(translatedText, true) ?: sendCallChat(targetId, translatedText, false, originalText)
            if (block != null) loadingState.value = false


        }, {
            // On failure the callback gets success = false, which sendTranslateMessage uses to
            // mark the message FAILED.
            block?.invoke(null, false)
            callChatData.setValue(null)
            loadingState.value = false
        })
    }

    suspend fun sendTranslateMessage(
        originalText: String,
        targetId: String,
        originalOutgoingMessage: Message? = null,
    ) {
        // Reuses the given message or inserts a new one in SENDING state, and returns quietly if
        // the insert fails.
        val message = originalOutgoingMessage ?: insertTextMessage(originalText, targetId) ?: return
        translateText(targetId, originalText) { translatedText, success ->
            var textMessage = message.content as? TextMessage
            if (textMessage != null) {
                if (!translatedText.isNullOrEmpty()) {
                    // The translation is stored as JSON under "translateMessage" in the message
                    // extra, and only when it is non-empty.
                    textMessage.extra = JSONObject().put("translateMessage", translatedText).toString()
                }
            }
            message.content = textMessage

            // success is also true for untranslated passthrough, so the message is sent with its
            // original text.
            if (success) {
                ChatMessageKt.sendMessage2(message, true, false, null, null)
            } else {
                message.sentStatus = Message.SentStatus.FAILED
                message.updateRongMessage()
                RongIMClient.getInstance().setMessageSentStatus(message, null)
            }
        }
    }

    private suspend fun insertTextMessage(text: String, targetId: String): Message? {
        // Bridges the Rong callback to a suspend call, and errors resume with null instead of
        // throwing.
        return suspendCoroutine<Message?> {
            RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENDING, TextMessage(text), object : RongIMClient.ResultCallback<Message?>() {
                override fun onSuccess(t: Message?) {
                    t?.updateRongMessage()
                    it.resume(t)
                }

                override fun onError(e: RongIMClient.ErrorCode?) {
                    it.resume(null)
                }
            })

        }

    }


    fun sendCallChat(targetId: String, text: String, isSound: Boolean, sourceTranslate: String) {

        // The type is "1" for voice and "0" for text. head stays null until the send succeeds.
        var chat: CallChat = CallChat(if (isSound) "1" else "0", text, UserManager.userId, null, sourceTranslate)

        if (targetId.isBlank()) {
            callChatData.setValue(null)
            loadingState.value = false
            return
        }

        // The payload is serialized before head and originalText are filled in, so those two
        // fields reach only the local callChat observers.
        ChatMessageKt.sendCommand(CommandMessage.obtain("Call_Chat", chat.toJsonString()), targetId, true, {
            callChatData.setValue(null)
            loadingState.value = false
        }, {
            loadingState.value = false
            chat.head = UserManager.getOrLoadUser()?.userHeader
            if (isSound) {
                chat.originalText = sourceTranslate
            }
            this@TranslateViewModel.callChatData.setValue(chat)
        })
    }

    override fun onCleared() {
        // Cancels only the pending auto-stop coroutine.
        job?.cancel()
    }
}
