package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Lets [ms] of the app's clock pass: delayed work runs, animations end, taps on one view are apart. */
fun AppTest.pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The texts of the dialog shown last, once it shows and holds [text]. */
fun AppTest.dialogTexts(what: String, text: String): List<String> = waitFor(what) {
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }?.takeIf { text in it }
}

/** Taps the view showing [entry] in the dialog shown last (a list entry, a button). */
fun AppTest.choose(entry: String) {
    fun find(v: View): View? = if (v is TextView && v.text.toString() == entry && v.isShown) v
    else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
    find(ShadowDialog.getLatestDialog().window!!.decorView)!!.click()
}
