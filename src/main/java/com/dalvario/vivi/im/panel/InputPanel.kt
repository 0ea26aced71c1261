/*
 * A FrameLayout that inflates the comment input row and tracks which bottom panel is open below
 * it: keyboard, expression, gift, voice or none. Taps on the buttons and the text field go through
 * toggle methods that show or hide the soft keyboard and then call switchPanel. switchPanel turns
 * the heights of the leaving and entering panels into negative translation values and hands them
 * to the layout animator listener. lastPanelType is the state every toggle checks, and
 * keyboardShown, set by the host through showInputPanel and hideInputPanel, gates showKeyboard.
 * updatePanelState chooses, by gender value, between an editable field and tip toasts on every
 * tap.
 */
package com.dalvario.vivi.im.panel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.inputpanel.InputStateListener
import app.inputpanel.PanelActions
import app.inputpanel.PanelManager
import app.inputpanel.PanelType
import app.picker.util.ViewExtensionsKt.hide
import app.picker.util.ViewExtensionsKt.setVisible
import app.picker.util.ViewExtensionsKt.show
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.fennetec.emoji.EmojiEditText
import com.dalvario.vivi.lite.R
import app.ui.binding.EditCommentBinding
import app.global.GlobalState
import app.model.Gender
import app.session.UserManager

/**
 * 输入面板
 */
class InputPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0), app.inputpanel.InputPanel {

