/*
 * Runs one chat conversation screen: it wires the input, expression and gift panels to the chat
 * target and routes typed text through relation checks before sending it. sendTextChecked decides
 * whether text may go out, and sendRealMessage chooses between a translated send and a plain send.
 * resend re-translates text messages that have no stored translation. initViews must read targetId
 * from the arguments before anything else uses it, and beforeInit subscribes to event-bus channels
 * for gifts, ship building and language changes.
 */
package app.match

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.data.ChatDataManager
import app.conversation.updateMessage
import app.global.GlobalState
import app.im.ChatMessageKt
import app.im.RongConfig.PushMessageType
import app.model.Gender
import app.model.Gift
import app.picker.util.CommonUtilsKt
import app.picker.util.hide
import app.picker.util.launch
import app.picker.util.show
import app.picker.util.toDisplaySize
import app.repo.MatchTask
import app.session.UserManager
import app.ui.binding.ChatPanelBinding
import app.ui.dialog.DialogFragmentFactory
import app.ui.dialog.ListPopup
import app.viewmodel.MessageViewModel
import app.viewmodel.TranslateViewModel
import app.viewmodel.startMediaCall
import app.inputpanel.PanelActions
import app.inputpanel.PanelManager
import app.inputpanel.PanelType
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.model.GiftMessageHolder
import com.dalvario.vivi.lite.R
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject
import io.message.chat.db.model.Message as DbMessage

