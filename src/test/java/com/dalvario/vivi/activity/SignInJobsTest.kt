/*
 * Tests sign-in from the pre-login screen through Google, Facebook, phone login, SMS registration,
 * password reset, password change, the calling-code picker and the saved-account popup. Google and
 * Facebook accounts are chosen by setting the system properties signin.google.account and
 * signin.facebook.account before tapping; an @After clears them. Phone accounts are made on the
 * backend with a fresh number built from System.nanoTime(), so runs don't collide. An account with
 * a completed profile is expected to reach MainActivity, and one without a profile lands on
 * FillInfoActivity, whose nickname field onboardingName() reads.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.manager.ConfigStore
import app.network.ApiClient
import app.session.UserManager
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import com.dalvario.vivi.lite.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Backend
import testing.Peer

/** Signing in from the pre-login screen, with the sign-in stand-ins' accounts. */
class SignInJobsTest : AppTest() {

    /**
     * System properties are JVM-wide and outlive a test, so they are cleared to keep an account
     * from leaking into the next test.
     */
    @After
    fun signOutOfTheStandIns() {
        System.clearProperty("signin.google.account")
        System.clearProperty("signin.facebook.account")
    }

    /** The onboarding screen opened for a new account: its first page holds the account's name. */
    private fun onboardingName(): String = next<FillInfoActivity>().findViewById<EditText>(R.id.nickName).text.toString()

    @Test
    fun googleSignInCancelledNewOrComplete() {
        val pre = launch() as PreLoginActivity
        // later() lets the clock move between repeated taps on the button. Clearing the
        // started-activity queue after taking the request means the assertions that follow see
        // only screens started by the result.
        fun signInWithGoogle(result: Int) {
            later()
            pre.click(R.id.google)
            val request = shadowOf(pre).nextStartedActivityForResult.intent
            shadowOf(app).clearNextStartedActivities()
            shadowOf(pre).receiveResult(request, result, Intent())
            idle()
        }
        // A cancelled result leaves no user and starts no screen.
        signInWithGoogle(Activity.RESULT_CANCELED)
        assertNull(UserManager.getOrLoadUser())
        assertNull(shadowOf(app).nextStartedActivity)

        // The value is id, email, name; the nanoTime id is new to the backend, so the account is
        // new and onboarding opens with the third field as its name.
        System.setProperty("signin.google.account", "g-${System.nanoTime()},ann@example.com,Ann Google")
        signInWithGoogle(Activity.RESULT_OK)
        assertEquals("Ann Google", onboardingName())

        val gail = Peer("Gail Google")
        // The peer's login id is an account the backend already has with a profile, so this
        // sign-in goes straight to MainActivity.
        System.setProperty("signin.google.account", gail.loginId)
        signInWithGoogle(Activity.RESULT_OK)
        assertTrue(next<Activity>() is MainActivity)
        assertTrue(pre.isFinishing)
        assertEquals(gail.id, UserManager.getUserId())
    }

    @Test
    fun facebookSignInCancelledNewOrComplete() {
        val pre = launch() as PreLoginActivity
        // With no account property set, the tap is expected to sign nobody in and open nothing.
        pre.click(R.id.facebook)
        assertNull(UserManager.getOrLoadUser())
        assertNull(shadowOf(app).nextStartedActivity)

        // Facebook's value is id, name.
        System.setProperty("signin.facebook.account", "fb-${System.nanoTime()},Ann Facebook")
        later()
        pre.click(R.id.facebook)
        assertEquals("Ann Facebook", onboardingName())

        val fayId = "fb-${System.nanoTime()}"
        // Creates and completes the account on the backend under this Facebook id, so the next tap
        // with that id finds a finished account.
        val fay = Backend.post("login/otherUserLogin", null, "appLoginId" to fayId, "type" to "facebook").asJsonObject["id"].asString
        Backend.post("user/fullUserProfile", null, "userId" to fay, "nickName" to "Fay Facebook", "userHeader" to "files/fay.png",
            "age" to "30", "sex" to "0")
        System.setProperty("signin.facebook.account", "$fayId,Fay")
        later()
        pre.click(R.id.facebook)
        // The login is asynchronous, so waitFor polls until a screen is started.
        assertEquals(MainActivity::class.java.name, waitFor("main") { shadowOf(app).nextStartedActivity }.component!!.className)
        assertTrue(pre.isFinishing)
        assertEquals(fay, UserManager.getUserId())
    }

