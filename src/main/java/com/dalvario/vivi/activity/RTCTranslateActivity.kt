/*
 * Base activity for an in-call chat screen. A subclass supplies the call partner and the
 * message-area views, and this class wires recording, text translation, likes and a praise
 * animation onto them. Messages from the view model, from LiveEventBus events and from the text
 * dialog are all inserted at position 0 of one adapter, so the newest is on top. Recording swaps
 * the record button for send and shows a header inside the list; the callChat observer restores
 * both buttons when a result arrives. The lazy lookups read messageViews, so those views must
 * exist before initData first touches them.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.CallChatAdapter
import app.core.AppContext
import app.im.ChatMessageKt
import app.model.CallChat
import app.model.Caller
import app.network.ApiClient
import app.picker.util.hide
import app.picker.util.launch
import app.picker.util.makeClickable
import app.picker.util.removeFromParent
import app.picker.util.scrollToTop
import app.picker.util.setVisible
import app.picker.util.show
import app.repo.RelationTask
import app.session.UserManager
import app.ui.dialog.CallMessageDialog
import app.viewmodel.TranslateViewModel
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import com.blankj.utilcode.util.ClickUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import io.common.base.BaseBindingActivity
import io.common.widget.LoadingView
import io.rong.message.CommandMessage

abstract class RTCTranslateActivity<VB : ViewDataBinding>(layoutId: Int) :
    BaseBindingActivity<VB>(layoutId), View.OnClickListener {

    protected val viewModel by viewModels<TranslateViewModel>()
    protected abstract val callInfo: Caller?
    private val chatId: String
        get() = callInfo?.userId?.toString() ?: ""
    private val chatAdapter: CallChatAdapter by lazy {
        CallChatAdapter()
    }

    abstract val messageViews: Array<View>
    /**
     * Each lookup runs once, on first access, and throws if messageViews has no view with that id
     * or the view has another type.
     */
    protected val sendButton: ImageView by lazy {
        messageViews.first { it.id == R.id.send } as ImageView
    }
    private val recordVoiceButton: ImageView by lazy {
        messageViews.first { it.id == R.id.record_voice } as ImageView
    }

    private val greatNumView: TextView by lazy {
        messageViews.first { it.id == R.id.great_num } as TextView
    }

    private val greatView: View by lazy {
        messageViews.first { it.id == R.id.great }
    }

    /**
     * One instance is reused for every play; loops = 1 makes each play run once.
     */
    private val giftAnimationView: SVGAImageView by lazy {
        SVGAImageView(this).apply {
            loops = 1
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Callers here pass the voice flag first and the translate flag second.
     */
    abstract fun updateCallState(isCallOpen: Boolean, isSpeakerOpen: Boolean)

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Swaps record for send and puts the record header at the top of the list before
            // starting the recording.
            R.id.record_voice -> {
                sendButton.show()
                v.hide()
                loadingView.hide()
                chatAdapter.setHeaderView(mRecordView)
                chatAdapter.recyclerView.scrollToPosition(0)
                viewModel.startRecord(chatId)
            }

            R.id.send -> {
                // Stays disabled until the callChat observer re-enables it, so a second tap cannot
                // stop the same recording twice.
                sendButton.isClickable = false
                viewModel.stopRecord(chatId)
            }

            R.id.message_send -> {
                if (v.isVisible) {
                    // The first callback stores the voice toggle and refreshes state. The second
                    // shows the typed text as the user's own message and then asks for its
                    // translation.
                    CallMessageDialog.companion.show(
                        this,
                        viewModel.voiceEnabled,
                        viewModel.translateEnabled,
                        { isOpen ->
                            viewModel.voiceEnabled = isOpen
                            updateCallState(isOpen, viewModel.translateEnabled)
                        }, {
                            addMessage(
                                CallChat(
                                    "0",
                                    it,
                                    UserManager.getUserId(),
                                    UserManager.getOrLoadUser()?.userHeader,
                                    null
                                )
                            )
                            viewModel.translateText(chatId, it)
                        }
                    )
                }
            }

            R.id.great -> lifecycleScope.launch {
                playGiftAnimation()
                v.hide()
                ChatMessageKt.sendCommand(CommandMessage.obtain("call_praise", ""), chatId, true, null, null)
                ApiClient.apiService.likeUser(chatId)
                // The count is set after the earlier steps, and shows the stored count plus one,
                // e.g. 4 becomes 5; no new count is read back.
                greatNumView.text = ((callInfo?.userLikeCount ?: 0) + 1).toString()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(KeyboardObservable(this, null, null))
        greatNumView.text = callInfo?.userLikeCount?.toString() ?: "0"
        RelationTask.imStart(userId = chatId, showPrice = false, scope = lifecycleScope)
        // Every emission, null included, ends the recording UI. Only non-null entries whose
        // isSound is not "0" are added.
        viewModel.callChat.observe(this) {
            chatAdapter.removeAllHeaderView()
            recordVoiceButton.show()
            recordVoiceButton.makeClickable()
            sendButton.makeClickable()
            sendButton.hide()
            if (it != null && it.isSound != "0") {
                addMessage(it)
            }
        }
        // The emitted value is ignored; both flags are read from the view model.
        viewModel.getTranslateEnabledLiveData().observe(this) {
            updateCallState(viewModel.voiceEnabled, viewModel.translateEnabled)
        }
        callInfo?.let {
            // The language must be set before updateTranslateState, which compares it with the app
            // language.
            viewModel.updateLanguage(it.languageCode ?: "")
            updateTranslateState()
        }
        LiveEventBus.get("languageChange", String::class.java)
            .observe(this) {
                updateTranslateState()
            }
        LiveEventBus.get("Call_Chat", CallChat::class.java)
            .observe(this) { event ->
                event.head = callInfo?.userHeader
                // Each bus event gets the partner's avatar before it is shown.
                addMessage(event)
            }
        LiveEventBus.get<Any>("call_praise")
            .observe(this) { _ ->
                playGiftAnimation()
            }
        viewModel.loadingState.observe(this) { status ->
            if (mRecordView.parent != null) {
                if (status) {
                    animationView.cancelAnimation()
                    sendButton.isClickable = false
                }
                loadingView.isVisible = status
            }
        }
        (messageViews.firstOrNull { it.id == R.id.messages } as? RecyclerView)
            ?.adapter = chatAdapter
    }

    /**
     * Inflated with the list as parent for layout params but not attached; the adapter adds it as
     * a header.
     */
    private val mRecordView: View by lazy {
        layoutInflater.inflate(
            R.layout.header_record_voice,
            chatAdapter.recyclerView,
            false
        ).apply {
            // Any error while wiring the close button is printed, and the header is still
            // returned.
            try {
                ClickUtils.applySingleDebouncing(findViewById<View>(R.id.close), 1000L) {
                    chatAdapter.removeAllHeaderView()
                    // Close cancels the recording with false and restores both buttons directly.
                    viewModel.stopRecord(chatId, false)
                    sendButton.hide()
                    recordVoiceButton.show()
                    sendButton.makeClickable()
                    recordVoiceButton.makeClickable()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    private val loadingView: LoadingView by lazy { mRecordView.findViewById(R.id.loading_view) }

    private val animationView: LottieAnimationView by lazy {
        mRecordView.findViewById(R.id.animationView)
    }

    private fun addMessage(message: CallChat) {
        // Scrolling is posted so it runs after the new item is laid out.
        chatAdapter.addData(0, message)
        chatAdapter.recyclerView.post {
            chatAdapter.recyclerView.scrollToTop()
        }
    }

    open fun updateGreatViewVisibility() {
        // Visible only when isLiked is exactly false; a null callInfo or null isLiked hides it.
        greatView.setVisible(callInfo?.isLiked == false)
    }

    private fun playGiftAnimation() {
        val parser = SVGAParser(this)
        parser.decodeFromAssets("great_anim.svga", object : SVGAParser.ParseCompletion {
            // Decode errors are dropped, so nothing plays.
            override fun onError() {}
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Detached first because addView fails on a view that still has a parent, which
                // happens when a play starts before the last one finished.
                giftAnimationView.removeFromParent()
                (binding.root as ConstraintLayout).addView(giftAnimationView)
                giftAnimationView.videoItem = videoItem
                giftAnimationView.startAnimation()
                giftAnimationView.callback = object : SVGACallback {
                    override fun onStep(frame: Int, percentage: Double) {}
                    // Each finished play removes the view from the layout again.
                    override fun onFinished() {
                        giftAnimationView.removeFromParent()
                    }

                    override fun onRepeat() {}
                }
            }
        })
    }


    private fun updateTranslateState() {
        // Translation is on only when the partner language is non-blank and does not end with the
        // app language, ignoring case. For example, "fr" against "en" enables it, and "EN" against
        // "en" disables it.
        viewModel.postTranslateEnabled(
            !viewModel.language.isNullOrBlank()
                    && viewModel.language
                ?.endsWith(
                    AppContext.application.getLanguage(),
                    ignoreCase = true
                ) == false
        )
    }
}
