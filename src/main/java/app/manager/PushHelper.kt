/*
 * Builds the banner in code. showPush summarises the content and looks up the sender inside
 * appScope, then on the main thread adds the banner to the top activity's decor view. Only one
 * banner is held at a time: show removes the previous one first.
 */
package app.manager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.data.ChatDataManager
import app.message.content.MessageSummaryKt.summaryOf
import app.navigation.Navigator
import app.picker.util.AppExtensionsKt
import app.picker.util.appScope
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.dalvario.vivi.lite.R
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The in-app banner for a message that arrives while the app is in the foreground: the sender's avatar,
 * name and the message's summary at the top of the current screen for three seconds; a tap opens the chat.
 */
class PushHelper private constructor() {
    /**
     * The banner now on screen, or null; shared by show, the tap handler and the timer.
     */
    private var banner: View? = null

    /** marginTop: extra space between the status bar and the banner, in px. */
    fun showPush(context: Context, message: Message, marginTop: Int) {
        val targetId = message.targetId ?: return
        val summary = summaryOf(message.content)
        appScope.launch {
            // A null user leaves the name and avatar null.
            val user = ChatDataManager.getUserSync(targetId)
            withContext(Dispatchers.Main) {
                // This is the activity on top when the lookup finishes, not when showPush was
                // called; with none, nothing shows.
                val activity = ActivityUtils.getTopActivity() ?: return@withContext
                show(activity, targetId, user?.nickName, user?.userHeader, summary, marginTop)
            }
        }
    }

    private fun show(activity: Activity, targetId: String, name: String?, avatar: String?, summary: CharSequence, marginTop: Int) {
        dismiss()
        val pad = AppExtensionsKt.toDisplaySize(12)
        val avatarView = ImageView(activity)
        Glide.with(activity).load(avatar).placeholder(R.drawable.placeholder_image).circleCrop().into(avatarView)
        val texts = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, 0, 0, 0)
            addView(TextView(activity).apply { text = name; setTypeface(typeface, Typeface.BOLD); setTextColor(Color.BLACK) })
            addView(TextView(activity).apply { text = summary; maxLines = 1; ellipsize = TextUtils.TruncateAt.END })
        }
        val view = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            elevation = pad / 2f
            setPadding(pad, pad, pad, pad)
            val size = AppExtensionsKt.toDisplaySize(40)
            addView(avatarView, LinearLayout.LayoutParams(size, size))
            // Zero width with weight 1 lets the texts take the space the avatar leaves, so a long
            // summary is cut with an ellipsis at the end.
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            setOnClickListener {
                dismiss()
                Navigator.openChat(targetId, false)
            }
        }
        (activity.window.decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
        ).apply { topMargin = AppExtensionsKt.getStatusBarHeight() + marginTop })
        banner = view
        // The identity check makes a timer skip a banner that a newer one has replaced, so each
        // banner gets its own full 3000 ms.
        view.postDelayed({ if (banner === view) dismiss() }, 3000L)
    }

    private fun dismiss() {
        // A banner no longer in any parent is just forgotten.
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner = null
    }

    companion object {
        @JvmStatic
        val instance by lazy { PushHelper() }
    }
}
