/*
 * Walks the random match from the Home tab: picking call type, gender and country filters,
 * searching, the matched card, auto-accept, recommendations and match history. Each test signs a
 * user in and starts the search by tapping the Home fragment. Other users are played through
 * backend searches whose replies tell whether, and with whom, each search was paired. extras()
 * reads what the search screen was started with, and paid choices rest on buyCoins leaving 320
 * coins, as the asserted balances show.
 */
package com.dalvario.vivi.activity

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.match.AutoMatchFragment
import app.match.HomeFragment
import app.match.MatchFragment
import app.match.MatchRecordFragment
import app.match.MatchedFragment
import app.model.Country
import app.repo.MatchTask.CallMode
import app.repo.MatchTask.Gender
import app.ui.dialog.CountryFilterDialog
import app.ui.dialog.CountrySubscriptionDialog
import app.ui.dialog.ForbidMatchDialog
import app.ui.dialog.GenderFilterDialog
import app.ui.dialog.RecommendDialog
import com.dalvario.vivi.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.Backend

/** The random match's jobs, from the Home tab on. */
class MatchJobsTest : MatchAppTest() {

    /**
     * Tapping the Home fragment's root view starts the search. next() returns the MatchActivity
     * that tap started.
     */
    private fun HomeFragment.startMatch(): MatchActivity {
        binding.rootView.click()
        return next()
    }

    /**
     * Reads the three extras in a fixed order, so index 0 is the call type, 1 the gender filter
     * and 2 the country.
     */
    private fun MatchActivity.extras() = listOf("callType", "filter", "country").map { intent.extras!!.get(it) }

    @Test
    fun startRandomMatchFromHome() {
        val me = signIn(user("Ann", "0"))
        val bob = user("Bob", "1")
        val match = home().startMatch()
        // With no choice made, the search is a video call, for both genders, worldwide.
        assertEquals(listOf(CallMode.Video, Gender.Both, Country.global), match.extras())
        // Bob's search reply names Ann, so the two were paired.
        assertEquals("Bob's search meets Ann's", me.id, search(bob).reply()["userId"].asString)

        // Three violation reports suspend Ann's matching; the app knows it from its next start.
        repeat(3) { bob.post("index/addViolation", "violationUserId" to me.id, "imgUrls" to "", "callId" to "") }
        // Home is opened again so the app knows of the suspension. The tap then shows the one-day
        // suspension dialog instead of starting a search.
        val home = home()
        home.binding.rootView.click()
        val forbid = home.requireActivity().fragment<ForbidMatchDialog>()
        assertTrue(texts(forbid.requireView()).contains("Matching is suspended for this account 1 day"))
        // Drains every started intent until none is left, so a MatchActivity started by the tap
        // would be caught among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue("no search: $started", started.none { it.component?.className == MatchActivity::class.java.name })
    }

    @Test
    fun chooseVideoOrVoice() {
        val me = signIn(user("Cleo", "0"))
        val videoPeer = user("Dan", "1")
        val voicePeer = user("Eli", "1")
        val home = home()
        // The last tap wins: voice, then video, then voice leaves voice chosen.
        for (id in listOf(R.id.voice, R.id.video, R.id.voice)) home.requireView().findViewById<RadioButton>(id).click()
        val match = home.startMatch()
        assertEquals(CallMode.Voice, match.extras()[0])
        // Dan searches for video (2) and Eli for voice (1). Eli's reply names Cleo, while Dan's
        // reply has status "0", which means he was not paired.
        val video = search(videoPeer, callType = 2)
        val voice = search(voicePeer, callType = 1)
        assertEquals(me.id, voice.reply()["userId"].asString)
        assertEquals("0", video.reply()["status"].asString)
    }

    @Test
    fun genderFilter() {
        val me = signIn(user("Finn", "1"))
        var home = home()
        // choose opens the gender dialog from the filter row, taps the row with the given label
        // and returns the dialog.
        fun choose(label: String): GenderFilterDialog {
            home.binding.filterView.findViewById<View>(R.id.gender_layout).click()
            val dialog = home.requireActivity().fragment<GenderFilterDialog>()
            row(dialog.binding.list, label).click()
            return dialog
        }
        fun label() = home.binding.filterView.findViewById<TextView>(R.id.gender_view).text
        val dialog = choose("Girls")
        val rows = texts(dialog.requireView())
        // The rows show the three genders, the price 10 and the Free and Charge labels.
        assertTrue(rows.toString(), rows.containsAll(listOf("Girls", "10", "Boys", "Both", "Free", "Charge")))
        // With no coins, picking Girls brings the balance dialog. Picking Both afterwards applies
        // at once.
        assertEquals("no coins for girls", "Your balance is not enough. Recharge now?", dialogTexts().first())
        row(dialog.binding.list, "Both").click()
        assertEquals("Both", label())

        // With coins (the app reads the balance at its next start) girls can be chosen.
        buyCoins(me)
        // Home is reopened after the coins are bought. Girls then applies, and the search starts
        // with Gender.Girl.
        home = home()
        choose("Girls")
        assertEquals("Girls", label())
        assertEquals(Gender.Girl, home.startMatch().extras()[1])
    }