class ChatFragment : BaseChatFragment<ChatPanelBinding>(R.layout.fragment_chat), PanelActions,
    View.OnClickListener {

    private val translateViewModel: TranslateViewModel by viewModels()
    /**
     * Built in setupInputPanel and released in onDestroy; it stays null for the target that skips
     * input setup.
     */
    private var panelHolder: PanelManager? = null
    /**
     * Created on the first toggle that finds no popup, then cached and reused.
     */
    private var menuPopup: ListPopup? = null

    override fun createRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getChatTargetId(): String {
        return chatViewModel.targetId
    }

    /**
     * Only text messages can take the translation path; every other case falls through to
     * super.resend.
     */
    override fun resend(message: DbMessage) {
        val content = message.content
        if (content is TextMessage) {
            if (!translateViewModel.language.isNullOrBlank() && translateViewModel.translateEnabled) {
                val extra = content.extra
                // A null or empty extra means no translation is stored yet, so the message is
                // translated again; a message that already has extra is resent as is by the base
                // class.
                if (extra?.isEmpty() ?: true) {
                    // The copy is marked SENDING and persisted first, so the list shows progress
                    // while the translation request runs.
                    message.copyMessage().let {
                        it.sentStatus = Message.SentStatus.SENDING
                        it.updateMessage()
                        translateViewModel.translateText(
                            chatViewModel.targetId,
                            content.content
                        ) { translatedText, success ->
                            if (success) {
                                (content as TextMessage).extra =
                                    JSONObject().put("translateMessage", translatedText).toString()
                                // On success the translation is stored in extra as JSON under
                                // "translateMessage", and the copy is sent with the original text
                                // kept.
                                it.content = content
                                // 成功：发送消息（原文本 + extra）
                                ChatMessageKt.sendDbMessage(it, true, null, null)
                            } else {
                                // 失败：只保存原文本，extra为空
                                (content as TextMessage).extra = null
                                // On failure the copy is persisted as FAILED and nothing is sent.
                                it.sentStatus = Message.SentStatus.FAILED
                                it.updateMessage()
                            }
                        }
                    }
                    // Returning here keeps super.resend from sending the untranslated message a
                    // second time.
                    return
                }
            }
        }
        super.resend(message)
    }

    override fun scrollToPosition2(target: Int) {
        binding.recyclerView.apply {
            // If the list sits lower than the input panel, any open panel is animated closed to
            // NONE, with the panel's translation given as both start and end, before the scroll
            // runs.
            if (translationY > binding.inputPanel.translationY) {
                panelHolder?.animatePanelChange(
                    (panelHolder?.panelType ?: PanelType.NONE),
                    PanelType.NONE,
                    binding.inputPanel.translationY,
                    binding.inputPanel.translationY
                )
            }
        }
        super.scrollToPosition2(target)
    }

    private fun setupInputPanel() {
        panelHolder = PanelManager()
        // The keyboard height is seeded from GlobalState.savedSetting and overwritten each time
        // the keyboard shows, so the next panel opens at the last measured height.
        panelHolder?.setContext(requireContext())
            ?.bindRootLayout(binding.root as ViewGroup)
            ?.setRecyclerView(binding.recyclerView)
            ?.setInputPanel(binding.inputPanel)
            ?.setExpressionPanel(binding.expressionPanel)
            ?.setGiftPanel(binding.giftPanel)
            ?.withScrollAnimation(true)
            ?.withKeyboardHeight(GlobalState.savedSetting)
            ?.withPanelListener(object : PanelManager.LayoutListener {
                override fun onKeyboardShown(height: Int) {
                    GlobalState.savedSetting = height
                }

                override fun onKeyboardHidden() {}
            })
        binding.inputPanel.setTargetId(getChatTargetId())
        binding.inputPanel.setOnInputPanelEventListener(this)
        // Emoji picked in the expression panel are inserted into the input panel's edit view.
        binding.expressionPanel.setEditView(binding.inputPanel.getContentView())
    }

    /**
     * This panel callback starts a video call; refresh starts a voice call the same way, and both
     * do nothing once the fragment is detached.
     */
    override fun hide() {
        val hostActivity = activity ?: return
        chatViewModel.startMediaCall(
            hostActivity, chatViewModel.targetId,
            MatchTask.CallMode.Video.code.toString()
        )
    }

    override fun setText(text: String) = sendTextChecked(text)

    private fun sendRealMessage(text: String?) {
        // Null or blank text is dropped without any feedback.
        if (text.isNullOrBlank()) return

        if (translateViewModel.translateEnabled && !translateViewModel.language.isNullOrBlank()) {
            // The translated send runs in a coroutine tied to the fragment's lifecycle.
            lifecycleScope.launch { translateViewModel.sendTranslateMessage(text, chatViewModel.targetId) }
        } else {
            ChatMessageKt.sendString(text, chatViewModel.targetId, null, null)
        }
    }

    private fun sendTextChecked(text: String) {
        // When isPlayerTypeNonZero holds and no relation exists, the ship query decides the
        // outcome: Male sends the text, Female shows a tip, and any other result builds a ship and
        // toggles the popup without sending the text.
        if (UserManager.isPlayerTypeNonZero() && !ChatDataManager.hasRelation(chatViewModel.targetId)) {
            chatViewModel.queryConversationShip(chatViewModel.targetId) {
                when (it) {
                    Gender.Male.instance -> sendRealMessage(text)
                    Gender.Female.instance -> ToastUtils.showShort(R.string.player_single_conversation_tip)
                    else -> {
                        chatViewModel.buildShip(chatViewModel.targetId)
                        toggleMenuPopup()
                    }
                }
            }
        } else {
            sendRealMessage(text)
            // In this branch the text is always sent first, and only afterwards is a missing
            // relation or ship created for a zero or missing player type.
            if (UserManager.isPlayerTypeZeroOrMissing()) {
                if (!ChatDataManager.hasRelation(chatViewModel.targetId)) {
                    ChatDataManager.ensureRelation(chatViewModel.targetId)
                }
                if (!ChatDataManager.hasShip(chatViewModel.targetId)) {
                    chatViewModel.buildShip(chatViewModel.targetId)
                }
            }
        }
    }

    override fun clear() = toggleMenuPopup()

    override fun setEnabled2(enabled: Boolean) { translateViewModel.translateEnabled = enabled }

    private fun toggleMenuPopup() {
        // A showing popup is dismissed. When none is showing, the cached popup or a new one built
        // from memberIds is shown; a missing context or input panel aborts without showing
        // anything.
        menuPopup?.takeIf { it.isPopupShowing() }?.dismissPopup()
            ?: (menuPopup ?: ListPopup(
                context ?: return,
                binding.inputPanel ?: return,
                chatViewModel.memberIds
            ) {
                // Selections that arrive after the view is destroyed are ignored.
                if (view == null) return@ListPopup
                menuPopup?.dismissPopup()
                // With an existing relation the panel only switches to the Male state. Otherwise a
                // Female relation is saved, a ship is built, the selected item is sent as text and
                // the cursor is hidden.
                if (ChatDataManager.hasRelation(chatViewModel.targetId)) binding.inputPanel.updatePanelState(Gender.Male.instance)
                else {
                    binding.inputPanel.updatePanelState(Gender.Female.instance)
                    ChatDataManager.saveRelation(chatViewModel.targetId, Gender.Female.instance)
                    chatViewModel.buildShip(chatViewModel.targetId)
                    sendRealMessage(it)
                    binding.inputPanel.getContentView().setCursorVisible(false)
                }
            }.also { menuPopup = it }).showPopup()
    }

    override fun refresh() {
        val hostActivity = activity ?: return
        chatViewModel.startMediaCall(
            hostActivity, chatViewModel.targetId,
            MatchTask.CallMode.Voice.code.toString()
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // targetId is set before super.initViews so it is already in place when the base setup
        // runs.
        arguments?.let { chatViewModel.targetId = it.getString("targetId", "") }
        super.initViews(savedInstanceState)
        // For this fixed id the list gets 10 units of bottom padding and the input panel is
        // hidden, and the early return skips panel, user and gift setup.
        if (chatViewModel.targetId == "100001") {
            binding.recyclerView.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 10.toDisplaySize())
            }
            binding.inputPanel.hide()
            return
        }
        setupInputPanel()
        ChatDataManager.getUserLiveData2(chatViewModel.targetId).observe(this) {
            it ?: return@observe
            // The adapter is refreshed only when it already holds user info and the header has
            // changed; a null languageCode updates the language with "".
            if (adapter?.userInfo != null && adapter!!.userInfo!!.userHeader != it.userHeader) {
                adapter?.userInfo = it
                adapter?.notifyDataSetChanged()
            }
            translateViewModel.updateLanguage(it.languageCode ?: "")
        }
        binding.inputPanel.show()
        // Input stays disabled until the ship query reports the panel state to show.
        if (UserManager.isPlayerTypeNonZero() && !ChatDataManager.hasRelation(chatViewModel.targetId)) {
            binding.inputPanel.disableInput()
            chatViewModel.queryConversationShip(chatViewModel.targetId) {
                binding.inputPanel.updatePanelState(it)
            }
        }
        binding.giftPanel.setTargetId(chatViewModel.targetId)
        binding.giftPanel.bind(this, childFragmentManager)
    }

    override fun beforeInit() {
        super.beforeInit()
        LiveEventBus.get(PushMessageType.NormalGiftMessageType.name, GiftMessageHolder::class.java)
            .observe(viewLifecycleOwner) {
                // Gifts from other chats are ignored (the holder's content is the sender); content
                // that does not parse into a Gift shows no dialog.
                if (it.content != chatViewModel.targetId) return@observe
                CommonUtilsKt.fromJson(
                    it.giftMessage?.content,
                    Gift::class.java
                )?.let(::showGiftDialog) ?: return@observe
            }
        // This observer is bound to the fragment's own lifecycle, not the view's, and it unlocks
        // input when a ship is built for this target.
        LiveEventBus.get("BuildShip", String::class.java).observe(this) {
            if (it == chatViewModel.targetId) binding.inputPanel.updatePanelState(Gender.Male.instance)
        }
        LiveEventBus.get("languageChange", String::class.java).observe(viewLifecycleOwner) {
            // The event payload is ignored, and the current language is applied again.
            translateViewModel.updateLanguage(translateViewModel.language ?: "")
        }
        translateViewModel.getTranslateEnabledLiveData().observe(viewLifecycleOwner) {
            // Keeps the input panel's translate toggle in step with the view model.
            binding.inputPanel.setTranslateEnable(it)
        }
    }

    override fun onClick(v: View?) {

    }

    private fun showGiftDialog(it: Gift) =
        DialogFragmentFactory.instance.createDialog(it)?.show(childFragmentManager, "")

    override fun onDestroy() {
        super.onDestroy()
        // The panel manager is released after the base teardown.
        panelHolder?.release()
    }
}