    /**
     * Inflating with attachToRoot true adds the layout to this view the first time binding is
     * read, which happens in init.
     */
    val binding: EditCommentBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.panel_input, this, true
        )
    }

    private var eventListener: PanelActions? = null
    private var keyboardShown = false
    /**
     * Set by every real panel change and cleared by reset; reset does nothing while it is false.
     */
    private var panelSwitched = false
    private var layoutAnimatorListener: ((PanelType, PanelType, Float, Float) -> Unit)? = null
    private var inputStateListener: InputStateListener? = null
    private var panelType: PanelType = PanelType.NONE
    private var lastPanelType: PanelType = PanelType.NONE
    private var targetId: String = ""

    init {
        binding.run {
            // On ACTION_UP, a non-focusable field calls the panel's own performClick, because the
            // lambda has no view receiver. A focusable field returns showKeyboard(), which
            // consumes the event only when it starts opening the keyboard.
            this.content.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!binding.content.isFocusable) {
                        performClick()
                    } else {
                        return@setOnTouchListener showKeyboard()
                    }
                }
                false
            }
            // The container is visible only when UserManager.isPlayerTypeZeroOrMissing() returns
            // true.
            setVisible(
                this.container, UserManager.isPlayerTypeZeroOrMissing()
            )
            bindListeners()
        }
    }

    fun getContentView(): EmojiEditText {
        return binding.content
    }

    private fun EditCommentBinding.bindListeners() {
        // Each click binding has its own try, so one failing binding does not stop the ones after
        // it.
        try {
            this.clearIcon.clicks {
                // The listener receives the current text before the field is emptied.
                eventListener?.setText(binding.content.text.toString())
                binding.content.setText("")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        this.translate.setOnCheckedChangeListener { _, isChecked -> onTranslateChecked(isChecked) }
        try {
            this.imageIcon.clicks { toggleGiftPanel() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            this.emoticonToggle.clicks { toggleExpressionPanel() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // This handler and the avatar handler run the same steps and differ only in the final
            // listener call, refresh or hide. Focus moves to the parent before the keyboard is
            // hidden, so the field loses its cursor.
            this.moreIcon.clicks {
                requestFocusOnParent(binding.content)
                KeyboardUtils.hideSoftInput(binding.content)
                inputStateListener?.onAllHidden()
                switchPanel(PanelType.NONE)
                eventListener?.refresh()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            this.avatarIcon.clicks {
                requestFocusOnParent(binding.content)
                KeyboardUtils.hideSoftInput(binding.content)
                inputStateListener?.onAllHidden()
                switchPanel(PanelType.NONE)
                eventListener?.hide()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Collapses panels to NONE and then reports voice opened, without touching focus or
            // the keyboard.
            this.sendIcon.clicks {
                switchPanel(PanelType.NONE)
                inputStateListener?.onVoiceOpened()
                eventListener?.clear()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the field's direct parent focusable and gives it focus, so the field itself loses
     * focus. A null view does nothing. The cast requires the parent to be a ViewGroup.
     */
    private fun requestFocusOnParent(view: View?) {
        if (view != null) {
            val group = view.parent as ViewGroup
            group.isFocusable = true
            group.isFocusableInTouchMode = true
            group.requestFocus()
        }
    }

    /**
     * Replaces the tip-toast click listeners with real actions. Clearing translate's click
     * listener keeps the checked toggle, which still reaches onTranslateChecked.
     */
    private fun bindInputClicks() {
        try {
            binding.emoticonToggle.clicks {
                toggleExpressionPanel()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            binding.content.clicks {
                showKeyboard()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.translate.setOnClickListener(null)
    }

    /**
     * Gives the field, emoticon toggle and translate switch a debounced click that only shows the
     * first-conversation tip.
     */
    private fun bindFirstConversationTipClicks() {
        arrayOf<View?>(
            binding.content, binding.emoticonToggle, binding.translate
        ).forEach { view ->
            if (view != null) {
                try {
                    view.clicks { ToastUtils.showShort(R.string.player_first_conversation_tip) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same as the first-conversation binding but with the single-conversation tip text.
     */
    private fun bindSingleConversationTipClicks() {
        arrayOf<View?>(
            binding.content, binding.emoticonToggle, binding.translate
        ).forEach { view ->
            if (view != null) {
                try {
                    view.clicks { ToastUtils.showShort(R.string.player_single_conversation_tip) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun requestContentFocus() {
        binding.content.requestFocus()
        KeyboardUtils.showSoftInput(binding.content)
    }

    private fun resetPanelToNone() {
        switchPanel(PanelType.NONE)
    }

    override fun hideInputPanel() {
        keyboardShown = false
        // Only a keyboard panel collapses to NONE. Expression or gift panels, opened by hiding the
        // keyboard, stay open when this callback fires.
        if (lastPanelType == PanelType.INPUT_MOTHOD) {
            requestFocusOnParent(binding.content)
            KeyboardUtils.hideSoftInput(binding.content)
            switchPanel(PanelType.NONE)
        }
    }

    override fun showInputPanel() {
        // Blocks showKeyboard until hideInputPanel clears the flag.
        keyboardShown = true
    }

    override fun getPanelHeight(): Int {
        return GlobalState.savedSetting
    }

    fun toggleGiftPanel() {
        // With gift open, a disabled field closes everything, while an enabled field returns to
        // the keyboard. Otherwise focus and keyboard are dropped and the gift panel opens.
        if (lastPanelType == PanelType.GIFT) {
            if (!binding.content.isFocusable) {
                inputStateListener?.onAllHidden()
                switchPanel(PanelType.NONE)
            } else {
                binding.content.requestFocus()
                KeyboardUtils.showSoftInput(binding.content)
                switchPanel(PanelType.INPUT_MOTHOD)
            }
        } else {
            requestFocusOnParent(binding.content)
            KeyboardUtils.hideSoftInput(binding.content)
            switchPanel(PanelType.GIFT)
            inputStateListener?.onGiftOpened()
        }
    }

    fun onTranslateChecked(z: Boolean) {
        eventListener?.setEnabled2(z)
    }

    /**
     * switchPanel runs at once while focus and the keyboard follow 100 ms later, so the panel
     * animation starts first. Example: keyboardShown false leads to INPUT_MOTHOD, onInputOpened
     * and true.
     */
    fun showKeyboard(): Boolean {
        if (!keyboardShown) {
            postDelayed({ requestContentFocus() }, 100L)
            switchPanel(PanelType.INPUT_MOTHOD)
            inputStateListener?.onInputOpened()
            return true
        }
        return false
    }

    fun disableInput() {
        // Removing focusability sends later touches into the performClick branch of the touch
        // listener.
        binding.content.isFocusable = false
        binding.content.isFocusableInTouchMode = false
        binding.content.isCursorVisible = false
        binding.emoticonToggle.imageTintList = ColorStateList.valueOf(Color.parseColor("#cccccc"))
        binding.translate.isEnabled = false
        binding.emoticonToggle.isClickable = false
        binding.clearIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#cccccc"))
        binding.clearIcon.isClickable = false
        // Only hides sendIcon; the Unknown branch of updatePanelState shows it again afterwards.
        hide(binding.sendIcon)
    }

    fun toggleExpressionPanel() {
        if (lastPanelType == PanelType.EXPRESSION) {
            // Unlike the gift toggle, the field keeps focus here while the keyboard is hidden.
            binding.content.requestFocus()
            KeyboardUtils.showSoftInput(binding.content)
            switchPanel(PanelType.INPUT_MOTHOD)
        } else {
            binding.content.requestFocus()
            KeyboardUtils.hideSoftInput(binding.content)
            switchPanel(PanelType.EXPRESSION)
            inputStateListener?.onExpressionOpened()
        }
    }

    fun enableInput() {
        binding.content.isCursorVisible = true
        binding.content.isFocusable = true
        binding.content.isFocusableInTouchMode = true
        binding.clearIcon.isClickable = true
        binding.translate.isClickable = true
        binding.translate.isEnabled = true
        // A null tint restores the drawables' own colors, undoing the grey from disableInput.
        binding.clearIcon.imageTintList = null
        binding.emoticonToggle.imageTintList = null
        binding.emoticonToggle.isClickable = true
        hide(binding.sendIcon)
        show(binding.clearIcon)
    }

    fun switchPanel(panel: PanelType) {
        Log.d("InputPanel", "lastPanelType = $lastPanelType\tpanelType = $panel")
        // Reselecting the open panel returns early, so the animator is not called twice.
        if (lastPanelType == panel) {
            return
        }
        panelSwitched = true
        Log.d("InputPanel", "isActive = $panelSwitched")
        panelType = panel
        // 起始位移：离开的面板高度取负值
        val 来源 = lastPanelType
        val 来源高度 = when (来源) {
            PanelType.VOICE -> -PanelManager.voicePanelHeight.toFloat()
            PanelType.INPUT_MOTHOD -> -PanelManager.inputPanelHeight.toFloat()
            PanelType.EXPRESSION -> -PanelManager.expressionPanelHeight.toFloat()
            PanelType.GIFT -> -PanelManager.giftPanelHeight.toFloat()
            PanelType.NONE -> 0f
        }
        // 目标位移：打开的面板高度取负值
        val 目标 = panel
        val 转移目标 = when (目标) {
            PanelType.VOICE -> -PanelManager.voicePanelHeight.toFloat()
            PanelType.INPUT_MOTHOD -> -PanelManager.inputPanelHeight.toFloat()
            PanelType.EXPRESSION -> -PanelManager.expressionPanelHeight.toFloat()
            PanelType.GIFT -> -PanelManager.giftPanelHeight.toFloat()
            PanelType.NONE -> 0f
        }
        // Example: moving from NONE to EXPRESSION with expressionPanelHeight 300 invokes the
        // listener with EXPRESSION, NONE, 0f and -300f.
        layoutAnimatorListener?.invoke(
            目标,
            来源,
            来源高度,
            转移目标
        )
        // Updated after the listener runs, so a listener that calls back still sees the leaving
        // panel.
        lastPanelType = panel
    }

    override fun reset() {
        if (panelSwitched) {
            Log.d("InputPanel", "reset()")
        } else {
            return
        }
        // Hides the keyboard at once but collapses to NONE only after 100 ms. panelSwitched is
        // cleared here, yet the delayed switchPanel sets it true again if a panel other than NONE
        // was open.
        requestFocusOnParent(binding.content)
        KeyboardUtils.hideSoftInput(binding.content)
        postDelayed({ resetPanelToNone() }, 100L)
        panelSwitched = false
    }

    /**
     * 根据状态更新输入面板，并重新绑定点击事件
     */
    fun updatePanelState(gender: Gender) {
        // Unknown disables input and shows sendIcon, and Female keeps the current focusability but
        // shows tips. Every other value restores normal clicks and editing.
        when (gender) {
            Gender.Unknown.instance -> {
                disableInput()
                bindFirstConversationTipClicks()
                hide(binding.clearIcon)
                show(binding.sendIcon)
            }
            Gender.Female.instance -> {
                bindSingleConversationTipClicks()
                hide(binding.sendIcon)
                show(binding.clearIcon)
            }
            else -> {
                bindInputClicks()
                enableInput()
            }
        }
    }

    fun setOnInputPanelEventListener(listener: PanelActions) {
        this.eventListener = listener
    }

    override fun setOnInputStateChangedListener(listener: InputStateListener?) {
        this.inputStateListener = listener
    }

    override fun setOnLayoutAnimatorHandleListener(listener: ((target: PanelType, source: PanelType, oldTransitionY: Float, newTransitionY: Float) -> Unit)) {
        this.layoutAnimatorListener = listener
    }

    /**
     * Only stored; no other code shown here reads it.
     */
    fun setTargetId(targetId: String) {
        this.targetId = targetId
    }

    /**
     * Changes visibility only; the checked state and its listener stay as they are.
     */
    fun setTranslateEnable(z: Boolean) {
        if (z) {
            show(binding.translate)
        } else {
            hide(binding.translate)
        }
    }

    companion object
}

/**
 * 防抖点击，间隔 1000 毫秒
 */
private inline fun <reified T : View> T.clicks(crossinline block: (T) -> Unit) {
    // The debounced listener is set as the view's click listener, so a later clicks call on the
    // same view replaces the earlier action. The cast holds because the listener receives this
    // view.
    ClickUtils.applySingleDebouncing(this, 1000L, View.OnClickListener { block(it as T) })
}