    /** Registers [phone] on the backend with an SMS code (as another device would) and, given a [name], completes it. */
    private fun phoneAccount(phone: String, password: String, name: String?) {
        // Requests a type "1" code, reads it back through the test endpoint, registers with it,
        // and fills the profile only when a name is given; without one the account stays
        // incomplete.
        Backend.post("login/getTelCode", null, "appLoginId" to phone, "type" to "1")
        val code = Backend.post("test/smsCode", null, "appLoginId" to phone).asJsonObject["code"].asString
        val id = Backend.post("login/addUser", null, "appLoginId" to phone, "password" to password, "authCode" to code)
            .asJsonObject["id"].asString
        if (name != null) Backend.post("user/fullUserProfile", null, "userId" to id, "nickName" to name,
            "userHeader" to "files/$phone.png", "age" to "40", "sex" to "1")
    }

    @Test
    fun accountLoginRefusesAWrongPasswordAndSavesTheAccountItLogsIn() {
        // For example, a nanoTime ending in 1234567 gives "5551234567"; the modulo keeps at most
        // seven digits after the prefix.
        val phone = "555${System.nanoTime() % 10_000_000}"
        phoneAccount(phone, "secret1", "Al Phone")
        // The second account's password "secret2" is the wrong one for the first phone, which
        // gives the refusal below, and this account has no profile.
        phoneAccount(phone + "9", "secret2", null)
        val pre = launch()
        pre.window.decorView.withText("Login").click()
        val login = next<LoginActivity>()
        login.type(R.string.phone_input, phone)
        login.type(R.string.password_input, "secret2")
        login.window.decorView.withText("Login").click()
        assertEquals("Wrong account or password", waitFor("a toast") { lastToast() })

        login.type(R.string.password_input, "secret1")
        login.window.decorView.withText("Login").click()
        assertTrue(next<Activity>() is MainActivity)
        // Both the login form and the pre-login screen finish once the main screen opens.
        assertTrue(login.isFinishing && pre.isFinishing)
        assertEquals("Al Phone", UserManager.getOrLoadUser()!!.nickName)

        // Next time the form offers the saved account; an account never completed goes on to onboarding.
        val again = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        // The reopened form is prefilled with the phone and password saved by the last login.
        assertTrue(texts(again.window.decorView).containsAll(listOf(phone, "secret1")))
        again.type(R.string.phone_input, phone + "9")
        again.type(R.string.password_input, "secret2")
        again.window.decorView.withText("Login").click()
        // The empty name shows onboarding opened for an account whose profile was never filled.
        assertEquals("", onboardingName())
    }

    /** The SMS code the backend sent to [phone] last. */
    private fun smsCode(phone: String) = waitFor("an SMS code") {
        // Backend.call returns the whole reply, and the code is read only when "data" is an
        // object; null keeps waitFor polling until the code exists.
        Backend.call("test/smsCode", null, "appLoginId" to phone)["data"].takeIf { it.isJsonObject }?.asJsonObject?.get("code")?.asString
    }

