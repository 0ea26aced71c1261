/*
 * Builds a title bar by inflating a layout holding a back icon, a title and an operate text view
 * into this LinearLayout, then configures them from the TitleBar styled attributes. The
 * constructor reads every attribute into fields, finds the child views and calls applyStyle once
 * to push the fields onto them. After that, the public setters work on the child views directly,
 * and all except setColor leave the fields untouched. Click handlers are attached through a
 * one-second debounce.
 */
package com.dalvario.vivi.widget

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var headerView: View? = null
    private lateinit var backView: ImageView
    private lateinit var titleView: TextView
    private lateinit var operateView: AppCompatTextView
    private var titleColor: Int = ColorUtils.getColor(R.color.main_text_color)
    private var operateColor: Int = ColorUtils.getColor(R.color.main_text_color)
    private var titleText: CharSequence? = ""
    private var operateText: CharSequence? = ""
    private var fitsSystemWindows: Boolean = true
    /**
     * 0 means there is no shared tint, and applyStyle then skips the tint step.
     */
    private var tintColor: Int = 0
    private var backTintColor: Int = 0
    private var backIconRes: Int = 0
    private var operateIconRes: Int = 0
    /**
     * 0 means the drawable's own minimum size is used.
     */
    private var operateIconSize: Int = 0
    /**
     * Pixel elevation that the StateListAnimator built in applyStyle holds in every state. Inside
     * this class the name shadows View's elevation property.
     */
    private var elevation: Int = 0

    init {
        // Passing this as the root attaches the inflated views as children of the bar, so root is
        // the bar itself.
        val root = LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this)
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val background = array.getDrawable(R.styleable.TitleBar_android_background)
        background?.let { setBackground(it) }
        tintColor = array.getColor(R.styleable.TitleBar_tb_c_tint, 0)
        // A default of -1 marks the title, operate and back colors as unset, so applyStyle keeps
        // the layout's own color. A resolved color whose int value is -1 is also treated as unset.
        titleColor = array.getColor(R.styleable.TitleBar_tb_j_titleColor, -1)
        operateColor = array.getColor(R.styleable.TitleBar_tb_h_operateColor, -1)
        backTintColor = array.getColor(R.styleable.TitleBar_tb_d_backTint, -1)
        titleText = array.getString(R.styleable.TitleBar_tb_i_title)
        operateText = array.getString(R.styleable.TitleBar_tb_g_operateText)
        operateIconSize = array.getDimensionPixelSize(R.styleable.TitleBar_tb_f_operateIconSize, 0)
        operateIconRes = array.getResourceId(R.styleable.TitleBar_tb_e_operateIcon, 0)
        elevation = array.getDimensionPixelSize(R.styleable.TitleBar_tb_b_elevation, 0)
        fitsSystemWindows = array.getBoolean(R.styleable.TitleBar_android_fitsSystemWindows, true)
        // Falls back to the bundled back icon when the attribute is missing, so backView always
        // gets an image.
        backIconRes =
            array.getResourceId(R.styleable.TitleBar_tb_a_backIcon, R.drawable.icon_back)
        // Recycled before the views are touched; every value needed later has already been copied
        // into fields.
        array.recycle()

        headerView = root.findViewById(R.id.rl_header)
        backView = root.findViewById(R.id.iv_back)
        titleView = root.findViewById(R.id.tv_title)
        operateView = root.findViewById(R.id.tv_operate)
        // Defaults to true when the attribute is absent.
        setFitsSystemWindows(fitsSystemWindows)
        applyStyle()
    }

    fun getOperateView(): TextView = operateView

    fun getTitleView(): TextView = titleView

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
    }

    fun setTitleColor(titleColor: Int) {
        titleView.setTextColor(titleColor)
    }

    fun setTitle(title_CS: CharSequence?) {
        titleView.text = title_CS
    }

    fun setOperateColor(operateColor: Int) {
        operateView.setTextColor(operateColor)
    }

    /**
     * Bounds must be set for setCompoundDrawables to draw. This uses the minimum size, not
     * operateIconSize, and a null icon clears the right-hand drawable.
     */
    fun setOperateIcon(icon: Drawable?) {
        icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        operateView.setCompoundDrawables(null, null, icon, null)
    }

    fun setOperateText(operateText: CharSequence?) {
        operateView.text = operateText
    }

    /**
     * Only tints the icon; tintColor is not updated.
     */
    fun setBackViewColor(tintColor: Int) {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(tintColor))
    }

    /**
     * Unlike applyStyle, this also tints the operate compound drawable. It overrides any separate
     * back, title or operate colors applied earlier.
     */
    fun setColor(tintColor: Int) {
        this.tintColor = tintColor
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(this.tintColor))
        TextViewCompat.setCompoundDrawableTintList(
            operateView,
            ColorStateList.valueOf(this.tintColor)
        )
        titleView.setTextColor(this.tintColor)
        operateView.setTextColor(this.tintColor)
    }

    /**
     * A null handler leaves any existing listener in place. The cast assumes the clicked view is
     * operateView. Failures during setup are printed, not thrown.
     */
    fun setOnOperateListener(onClick: (View.() -> Unit)?) {
        onClick?.run {
            runCatching {
                // Debounced click, at most once per second
                ClickUtils.applySingleDebouncing(operateView, 1000L) { onClick(it as AppCompatTextView) }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Follows the same rules as setOnOperateListener, but is bound to the back icon.
     */
    fun setOnBackClickListener(onClick: (View.() -> Unit)?) {
        onClick?.run {
            runCatching {
                // Debounced click, at most once per second
                ClickUtils.applySingleDebouncing(backView, 1000L) { onClick(it as ImageView) }
            }.onFailure { it.printStackTrace() }
        }
    }

    private fun applyStyle() {
        // The shared tint is applied first so the specific colors below can override it. For
        // example, with both a tint and a titleColor set, the title shows titleColor while the
        // back icon and operate text keep the tint.
        if (tintColor != 0) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(this.tintColor))
            titleView.setTextColor(tintColor)
            operateView.setTextColor(tintColor)
        }
        if (backTintColor != -1) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(backTintColor))
        }
        if (titleColor != -1) {
            titleView.setTextColor(titleColor)
        }
        if (operateColor != -1) {
            operateView.setTextColor(operateColor)
        }
        // With operateIconSize 0, a drawable whose minimum size is 24x24 gets bounds 0,0,24,24. A
        // size of 36 forces 36x36 whatever the drawable's aspect ratio.
        if (operateIconRes != 0) {
            var drawable = ContextCompat.getDrawable(context, operateIconRes)
            drawable?.let {
                val width =
                    if (operateIconSize == 0) drawable.minimumWidth else operateIconSize
                val height =
                    if (operateIconSize == 0) drawable.minimumHeight else operateIconSize
                with(drawable) { setBounds(0, 0, width, height) }
            }
            // setCompoundDrawables draws with the drawable's existing bounds, which is why they
            // are set above. A null drawable clears the slot.
            operateView.setCompoundDrawables(null, null, drawable, null)
        }
        backView.setImageResource(backIconRes)
        titleView.text = titleText
        operateView.text = operateText
        // An empty state set matches every state, so on each state change this 1 ms animator
        // resets elevation to the attribute value, or to 0 when the attribute is unset.
        val stateListAnimator = StateListAnimator()
        val animator = ObjectAnimator.ofFloat(this, "elevation", elevation.toFloat())
        animator.duration = 1
        stateListAnimator.addState(IntArray(0), animator)
        setStateListAnimator(stateListAnimator)
    }
}
