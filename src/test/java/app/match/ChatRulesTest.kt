/*
 * These are unit tests of ChatTimeFormat.isTimeGapExceeded with a 300 s limit, of chatTimeString
 * on a zero time, and of how TranslateViewModel picks the languages to translate and answers
 * translateText while its switch is off.
 */
package app.match

import android.os.Looper
import app.util.ChatTimeFormat
import app.viewmodel.TranslateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Rules the chat screen rests on: when a message row shows its time, when a text is translated. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {

    @Test
    fun aMessageShowsItsTimeAfterFiveQuietMinutesOrANewDay() {
        // Noon today keeps the first three checks within a single day.
        val noon = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        // A message 299 s earlier stays under the 300 s limit, one 301 s earlier exceeds it, and a
        // previous time later than the current one is no gap at all.
        assertFalse(ChatTimeFormat.isTimeGapExceeded(noon, noon - 299_000, 300))
        assertTrue(ChatTimeFormat.isTimeGapExceeded(noon, noon - 301_000, 300))
        assertFalse(ChatTimeFormat.isTimeGapExceeded(noon, noon + 400_000, 300))

        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 10)
        }.timeInMillis
        // Ten seconds after midnight, a message 20 s earlier falls on the day before, so its time
        // shows even though the gap is far below 300 s.
        assertTrue(ChatTimeFormat.isTimeGapExceeded(midnight, midnight - 20_000, 300))
        // A zero timestamp yields an empty string.
        assertEquals("", ChatTimeFormat.chatTimeString(0))
    }

    @Test
    fun textsAreTranslatedOnlyForAPeerOfAnotherLanguageWhileTheSwitchIsOn() {
        val translate = TranslateViewModel()
        // Only a language other than English turns translation on; en, en-US and an empty code all
        // leave it off.
        for ((language, offered) in listOf("es" to true, "en" to false, "en-US" to false, "" to false)) {
            translate.updateLanguage(language)
            assertEquals(language, offered, translate.translateEnabled)
        }

        translate.updateLanguage("es")
        // With the switch off, translateText hands back the original text as a success, and null
        // for blank text.
        translate.translateEnabled = false
        val results = mutableListOf<Pair<String?, Boolean>>()
        translate.translateText("42", "Hello") { text, success -> results += text to success }
        translate.translateText("42", " ") { text, success -> results += text to success }
        // Idling the main looper runs any callbacks posted to it before the results are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<String?, Boolean>>("Hello" to true, null to true), results)
    }
}