    @Test
    fun registerWithAnSmsCodeOpensOnboardingAndTheAccountLogsIn() {
        val phone = "556${System.nanoTime() % 10_000_000}"
        launch().window.decorView.withText("Login").click()
        next<LoginActivity>().click(R.id.account_registration)
        val register = next<RegisterActivity>()
        register.click(R.id.send_code)
        // Tapping send with an empty phone only toasts.
        assertEquals("Enter your phone number", lastToast())

        register.type(R.string.phone_input, phone)
        later()
        register.click(R.id.send_code)
        val code = smsCode(phone)
        // Picks a code that differs from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        register.type(R.string.code_input, if (code == "000000") "111111" else "000000")
        register.type(R.string.password_input, "secret3")
        register.window.decorView.withText("Submit").click()
        assertEquals("Wrong verification code", waitFor("a toast") { lastToast()?.takeIf { it.startsWith("Wrong") } })

        register.type(R.string.code_input, code)
        later()
        register.window.decorView.withText("Submit").click()
        assertEquals("", onboardingName())
        assertTrue(register.isFinishing)
        // A code "0" reply shows the registration kept the password "secret3".
        assertEquals("0", Backend.call("login/login", null, "appLoginId" to phone, "password" to "secret3")["code"].asString)
    }

    @Test
    fun resetAForgottenPasswordWithAnSmsCode() {
        val phone = "557${System.nanoTime() % 10_000_000}"
        phoneAccount(phone, "old-secret", "Fred Forgot")
        launch().window.decorView.withText("Login").click()
        next<LoginActivity>().click(R.id.forget_password)
        val forgot = next<ForgotActivity>()
        // The phone with "0" appended has no account, so the send is refused.
        forgot.type(R.string.phone_edit, phone + "0")
        val send = forgot.findViewById<TextView>(R.id.send_code)
        send.click()
        waitFor("the refused send") { send.takeIf { it.isClickable } } // no such account: no code, no countdown
        // After the refusal the button is back to its label and no countdown started.
        assertEquals("Send code", send.text.toString())

        forgot.type(R.string.phone_edit, phone)
        later()
        send.click()
        // A code was sent once the countdown label reads "60S".
        waitFor("the countdown") { send.text.toString().takeIf { it == "60S" } }
        forgot.type(R.string.code_edit, smsCode(phone))
        forgot.type(R.string.new_password, "new-secret")
        forgot.window.decorView.withText("Confirm").click()
        assertTrue(next<Activity>() is MainActivity)
        assertEquals("Fred Forgot", UserManager.getOrLoadUser()!!.nickName)
        assertEquals("0", Backend.call("login/login", null, "appLoginId" to phone, "password" to "new-secret")["code"].asString)
        // After the reset the old password is refused by the backend.
        assertEquals("Wrong account or password",
            Backend.call("login/login", null, "appLoginId" to phone, "password" to "old-secret")["msg"].asString)
    }

    @Test
    fun changePasswordRefusesAMismatchAndAWrongOldPassword() {
        val phone = "558${System.nanoTime() % 10_000_000}"
        phoneAccount(phone, "secret4", "Cy Change")
        // Signs in by saving the login reply straight into UserManager, without the login screens.
        UserManager.saveUser(runBlocking { ApiClient.apiService.login(mapOf("appLoginId" to phone, "password" to "secret4")) })
        val main = launch()
        // Reaches the password form through the Me tab, settings and account security.
        main.findViewById<RadioButton>(R.id.mine).click()
        main.click(R.id.setting)
        next<SettingActivity>().click(R.id.account)
        next<AccountSecurityActivity>().click(R.id.changePassword)
        val form = next<RestPasswordActivity>()
        fun submit(old: String, new: String, again: String): String? {
            // Fills all three fields on each call. ShadowToast.reset() makes lastToast() see only
            // a toast from this submit, and the result is that toast or "finished" when the form
            // closes without one.
            form.findViewById<EditText>(R.id.oldPassword).setText(old)
            form.findViewById<EditText>(R.id.newPassword).setText(new)
            form.findViewById<EditText>(R.id.againPassword).setText(again)
            ShadowToast.reset()
            later()
            form.click(R.id.confirm)
            return waitFor("the change") { lastToast() ?: "finished".takeIf { form.isFinishing } }
        }
        // The mismatch is caught with the right old password.
        assertEquals("The passwords do not match", submit("secret4", "secret5", "secret6"))
        // Matching new passwords with the wrong old one are refused.
        assertEquals("Wrong password", submit("secret0", "secret5", "secret5"))
        assertEquals("finished", submit("secret4", "secret5", "secret5"))
        assertEquals("0", Backend.call("login/login", null, "appLoginId" to phone, "password" to "secret5")["code"].asString)
        // The old password no longer logs in; the backend answers with a non-zero code.
        assertEquals("111000", Backend.call("login/login", null, "appLoginId" to phone, "password" to "secret4")["code"].asString)
    }

