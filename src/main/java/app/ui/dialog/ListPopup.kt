/*
 * Shows a non-modal dropdown of strings with a transparent background, anchored to a view. Tapping
 * a row closes the list and then passes that string to block. The ListPopupWindow is created
 * lazily the first time any of the three methods touches it. showPopup reapplies size, offset and
 * adapter on each call.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import app.picker.util.toDisplaySize
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils

class ListPopup(context: Context, anchor: View, items: List<String>?, block: (item: String) -> Unit) {
    private val anchor = anchor
    private val context = context
    private val block = block
    private val items = items
    private val popup by lazy {
        ListPopupWindow(context)
    }
    fun showPopup() {
        // Width is half of getAppScreenWidth(), and the offset is that half minus toDisplaySize(20). For
        // example, 1080 and 60 give a width of 540 and an offset of 480.
        popup.setWidth(ScreenUtils.getAppScreenWidth() / 2)
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setAnchorView(anchor)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.horizontalOffset = ScreenUtils.getAppScreenWidth() / 2 - toDisplaySize(20)
        popup.setDropDownGravity(Gravity.TOP)
        // Non-modal, so the popup does not take input focus from the rest of the window.
        popup.setModal(false)
        popup.setAdapter(PopupItemAdapter())
        popup.show()
    }

    fun dismissPopup() {
        // Exceptions from dismissing are printed and swallowed, so callers see none from this
        // method.
        try {
            popup.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isPopupShowing(): Boolean {
        return popup.isShowing
    }

    /**
     * A null items list becomes an empty adapter, and each row's text is placed in the view with
     * the content id inside popup_talk_item.
     */
    inner class PopupItemAdapter :
        ArrayAdapter<String>(context, R.layout.popup_talk_item, io.rong.imlib.R.id.content, items ?: emptyList()) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            try {
                // The listener is reinstalled on every getView call so it carries that call's
                // position; the popup closes before block runs, and a null items list skips block.
                ClickUtils.applySingleDebouncing(view, 1000L, View.OnClickListener {
                    dismissPopup()
                    val item = items?.get(position) ?: return@OnClickListener
                    block.invoke(item)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return view
        }
    }
}
