/*
 * A compound view that shows a dialing code and a country flag. It keeps the code in the private
 * tel and the country in the publicly readable locale. On creation it inflates view_area and
 * starts at US/+1, then switches to CountryResolver's code when both its locale and tel are
 * non-empty. A debounced tap opens AreasActivity for a result and applies the returned HeaderItem,
 * while setAreaCode applies an AreaCode directly. Each update rewrites the text, picks the flag
 * drawable for the locale and notifies the listener with tel and locale.
 */
package com.dalvario.vivi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.HeaderItem
import app.util.CountryResolver
import com.dalvario.vivi.activity.AreasActivity
import com.dalvario.vivi.database.model.AreaCode
import com.dalvario.vivi.lite.R
import app.picker.util.ActivityUtilsKt
import app.picker.util.AppExtensionsKt
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ResourceUtils
import java.util.Locale

@SuppressLint("SetTextI18n")
class AreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * tel with every plus sign removed, so "+44" and "44" both give "44".
     */
    val areaCode: String
        get() = tel.replace("+", "")

    private val textView by lazy {
        findViewById<TextView>(R.id.area_code)
    }

    private val flagView by lazy {
        findViewById<ImageView>(R.id.flag)
    }

    /**
     * Stored without the plus sign; the text view shows it with "+" prefixed. The default "1"
     * pairs with the default locale "US".
     */
    private var tel: String = "1"
    var locale = "US"
        private set

    private var onAreaChangeListener: ((tel: String, locale: String)->Unit) ?= null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_area, this)
        gravity = Gravity.CENTER_VERTICAL
        textView.text = "US+1"
        // The resolved code is used only when both its locale and tel are non-empty. Otherwise the
        // "US+1" text and the defaults stay.
        val queryAreaCode = CountryResolver.instance.queryAreaCode()
        if (queryAreaCode != null) {
            if (queryAreaCode.locale.isNotEmpty()) {
                if (queryAreaCode.tel.isNotEmpty()) {
                    textView.text = "+" + queryAreaCode.tel
                    val locale = queryAreaCode.locale?.lowercase(Locale.getDefault())
                    // The drawable name is flag_ followed by the lowercased locale, so locale "GB"
                    // looks up flag_gb.
                    flagView.setImageResource(ResourceUtils.getDrawableIdByName("flag_$locale"))
                    tel = queryAreaCode.tel!!
                    this.locale = queryAreaCode.locale!!

                    onAreaChangeListener?.invoke(tel, this.locale)
                }
            }
        }
        setPadding(AppExtensionsKt.toDisplaySize(5), 0, AppExtensionsKt.toDisplaySize(5), 0)
        val onAreaClick: (AreaView) -> Unit = { _ ->
            ActivityUtilsKt.findActivity(context)?.let { activity->
                if (activity is FragmentActivity) {
                    // The result arrives through an observable bound to the activity's lifecycle.
                    // Only an "area" entry that is a HeaderItem is applied.
                    ActivityUtilsKt.startActivityForResult(activity, AreasActivity::class.java, null)
                        .observe(activity) {
                            it.getSerializable("area")?.let { item ->
                                if (item is HeaderItem) {
                                    // extra carries the dialing code and footer the locale. A null
                                    // extra falls back to "1", and a null footer gives an empty
                                    // locale.
                                    tel = item.extra?: "1"
                                    locale = item.footer?: ""
                                    textView.text = "+$tel"
                                    val s = item.footer?.lowercase(
                                        Locale.getDefault())
                                    flagView.setImageResource(ResourceUtils.getDrawableIdByName("flag_$s"))
                                    onAreaChangeListener?.invoke(tel, locale)
                                }
                            }
                        }
                }
            }
        }
        try {
            // click handling is debounced to one tap per second
            ClickUtils.applySingleDebouncing(this, 1000L) { view ->
                onAreaClick(view as AreaView)
            }
        } catch(s: Throwable) {
            s.printStackTrace()
        }
    }

    /**
     * Null input is ignored. A null tel becomes "1", a null or empty locale becomes "", and the
     * listener is notified after the view is updated.
     */
    fun setAreaCode(data: AreaCode?) {
        data?: return

        data.tel.also {
            val tel = it ?: "1"
            textView.text = "+$tel"
            this.tel = tel
        }

        data.locale.also {
            if (it.isNullOrEmpty()) {
                locale = ""
            } else {
                locale = it
            }
        }

        val s = data.locale
        val drawableResId = ResourceUtils.getDrawableIdByName("flag_${s?.lowercase(Locale.getDefault())}")
        flagView.setImageResource(drawableResId)

        onAreaChangeListener?.invoke(tel, locale)
    }

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    fun setOnAreaChangeListener(block: (tel: String, locale: String) -> Unit) {
        onAreaChangeListener = block
    }
}