    @Test
    fun pickACountryCallingCodeForTheLoginForm() {
        launch().window.decorView.withText("Login").click()
        val login = next<LoginActivity>()
        login.click(R.id.areaCode)
        val areas = next<AreasActivity>()
        val list = areas.findViewById<RecyclerView>(R.id.rv_list)
        // The areas load asynchronously, so the test waits until the list has rows.
        waitFor("the areas") { list.takeIf { it.childCount > 0 } }
        // The list starts with a letter header, then the first country and its calling code.
        assertEquals(listOf("A", "Afghanistan", "+93"), texts(list).take(3))
        list.getChildAt(0).click() // a letter's header: nothing picked
        assertFalse(areas.isFinishing)

        val bar = areas.findViewById<View>(R.id.side_view)
        // A touch-down halfway down the side bar is expected to jump the list to a letter after
        // "H"; idle() lets the scroll happen.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, bar.height / 2f, 0))
        idle()
        // The first two texts on screen are the jumped-to header and the first country under it.
        val (letter, first) = texts(list)
        assertTrue("$letter $first", letter.length == 1 && letter > "H" && first.startsWith(letter)) // that letter's header on top

        // The search keeps only matching countries, so a single row with its code remains.
        areas.type(R.string.search_input, "united k")
        idle()
        assertEquals(listOf("United Kingdom", "+44"), texts(list))
        list.getChildAt(0).click()
        assertTrue(areas.isFinishing)
        // Picking a country closes the picker and puts its code into the login form.
        assertEquals("+44", login.findViewById<TextView>(R.id.area_code).text.toString())
    }

    @Test
    fun savedAccountsAreOfferedByWhatIsTypedAndAPickFillsTheForm() {
        // Saves two accounts directly in the store; the last saved one is expected to prefill the
        // form.
        ConfigStore.INSTANCE.saveAccount("5551000", "pw-one", "")
        ConfigStore.INSTANCE.saveAccount("5562000", "pw-two", "")
        launch().window.decorView.withText("Login").click()
        val login = next<LoginActivity>()
        assertTrue(texts(login.window.decorView).toString(), texts(login.window.decorView).containsAll(listOf("5562000", "pw-two"))) // the last one
        val popup = login.getPhoneHelper().getPopup()
        // Reads the popup adapter's items as text with leading and trailing '+' and spaces
        // trimmed.
        fun offered() = (0 until popup.listView!!.adapter.count).map { popup.listView!!.adapter.getItem(it).toString().trim('+', ' ') }

        login.type(R.string.phone_input, "55")
        idle()
        // "55" matches both saved phones, with the most recently saved listed first.
        assertEquals(listOf("5562000", "5551000"), offered())
        login.type(R.string.phone_input, "5551")
        assertEquals(listOf("5551000"), offered())
        // Picking an entry fills phone and password and closes the popup.
        popup.performItemClick(0)
        idle()
        assertTrue(texts(login.window.decorView).toString(), texts(login.window.decorView).containsAll(listOf("5551000", "pw-one")))
        assertFalse(popup.isShowing)

        login.type(R.string.phone_input, "5559")
        assertFalse(popup.isShowing) // nothing saved starts so
    }
}
