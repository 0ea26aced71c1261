/*
 * Builds a title bar from an inflated layout holding a back icon, a title text and an operate
 * text, styled first from XML attributes and then changeable in code. The constructor reads the
 * TitleView styleable attributes into private fields and looks up the child views, and
 * applyAttributes then pushes those fields onto the children once. Public setters afterwards act
 * on the child views directly; only setColor also updates its stored field. The click setters wrap
 * the caller's lambda in a small listener class and register it with a one-second debounce.
 */
package io.common.widget.title

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import app.picker.R
import com.blankj.utilcode.util.ClickUtils

/**
 * 标题栏，包含返回按钮、标题和操作按钮
 */
class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val backView: ImageView
    val titleView: TextView
    val operateView: TextView

    /**
     * White doubles as the "not set" value for all four colors: applyAttributes skips any color
     * still equal to Color.WHITE, so an attribute explicitly set to white leaves the layout's own
     * color in place.
     */
    private var color: Int = Color.WHITE
    private var titleColor: Int = Color.WHITE
    private var operateColor: Int = Color.WHITE
    private var backViewColor: Int = Color.WHITE

    private var title: CharSequence? = ""
    private var operateText: CharSequence? = ""

    /**
     * 0 means no operate icon; applyAttributes adds a drawable only when this is non-zero.
     */
    @DrawableRes
    private var operateIconRes: Int = 0

    @DrawableRes
    private var backIconRes: Int = 0

    private var fitsSystemWindows = true

    private val headerView: View?

    init {
        // Inflating with this as root attaches the layout's children to this FrameLayout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.title_view, this)

        context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0)
            .apply {
                color = getColor(R.styleable.TitleView_color, Color.WHITE)
                titleColor = getColor(R.styleable.TitleView_titleColor, Color.WHITE)
                operateColor = getColor(R.styleable.TitleView_operateColor, Color.WHITE)
                backViewColor = getColor(R.styleable.TitleView_backViewColor, Color.WHITE)

                // getString returns null when the attribute is absent, so title and operateText
                // can be null and then clear the text views in applyAttributes.
                title = getString(R.styleable.TitleView_title)
                operateText = getString(R.styleable.TitleView_operateText)
                operateIconRes = getResourceId(R.styleable.TitleView_operateIconRes, 0)
                fitsSystemWindows = getBoolean(R.styleable.TitleView_fitsSystemWindows, true)
                // Falls back to R.drawable.default_back_icon, so the back view always gets some
                // image resource.
                backIconRes =
                    getResourceId(R.styleable.TitleView_backIconRes, R.drawable.default_back_icon)
                // The typed array is not read after recycle, so this must stay the last call in
                // the block.
                recycle()
            }

        headerView = findViewById(R.id.header)
        backView = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        operateView = findViewById(R.id.tv_operate)
        // Runs only after all four lookups, because it writes to backView, titleView and
        // operateView.
        applyAttributes()
    }

    private fun applyAttributes() {
        // The general color goes first so the specific colors below can override it: with color
        // red and titleColor blue, the back icon and operate text end up red and the title blue.
        if (color != Color.WHITE) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
            titleView.setTextColor(color)
            operateView.setTextColor(color)
        }
        if (backViewColor != Color.WHITE) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(backViewColor))
        }

        if (titleColor != Color.WHITE) {
            titleView.setTextColor(titleColor)
        }

        if (operateColor != Color.WHITE) {
            operateView.setTextColor(operateColor)
        }

        if (operateIconRes != 0) {
            // The drawable gets bounds of its own minimum size because setCompoundDrawables draws
            // nothing without bounds; it is placed on the right of the operate text.
            context.resources.getDrawable(operateIconRes).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
                operateView.setCompoundDrawables(null, null, this, null)
            }
        }

        backView.setImageResource(backIconRes)
        titleView.text = title
        operateView.text = operateText

        // Only true is applied; false leaves the view's existing fitsSystemWindows setting
        // untouched.
        if (fitsSystemWindows) {
            setFitsSystemWindows(true)
        }
    }

    /**
     * Tints only the back icon and does not store the color, so a later setColor call replaces it.
     */
    fun setBackViewColor(@ColorInt color: Int) {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
    }

    /**
     * Stores the color and applies it to all three children, replacing any per-child colors set
     * earlier.
     */
    fun setColor(@ColorInt color: Int) {
        this.color = color
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
        titleView.setTextColor(this.color)
        operateView.setTextColor(this.color)
    }

    /**
     * A null listener is ignored, so an earlier listener stays registered. Repeated taps within
     * 1000 ms run the lambda once, and any throwable from registration is printed and swallowed.
     */
    fun setOnBackClickListener(listener: ((View) -> Unit)?) {
        if (listener != null) {
            try {
                ClickUtils.applySingleDebouncing(backView, 1000L, BackClickListener(listener))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same rules as setOnBackClickListener, applied to the operate text.
     */
    fun setOnOperateListener(listener: ((View) -> Unit)?) {
        if (listener != null) {
            try {
                ClickUtils.applySingleDebouncing(operateView, 1000L, OperateClickListener(listener))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setOperateColor(@ColorInt color: Int) {
        operateView.setTextColor(color)
    }

    fun setOperateText(text: CharSequence?) {
        operateView.text = text
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * In this class it is registered only on backView, so the cast to ImageView holds.
     */
    class BackClickListener(private val listener: (ImageView) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener(v as ImageView)
        }
    }

    /**
     * In this class it is registered only on operateView, so the cast to TextView holds.
     */
    class OperateClickListener(private val listener: (TextView) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener(v as TextView)
        }
    }
}