    @Test
    fun countryFilter() {
        val me = signIn(user("Gus", "1"))
        val home = home()
        val main = home.requireActivity()
        home.binding.filterView.findViewById<View>(R.id.country_layout).click()
        val list = main.fragment<CountryFilterDialog>().requireView().findViewById<RecyclerView>(R.id.country)
        row(list, "India").click()
        // Picking India without the week pass opens the subscription dialog instead of applying
        // the country.
        val subscription = main.fragment<CountrySubscriptionDialog>()
        val chargeWeek = subscription.requireView().findViewById<View>(R.id.chargeWeek)
        chargeWeek.click()
        // With no coins, the week pass brings the balance dialog.
        waitFor("no coins for the week pass") { dialogTexts().firstOrNull()?.takeIf { it.startsWith("Your balance") } }

        buyCoins(me)
        later(1100)
        chargeWeek.click()
        // The block yields true once the subscription dialog is no longer added. The pass costs
        // 300 of the 320 coins, leaving 20, and India becomes the filter.
        waitFor("week pass bought") { if (subscription.isAdded) null else true }
        assertEquals("320 coins less the week pass", 20, money(me))
        assertEquals("India", home.binding.filterView.findViewById<TextView>(R.id.country_view).text)
        // With the pass a second pick is applied by the confirm row.
        home.binding.filterView.findViewById<View>(R.id.country_layout).click()
        val again = main.fragment<CountryFilterDialog>().requireView()
        row(again.findViewById<RecyclerView>(R.id.country), "Indonesia").click()
        // With the pass, a second country applies only on confirm. Indonesia then reaches the
        // search as code "ID".
        again.findViewById<View>(R.id.confirm).click()
        assertEquals("Indonesia", home.binding.filterView.findViewById<TextView>(R.id.country_view).text)
        assertEquals("ID", (home.startMatch().extras()[2] as Country).code)
    }

    @Test
    fun searchForPartner() {
        val me = user("Hal", "1").also { buyCoins(it) }
        signIn(me)
        val match = home().startMatch()
        // In the search screen the filter turns to girls: the search starts again with it.
        match.fragment<MatchFragment>().binding.filterView.findViewById<View>(R.id.gender_layout).click()
        row(match.fragment<GenderFilterDialog>().binding.list, "Girls").click()
        // Ivan, a boy with coins, searches for boys (filter 1) half a second before Jill. A search
        // that kept its old filter could therefore pair Hal with him.
        val boy = search(user("Ivan", "1").also { buyCoins(it) }, filter = 1)
        Thread.sleep(500)
        val girl = search(user("Jill", "0"))
        assertEquals(me.id, girl.reply()["userId"].asString)
        assertEquals("a boy is not paired", "0", boy.reply()["status"].asString)
        assertTrue(texts(match.fragment<MatchedFragment>().requireView()).contains("Jill"))
        // The girls filter takes 10 of Hal's 320 coins.
        assertEquals("the girls filter costs 10 coins", 310, money(me))
    }

