/*
 * Presents a full-screen report form over an activity, with reason checkboxes, a description field
 * and a submit button, while the activity-scoped ReportViewModel holds the form state. The Factory
 * builds the view, copies the caller's values and image callback into the view model and adds the
 * view to a container. Each checkbox change rewrites the view model's userId from the checked
 * tags. Submitting starts uploadBitmap and removes the view once it reports true. Detaching
 * removes the loading observer and the keyboard helper.
 */
package app.login.widget

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import app.dialog.DialogManager
import app.global.GlobalState
import app.image.utils.WindowUtils
import app.inputpanel.KeyboardPopup
import app.image.utils.Logger
import app.picker.util.AppExtensionsKt
import app.picker.util.TextViewExtensionsKt
import app.picker.util.ViewExtensionsKt
import app.ui.binding.ReportFormBinding
import app.viewmodel.ReportViewModel
import com.dalvario.vivi.lite.R
import kotlin.math.max

@SuppressLint("ViewConstructor")
class ReportView constructor(
    mContext: AppCompatActivity,
) :
    FrameLayout(mContext, null, 0) {
    private val activity = mContext
    /**
     * Scoped to the activity, not this view, so every ReportView shown in the same activity shares
     * one view model and any field values earlier reports left in it.
     */
    private val reportViewModel: ReportViewModel by activity.viewModels()
    private val checkBoxes = mutableListOf<CheckBox>()
    private val loadingObserver = Observer<Boolean> { onLoadingChanged(it) }
    /**
     * Inflated on first use with attachToRoot true, which adds the form layout as this
     * FrameLayout's child; the first access is in setupViews during init.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.inflate<ReportFormBinding>(
            LayoutInflater.from(context),
            R.layout.activity_report,
            this, true,
        )
    }

    private val binding: ReportFormBinding by bindingLazy

    /**
     * Recomputed on each read, in the order setupViews added the boxes.
     */
    private val checkedViews: List<CheckBox>
        get() = checkBoxes.filter { it.isChecked }
    private var onSubmitted: (() -> Unit)? = null
    private var keyboardHelper: KeyboardPopup? = null

    init {
        observeLoading()
        setupViews()
        setOnClickListener(this::onViewClick)
        keyboardHelper = KeyboardPopup(this.context, this@ReportView).apply {
            setListener(object : KeyboardPopup.KeyboardListener {
                override fun onKeyboardShown(height: Int) {
                    GlobalState.savedSetting = height
                    // Bottom padding follows the keyboard but never drops below the scaled minimum
                    // of 20, so a height of 600 gives padding 600; the scroll then jumps to the
                    // bottom to keep the lower form above the keyboard.
                    binding.scroll.setPadding(
                        binding.scroll.paddingLeft,
                        binding.scroll.paddingTop,
                        binding.scroll.paddingRight,
                        max(height, AppExtensionsKt.toScaledSize(20)),
                    )
                    binding.scroll.fullScroll(View.FOCUS_DOWN)
                }

                override fun onKeyboardHidden() {
                    binding.scroll.setPadding(
                        binding.scroll.paddingLeft,
                        binding.scroll.paddingTop,
                        binding.scroll.paddingRight,
                        AppExtensionsKt.toScaledSize(20),
                    )
                }
            })
        }
    }

    // Consumes clicks so they do not reach the views underneath
    private fun onViewClick(view: View) {
    }

    /**
     * Called from init and on every attach; LiveData ignores a repeated registration of the same
     * observer with the same owner, and detaching removes it so a reattached view observes again.
     */
    private fun observeLoading() {
        reportViewModel.loadingState.observe(activity, loadingObserver)
    }

    /**
     * True shows the shared tip dialog and false dismisses it; the view model's report posts false
     * from its last handler.
     */
    private fun onLoadingChanged(b: Boolean) {
        if (b) {
            DialogManager.showTipWithDefaults(DialogManager.INSTANCE, null, null, 3, null)
        } else {
            DialogManager.INSTANCE.dismissDialog()
        }
    }

    private fun onCheckChanged(button: CompoundButton?, checked: Boolean) {
        // Rebuilt from every checked box in the order setupViews adds them, not click order. With
        // the second and fifth checked it is their tags joined by a comma, and it is empty when
        // none is checked.
        reportViewModel.userId = checkedViews.joinToString(",") { it.tag.toString() }
    }

    private fun setupViews() {
        // Pushes the form below the status bar by adding its height to this view's top padding.
        binding.root.setPadding(
            binding.root.paddingLeft,
            paddingTop + BarUtils.getStatusBarHeight(),
            binding.root.paddingRight,
            binding.root.paddingBottom,
        )
        binding.model = reportViewModel
        TextViewExtensionsKt.addTextChangedListener(binding.des) { text: CharSequence? ->
            reportViewModel.description = text.toString()
        }
        binding.checkedListener = CompoundButton.OnCheckedChangeListener { button, checked ->
            onCheckChanged(button, checked)
        }
        ViewExtensionsKt.hide(binding.descriptionGroup)
        // This order, ending with checkBoxZero, is the order of tags in the joined userId.
        checkBoxes.add(binding.checkBoxOne)
        checkBoxes.add(binding.checkBoxTwo)
        checkBoxes.add(binding.checkBoxThree)
        checkBoxes.add(binding.checkBoxFour)
        checkBoxes.add(binding.checkBoxFive)
        checkBoxes.add(binding.checkBoxSix)
        checkBoxes.add(binding.checkBoxZero)
        // Removing the view from its parent runs the detach cleanup below.
        binding.titleBar.setOnBackClickListener {
            ViewExtensionsKt.removeFromParent(this@ReportView)
        }
        try {
            // Taps on the submit text within 1000 ms of the last accepted one are dropped, so a
            // double tap starts one upload.
            ClickUtils.applySingleDebouncing(binding.limitText, 1000L) {
                if (checkedViews.isEmpty()) {
                    ToastUtils.showShort(R.string.least_choose_one)
                    return@applySingleDebouncing
                }
                // Each accepted tap makes a fresh LiveData observed for the activity's lifetime;
                // only a true value closes the dialog, runs the caller's callback and removes the
                // form.
                val liveData: LiveData<Boolean> = reportViewModel
                    .uploadBitmap()
                liveData.observe(activity) { b ->
                    if (b == true) {
                        DialogManager.INSTANCE.dismissDialog()
                        onSubmitted?.invoke()
                        ViewExtensionsKt.removeFromParent(this@ReportView)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLoading()
        WindowUtils.onAttach(activity)
    }

    /**
     * Undoes what attach and init set up: stops loading updates, hides the keyboard, releases the
     * keyboard popup and empties the description field.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reportViewModel.loadingState.removeObserver(loadingObserver)
        KeyboardUtils.hideSoftInput(activity)
        WindowUtils.onDetach(activity)
        Logger.logDebug("onDetachedFromWindow")
        keyboardHelper?.unregisterLayoutListener()
        keyboardHelper?.dismiss()
        binding.des.setText("")
    }

    fun setImageBlock(block: (() -> Bitmap?)?) {
        reportViewModel.imageBlock = block
    }

    fun setImageFirst(it: Bitmap?) {
        reportViewModel.selectedBitmap = it
    }

    fun setUserId(userId: String) {
        reportViewModel.reportFrom = userId
    }

    companion object Factory {
        /**
         * The userId argument lands in the view model's reportFrom and reportFrom in its
         * reportType, while its own userId later holds checkbox tags; -1, -1 is MATCH_PARENT for
         * width and height, and a non-ViewGroup container gets nothing added.
         */
        fun create(
            context: AppCompatActivity,
            container: View,
            userId: String,
            bitmap: Bitmap?,
            reportFrom: String,
            callId: String,
            onSubmitted: (() -> Unit)?,
            imageBlock: () -> Bitmap?,
        ): ReportView {
            val reportView = ReportView(context)
            reportView.setUserId(userId)
            reportView.setImageFirst(bitmap)
            reportView.reportViewModel.reportType = reportFrom
            reportView.reportViewModel.callId = callId
            reportView.onSubmitted = onSubmitted
            reportView.setImageBlock(imageBlock)
            if (container is ViewGroup) {
                container.addView(reportView, -1, -1)
            }
            return reportView
        }
    }
}
