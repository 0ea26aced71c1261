/*
 * Binds the profile layout and the Me page layout with sample data and reads back what their views
 * show. bind inflates through DataBindingUtil and returns the binding typed by the caller. Each
 * case sets its variables and calls executePendingBindings, so the views update at once instead of
 * on the next frame.
 */
package app.ui.binding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.FriendCount
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules the profile and the Me page show their counts and states by. */
@RunWith(RobolectricTestRunner::class)
class SocialBindingRulesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun <B : ViewDataBinding> bind(layout: Int): B {
        // MMKV is initialised before inflating, as the app does at start, so views that read it
        // while being built find it ready.
        MMKV.initialize(activity)
        return DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false)
    }

    @Test
    fun profileShowsFansInThousandsTheAgeTheCountryOnRequestAndTheFollowIconByState() {
        val b = bind<ActivityUserinfoBindingImpl>(R.layout.activity_userinfo)
        fun show(fans: Int, age: String?, city: String?, vip: String?) {
            b.userInfo = UserInfo().also { it.fansNum = fans; it.age = age; it.city = city; it.country = "France"; it.vip = vip }
            b.executePendingBindings()
        }
        val cases = listOf(Triple(999, "26", "Lyon"), Triple(1999, "", "Lyon,n"), Triple(12500, null, null))
        val shown = cases.map { (fans, age, city) ->
            show(fans, age, city, if (fans > 1000) "1" else "0")
            listOf(b.fansView.text, b.editButton.text, b.follow.visibility == View.VISIBLE, b.closeIcon.visibility == View.VISIBLE)
        }
        // Fans over a thousand show in whole thousands, truncated: 1999 as 1k, 12500 as 12k. Age
        // "26" gets a "· " prefix, and an empty or null age shows nothing. The follow button shows
        // only for the city "Lyon,n", and the close icon shows in the two vip cases.
        assertEquals(listOf(listOf("999", "· 26", false, false), listOf("1k", "", true, true), listOf("12k", "", false, true)), shown)

        val icon = listOf(false to false, false to true, true to false).map { (own, followed) ->
            b.online = own
            b.followed = followed
            b.executePendingBindings()
            b.avatarEdit.visibility
        }
        // The avatar edit icon shows only when online and followed are both false.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), icon)
    }

    @Test
    fun mePageCountsOverFourDigitsShowAsMany() {
        val b = bind<ProfileHeaderBinding>(R.layout.fragment_mine)
        // Only 12345 exceeds four digits, so it is the count shown as 9999+. 9999 itself is shown
        // whole, and 0 as 0.
        b.count = FriendCount("12345", "9999", "0", 0)
        b.executePendingBindings()
        // Each count row's first child is the TextView holding the number.
        val counts = listOf(b.friends, b.fans, b.follows).map { (it.getChildAt(0) as TextView).text }
        assertEquals(listOf("0", "9999+", "9999"), counts)
    }
}
