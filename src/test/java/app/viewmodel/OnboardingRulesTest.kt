/*
 * Checks UserManager.isUserComplete, AgeUtils.calculateAge and FillInfoViewModel.fillInfo against
 * the onboarding rules. submit runs fillInfo with an observer that fails on any value, so each
 * case proves nothing was sent. It then reads the toast that names the missing part.
 */
package app.viewmodel

import android.widget.TextView
import app.paging.AgeUtils
import app.session.UserManager
import com.dalvario.vivi.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The rules that send a user to onboarding and hold the profile back until it is whole. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRulesTest {

    @Test
    fun aProfileIsCompleteWithNameAvatarAgeAndASexOfZeroOrOne() {
        val whole = User(nickName = "Ann", userHeader = "files/a.png", age = "20", sex = "1")
        assertTrue(UserManager.isUserComplete(whole))
        assertTrue(UserManager.isUserComplete(whole.copy(sex = "0")))
        // Each copy spoils one part: a blank nickname counts as missing, as do a null header, an
        // empty age and a sex of "2". toString names the failing case in the assertion message.
        for (part in listOf(whole.copy(nickName = " "), whole.copy(userHeader = null), whole.copy(age = ""), whole.copy(sex = "2")))
            assertFalse(part.toString(), UserManager.isUserComplete(part))
    }

    @Test
    fun ageCountsWholeYearsSoEighteenIsReachedOnTheBirthday() {
        fun born(yearsAgo: Int, daysLater: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo); add(Calendar.DATE, daysLater) }.time
        assertEquals(18, AgeUtils.calculateAge(born(18, 0)))
        // One day short of the eighteenth birthday gives 17. A year and a day back still gives 18,
        // since only whole years count.
        assertEquals(17, AgeUtils.calculateAge(born(18, 1)))
        assertEquals(18, AgeUtils.calculateAge(born(19, 1)))
    }

    @Test
    fun theProfileIsNotSentWhileAPartIsMissingAndTheFirstMissingIsToasted() {
        val form = FillInfoViewModel()
        fun submit(): String? {
            ShadowToast.reset()
            // Each call adds another observer that stays attached, and any value delivered to any
            // of them fails the test.
            form.fillInfo().observeForever { throw AssertionError("sent without a part") }
            ShadowLooper.idleMainLooper()
            return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }
        assertEquals("Set your nickname", submit())
        form.nickname = "Nia"
        form.sex = "1"
        // With the nickname and sex set, the photo is reported next. The checks run nickname,
        // photo, age, then gender, and only the first missing part is toasted.
        assertEquals("Set profile photo", submit())
        form.avatarUrl = "files/nia.png"
        assertEquals("Set your age", submit())
        form.age = "20"
        form.sex = ""
        assertEquals("Choose your gender", submit())
    }
}