    @Test
    fun matchedAcceptOrSkip() {
        val me = signIn(user("Kim", "0"))
        val match = home().startMatch()
        val leo = user("Leo", "1")
        val first = search(leo).reply()["channelName"].asString
        val matched = match.fragment<MatchedFragment>()
        assertTrue(texts(matched.requireView()).contains("Leo"))
        matched.binding.thumbView.click() // next (errorText shows only for a VIP partner)
        // Leo is told of the skip by a HangUp command whose data names the first channel, and the
        // search screen comes back.
        val told = waitFor("Leo told of the skip") { leo.poll().map { command(it) }.firstOrNull { it["name"].asString == "HangUp" } }
        assertTrue(told.toString(), told["data"].asString.contains(first))
        match.fragment<MatchFragment>()

        val max = user("Max", "1")
        val second = search(max).reply()["channelName"].asString
        val accepted = match.fragment<MatchedFragment>()
        assertTrue(texts(accepted.requireView()).contains("Max"))
        // Tapping timeText accepts the match and puts Kim into the channel. Max's join then starts
        // MatchVideoActivity for that channel.
        accepted.binding.timeText.click()
        waitFor("Kim in the channel") { rtcMembers(second).takeIf { me.id in it } }
        Backend.post("rtc/join", null, "channel" to second, "uid" to max.id)
        val call = waitFor("match call") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MatchVideoActivity::class.java.name } }
        assertEquals(second, call.getStringExtra("channelName"))
    }

    @Test
    fun offerToAutoAccept() {
        val me = signIn(user("Lia", "0"))
        val match = home().startMatch()
        // Five accepted (then skipped) matches bring the offer.
        repeat(5) { i ->
            search(user("Partner$i", "1")).reply()
            val matched = match.fragment<MatchedFragment>()
            // Each round accepts with timeText and then skips with thumbView.
            matched.binding.timeText.click()
            matched.binding.thumbView.click()
        }
        // After the fifth round AutoMatchFragment shows. Its turn_on saves matchAutoConfirm, which
        // is read back from the user's data.
        match.fragment<AutoMatchFragment>().requireView().findViewById<View>(R.id.turn_on).click()
        waitFor("auto-accept saved") { me.post("user/getUserData", "userId" to me.id).asJsonObject.takeIf { it["matchAutoConfirm"].asBoolean } }
        // The next match is accepted without a tap: Lia joins its channel.
        val channel = search(user("Mo", "1")).reply()["channelName"].asString
        // With auto-accept on, Lia joins Mo's channel with no tap.
        waitFor("Lia in the channel") { rtcMembers(channel).takeIf { me.id in it } }
    }

    @Test
    fun noMatchRecommendsUsers() {
        signIn(user("Ned", "1"))
        // Two girls exist but never search, so Ned's search finds nobody.
        repeat(2) { user("Girl$it", "0") }
        val match = home().startMatch()
        // three rounds of search (5 s each) with nobody
        val dialog = waitFor("recommendation", 25_000) { all(match.supportFragmentManager).filterIsInstance<RecommendDialog>().firstOrNull { it.view != null } }
        // A filled dialog has three texts: the user, Next and Call.
        val first = waitFor("a recommended user") { texts(dialog.requireView()).takeIf { it.size == 3 } }
        dialog.requireView().findViewById<View>(R.id.next).click()
        val second = texts(dialog.requireView())
        assertEquals(listOf("Next", "Call"), second.drop(1))
        // Next shows another user, compared by the first text.
        assertTrue("another user: $first $second", first[0] != second[0])
        dialog.requireView().findViewById<View>(R.id.call).click()
        // Calling a recommended user needs coins Ned does not have.
        waitFor("no coins for a call") { dialogTexts().firstOrNull()?.takeIf { it.startsWith("Your balance") } }
        dialog.requireView().findViewById<View>(R.id.close).click()
        match.fragment<MatchFragment>()
        val oz = user("Oz", "0")
        // After the close, the search screen is back, and Oz's search replies status "1", where an
        // unpaired search reads "0".
        assertEquals("the search goes on", "1", search(oz).reply()["status"].asString)
    }

    @Test
    fun matchHistory() {
        val me = signIn(user("Pam", "0"))
        val home = home()
        home.binding.matchRecord.click()
        val records = next<MatchRecordActivity>().fragment<MatchRecordFragment>()
        // currentState 0 is the empty state, which the wait expects before any match exists.
        val empty = waitFor("empty state") { records.binding.stateView.takeIf { it.currentState == 0 } }
        // Pam meets Rex (on another device); the empty state's tap loads the record.
        val rex = user("Rex", "1")
        // Pam's search runs from the backend, as if from another device, and is paired with Rex's.
        val pam = search(me)
        search(rex).reply()
        pam.reply()
        // Tapping the empty view reloads the list, which then shows Rex.
        empty.emptyView.click()
        waitFor("Rex's record") { texts(records.requireView()).takeIf { "Rex" in it } }
        assertTrue("the chat button shows", records.binding.titleText.isShown)
        // titleText opens ChatActivity aimed at Rex's id.
        records.binding.titleText.click()
        val chat = waitFor("chat") { shadowOf(app).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(rex.id, chat.getStringExtra("targetId"))
    }
}
