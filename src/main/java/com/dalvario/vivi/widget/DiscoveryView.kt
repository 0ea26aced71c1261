/*
 * A frame view that inflates planet_view and attaches a click listener debounced to one tap per
 * second. Its ImageSwitcher gets a factory, so each child it creates is a circular image showing
 * the planet placeholder and filling the switcher.
 */
package com.dalvario.vivi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import androidx.lifecycle.LifecycleOwner
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import io.common.widget.CircleImageView

class DiscoveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs) {
    private val border by lazy { // 注意：确保这里的ID和XML中的一致
        findViewById<ImageSwitcher>(R.id.border)
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    init {
        LayoutInflater.from(context).inflate(R.layout.planet_view, this)
        try {
            // click handling is debounced to one tap per second
            ClickUtils.applySingleDebouncing(this, 1000L) { view ->
                EmptyDiscoveryAction(view as DiscoveryView)
            }
        } catch(t: Throwable) {
            t.printStackTrace()
        }

        // ImageSwitcher asks the factory for each child view it holds, so every child starts with
        // the placeholder image.
        border.setFactory {
            createPlaceholderView(context)
        }
    }

    private object EmptyDiscoveryAction: (DiscoveryView) -> Unit {
        override fun invoke(v: DiscoveryView) {

        }
    }

    private companion object {
        fun createPlaceholderView(context: Context): View {
            val view = CircleImageView(context)
            view.setImageResource(R.drawable.planet_placeholder)

            // Builds FrameLayout.LayoutParams(width, height) through reflection. The result is the
            // same as calling that constructor directly with MATCH_PARENT for both arguments.
            val ctor = FrameLayout.LayoutParams::class.java.getConstructor(
                Int::class.java,
                Int::class.java
            )
            val params = ctor
                .newInstance(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            view.layoutParams = params
            return view
        }
    }
}
