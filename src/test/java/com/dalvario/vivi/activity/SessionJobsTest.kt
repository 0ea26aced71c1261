/*
 * Covers start-up and the end of a session against the test backend. A launch restores the stored
 * user, or sends an ended or incomplete session to pre-login. Logging out and deleting the account
 * are each cancelled once and then confirmed. A second sign-in of the same account elsewhere
 * pushes this client out through the IM connection. Each test signs in a Peer, launches the app,
 * then compares the activity shown, UserManager's stored user and the backend's reply code.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.widget.RadioButton
import app.session.UserManager
import com.dalvario.vivi.lite.R
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
import org.junit.Assert.assertFalse
import testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest
import testing.Peer

/** Start-up and the session's end: restore, log out, delete the account, forced logout. */
class SessionJobsTest : AppTest() {

    @Test
    fun launchRefreshesTheStoredUserOrSendsAnEndedSessionToPreLogin() {
        val ann = signIn(Peer("Ann"))
        ann.post("user/editUserProfile", "nickName" to "Ann Lee", "userId" to ann.id)
        val main = launch()
        assertTrue(main is MainActivity)
        // The assertion message carries all the screen's texts, so a failure shows what was
        // displayed.
        assertTrue(texts(main.window.decorView).toString(), "Ann Lee" in texts(main.window.decorView))

        // The backend ended this user's session (logged out elsewhere): pre-login, the stored user cleared.
        val bob = signIn(Peer("Bob"))
        // Ends Bob's session on the backend behind the app's back, before the next launch.
        bob.post("login/loginOut", "userId" to bob.id)
        assertTrue(launch() is PreLoginActivity)
        assertNull(UserManager.getOrLoadUser())
        // The stored "user" entry is empty as well, not just the loaded user being null.
        assertEquals("", UserManager.storage.getString("user", ""))

        // A profile never completed: pre-login.
        signIn(Peer(null))
        assertTrue(launch() is PreLoginActivity)
    }

    /** The user's session as the backend sees it: "0" while signed in, 111002 once logged out or removed. */
    private fun session(peer: Peer) = Backend.call("user/getUserData", peer.token, "userId" to peer.id)["code"].asString

    @Test
    fun logOutAsksFirstThenEndsTheSessionOnTheBackend() {
        val ann = signIn(Peer("Ann Out"))
        val main = launch()
        main.findViewById<RadioButton>(R.id.mine).click()
        main.click(R.id.setting)
        val settings = next<SettingActivity>()
        settings.click(R.id.logout)
        dialog().withText("Cancel").click()
        // Cancelling keeps the session alive, so the backend still answers "0".
        assertEquals("0", session(ann))
        assertFalse(settings.isFinishing)

        later()
        settings.click(R.id.logout)
        dialog().withText("Log out").click()
        assertTrue(next<Activity>() is PreLoginActivity)
        // Logging out finishes both the settings page and the main screen.
        assertTrue(settings.isFinishing && main.isFinishing)
        assertNull(UserManager.getOrLoadUser())
        assertEquals("111002", session(ann))
    }

    @Test
    fun deleteAccountAsksFirstThenRemovesTheAccount() {
        val ann = signIn(Peer("Ann Gone"))
        val main = launch()
        main.findViewById<RadioButton>(R.id.mine).click()
        main.click(R.id.setting)
        next<SettingActivity>().click(R.id.account)
        val security = next<AccountSecurityActivity>()
        security.click(R.id.delete_account)
        dialog().withText("Cancel").click()
        // Cancelling keeps the account and its session.
        assertEquals("0", session(ann))

        later()
        security.click(R.id.delete_account)
        dialog().withText("Delete").click()
        assertTrue(next<Activity>() is PreLoginActivity)
        assertNull(UserManager.getOrLoadUser())
        // After deletion the backend has no profile for the id.
        assertEquals("No such user", Backend.call("user/getUserProfile", null, "userId" to ann.id)["msg"].asString)
    }

    @Test
    fun aSecondSignInOfTheAccountElsewhereSendsThisClientToPreLogin() {
        val ann = signIn(Peer("Ann Kicked"))
        val main = launch()
        // Waits until the IM client is connected, because the forced logout arrives over that
        // connection.
        waitFor("IM connected") { RongIMClient.getInstance().currentConnectionStatus.takeIf { it == CONNECTED } }
        // Logs the peer's loginId in as a Google user and connects the returned token to IM, as a
        // second device would.
        fun signInElsewhere(peer: Peer) = Backend.post("im/connect", null, "token" to Backend.post("login/otherUserLogin",
            null, "appLoginId" to peer.loginId, "type" to "google").asJsonObject["token"].asString)

        // Another account signing in elsewhere changes nothing here.
        signInElsewhere(Peer("Bob Elsewhere"))
        Thread.sleep(1500) // three polls of the IM connection
        idle()
        assertEquals(CONNECTED, RongIMClient.getInstance().currentConnectionStatus)
        assertFalse(main.isFinishing)

        // Signing in to this account elsewhere ends this client's session.
        signInElsewhere(ann)
        assertTrue(next<Activity>() is PreLoginActivity)
        assertEquals("Your account signed in on another device", lastToast())
        assertTrue(main.isFinishing)
        assertNull(UserManager.getOrLoadUser())
    }
}
