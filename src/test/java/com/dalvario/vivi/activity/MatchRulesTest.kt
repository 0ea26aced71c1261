/*
 * Checks the rules the match flows rest on, mostly apart from full journeys. These are the numeric
 * codes for gender and call type, the suspension text built from the stored restrictMatch, and the
 * violation check times parsed from AppConfig. It also checks that search errors keep the search
 * screen and that a call ends on its own when time runs out or the partner leaves. Some tests
 * build an activity or the view model directly instead of walking from Home.
 */
package com.dalvario.vivi.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.match.MatchFragment
import app.model.AppConfig
import app.model.Country
import app.repo.MatchTask
import app.repo.MatchTask.CallMode
import app.repo.MatchTask.Gender
import app.session.UserManager
import app.ui.dialog.ForbidMatchDialog
import app.viewmodel.MatchRtcViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.Backend

/** The rules the random match and its calls rest on: codes, the suspension's text, the checks' times, errors, ends. */
class MatchRulesTest : MatchAppTest() {

    @Test
    fun filterAndCallTypeCodes() {
        // the codes match/match takes: girls 0, boys 1, both 2; voice 1, video 2 (any other: video)
        assertEquals(listOf(Gender.Girl, Gender.Boy, Gender.Both, Gender.Both), listOf(0, 1, 2, 3).map { Gender.fromCode(it) })
        assertEquals(listOf(CallMode.Voice, CallMode.Video, CallMode.Video), listOf(1, 2, 0).map { CallMode.fromCode(it) })
        assertEquals(listOf("Girls", "Boys", "Both", "Both"), listOf(0, 1, 2, 3).map { MatchTask.genderLabel(it) })
    }

    @Test
    fun suspensionDialogTellsItsLength() {
        signIn(user("Quinn", "1"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun shown(restrictMatch: String?): List<String>? {
            // restrictMatch holds the end time in ms, then a comma and the days. Each call saves
            // the user with a new value, shows a fresh dialog, reads it and dismisses it.
            UserManager.saveUser(UserManager.getOrLoadUser()!!.copy(restrictMatch = restrictMatch))
            ForbidMatchDialog().also { it.showIn(activity.supportFragmentManager) }
            idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ForbidMatchDialog>().firstOrNull()
            // Yields null when no dialog was attached, which the last two cases expect.
            return dialog?.let { texts(it.requireView()) }.also { dialog?.dismiss(); idle() }
        }
        // One day ahead: 86_400_000 ms.
        val end = System.currentTimeMillis() + 86_400_000
        assertTrue(shown("$end,1")!!.contains("Matching is suspended for this account 1 day"))
        assertTrue(shown("$end,7")!!.contains("Matching is suspended for this account 7 days"))
        // With 365 days the text reads as permanent and gives no end time.
        assertEquals("no end time for good", listOf("Matching is permanently disabled for this account", "Confirm"), shown("$end,365"))
        // An end one second in the past shows no dialog, and neither does a null value.
        assertEquals("a suspension that ended shows nothing", null, shown("${System.currentTimeMillis() - 1000},1"))
        assertEquals(null, shown(null))
    }

    @Test
    fun violationChecksFollowTheConfig() {
        val model = MatchRtcViewModel()
        // times builds an AppConfig with only the switch and frequency set, then parses it.
        fun times(switch: String?, frequency: String?) = model.parsePornCheckTimes(AppConfig().apply {
            validateMatchSwitch = switch
            validateMatchFrequency = frequency
        })
        // "y" with "10,30,60" gives those seconds in order. "n", an empty list or a null config
        // gives none.
        assertEquals(listOf(10, 30, 60), times("y", "10,30,60"))
        assertEquals("switched off", listOf<Int>(), times("n", "10,30,60"))
        assertEquals("no times", listOf<Int>(), times("y", ""))
        assertEquals(listOf<Int>(), model.parsePornCheckTimes(null))
    }

    @Test
    fun searchErrorsKeepTheSearchScreen() {
        signIn(user("Rae", "0"))
        home()
        // Opens the search screen straight from an intent rather than from Home, so each error
        // arises in the search itself.
        fun search(filter: Gender, country: Country) = open<MatchActivity>(Intent(app, MatchActivity::class.java)
            .putExtra("callType", CallMode.Video).putExtra("filter", filter).putExtra("country", country))
        // boys cost coins Rae doesn't have
        val boys = search(Gender.Boy, Country.global)
        await("no coins") { dialogTexts().firstOrNull()?.takeIf { it == "Your balance is not enough. Recharge now?" } }
        // The balance dialog shows, but MatchFragment stays and the activity is not finishing.
        boys.fragment<MatchFragment>()
        assertFalse(boys.isFinishing)
        // a country without the week pass
        val india = search(Gender.Both, Country(name = "India", code = "IN"))
        // The server's text about the week VIP shows, and the screen stays.
        await("the server's word") { dialogTexts().takeIf { "The country filter needs a week VIP" in it } }
        india.fragment<MatchFragment>()
        assertFalse(india.isFinishing)
    }

    @Test
    fun callEndsWhenItsTimeRunsOut() {
        val me = signIn(user("Sal", "1"))
        val call = matchCall(user("Tia", "0"))
        // At 59 s the call is still open, and by 61 s it has finished, which fits a 60 s call.
        later(59000)
        assertFalse(call.isFinishing)
        later(2000)
        assertTrue(call.isFinishing)
        closeFinished()
        val channel = call.intent.getStringExtra("channelName")!!
        // Sal is no longer among the channel's RTC members.
        assertFalse(me.id in rtcMembers(channel))
        // the search goes on
        match.fragment<MatchFragment>()
    }

    @Test
    fun callEndsWhenThePartnerLeaves() {
        signIn(user("Uma", "0"))
        val vik = user("Vik", "1")
        val call = matchCall(vik)
        Backend.post("rtc/leave", null, "channel" to call.intent.getStringExtra("channelName"), "uid" to vik.id)
        // Vik's leave closes the call two seconds later.
        await("the call closed two seconds after") { call.takeIf { it.isFinishing } }
    }
}
