/*
 * Runs push handling end to end against the test backend. FCM data messages post notifications
 * that open a named screen. JPush and FCM tokens are uploaded at sign-in and again on renewal.
 * JPush custom messages refresh friend, profile, video and call-permission state, and JPush
 * notifications are recorded and can open the app. Most tests sign in a peer and launch the app,
 * then feed messages through the delivery hooks and assert on notifications, started activities,
 * dialogs, toasts and backend state. They poll with waitFor where the effect arrives
 * asynchronously.
 */
package com.dalvario.vivi.push

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.match.MineFragment
import app.chat.data.ChatDataManager
import app.im.call
import app.im.caller
import app.push.PendingIds
import app.network.ApiClient
import app.session.UserManager
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import com.dalvario.vivi.activity.LaunchActivity
import com.dalvario.vivi.activity.VideoActivity
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageReceiver
import com.dalvario.vivi.activity.FillInfoActivity
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.service.FcmServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.appsflyer.AppsFlyerLib
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.robolectric.Robolectric
import testing.Backend
import androidx.core.os.bundleOf
import com.dalvario.vivi.activity.BuyActivity
import com.dalvario.vivi.activity.FriendActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Peer

class PushJobsTest : AppTest() {
    /**
     * This is a getter, so every read fetches the shadow again and sees every notification posted
     * so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Builds a data-only RemoteMessage whose Bundle holds the given key/value pairs and delivers
     * it to the app as an FCM message.
     */
    private fun fcm(vararg data: Pair<String, String>) = FirebaseMessagingService.deliver(app, RemoteMessage(bundleOf(*data)))

    @Test
    fun aPushThatNamesAScreenOpensItWhenTapped() {
        signIn(Peer("Pam"))
        launch()
        fcm("title" to "Coins", "body" to "Top up now", "targetActivity" to BuyActivity::class.java.name,
            "extras" to """{"from":"push"}""")
        fcm("title" to "Friends", "body" to "A new friend", "targetActivity" to FriendActivity::class.java.name,
            "extras" to "not json")
        // With no targetActivity this message posts nothing, so only two titles appear below.
        fcm("title" to "Nothing", "body" to "names no screen")
        // Notifications are keyed by their "android.title" extra, which is the title given in each
        // message.
        val shown = notifications.allNotifications.associateBy { it.extras.getString("android.title") }
        assertEquals(setOf("Coins", "Friends"), shown.keys)
        shown.getValue("Friends").contentIntent.send()
        // An extras string that is not JSON still posts the notification and still opens the named
        // screen.
        assertEquals(FriendActivity::class.java, next<FriendActivity>().javaClass)
        shown.getValue("Coins").contentIntent.send()
        // Each field of the extras JSON arrives on the opened screen as a string intent extra, so
        // "from" reads "push".
        assertEquals("push", next<BuyActivity>().intent.getStringExtra("from"))
    }

    @Test
    fun pushTokensAreUploadedAtSignInAndOnRenewal() {
        val preLogin = launch()
        // The account is given as id, email and name separated by commas. The nanoTime suffix
        // keeps the id distinct from run to run, and the finally block clears the property even if
        // the sign-in fails.
        System.setProperty("signin.google.account", "t6-una-" + System.nanoTime() + ",una@example.com,Una")
        try {
            preLogin.click(R.id.google)
            // Returns RESULT_OK to the activity that the Google button started, which completes
            // the sign-in and leads to FillInfoActivity.
            shadowOf(preLogin).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent())
            next<FillInfoActivity>()
        } finally {
            System.clearProperty("signin.google.account")
        }
        val id = UserManager.getUserId()
        // Asks the backend for this user's stored tokens, with JPush under key "0" and FCM under
        // key "1".
        fun tokens() = Backend.post("test/pushTokens", null, "userId" to id).toString()
        val jpush = JPushInterface.getRegistrationID(app)
        val fcm = FirebaseMessaging.getInstance().token.result
        // takeIf gives null until the stored pair equals the two current registration tokens.
        waitFor("both tokens uploaded") { tokens().takeIf { it == """{"0":"$jpush","1":"$fcm"}""" } }
        assertTrue("sign_up Bundle[{method=google}]" in FirebaseAnalytics.loggedEventsForTest())
        assertTrue("af_complete_registration {af_registration_method=google}" in AppsFlyerLib.loggedEventsForTest())
        // Connecting to IM is given a longer limit of 15000 than the other waits.
        waitFor("IM connected", 15000) {
            RongIMClient.getInstance().currentConnectionStatus.takeIf { it == ConnectionStatus.CONNECTED }
        }
        val service = Robolectric.buildService(FcmServices::class.java).create().get()
        service.onNewToken("") // a blank token is not sent
        // Every registered JPush receiver gets the new registration id.
        JPushMessageReceiver.receivers(app).forEach { it.onRegister(app, "jpush-renewed") }
        // Only the JPush slot changes here. The FCM slot still holds the first token, which also
        // shows that the blank token above was never uploaded.
        waitFor("the renewed JPush token uploaded") { tokens().takeIf { it == """{"0":"jpush-renewed","1":"$fcm"}""" } }
        service.onNewToken("fcm-renewed")
        waitFor("the renewed FCM token uploaded") { tokens().takeIf { it == """{"0":"jpush-renewed","1":"fcm-renewed"}""" } }
    }

    /**
     * Wraps the text in a CustomMessage and delivers it through the JPush receiver path.
     */
    private fun custom(text: String) = JPushMessageReceiver.deliverMessage(app, CustomMessage().apply { message = text })

    @Test
    fun jpushCustomMessagesRefreshTheirState() {
        val me = signIn(Peer("Quinn"))
        // The status is set to "0" so that the do-not-disturb prompt at the end has something to
        // switch back to "1".
        me.post("user/saveChatStatus", "userId" to me.id, "status" to "0")
        val main = launch()
        val shown = ShadowDialog.getLatestDialog()
        custom("not json")
        custom("""{"msg":"no type"}""")
        // Text that is not JSON and JSON without messageType are both ignored: no new dialog
        // replaces the one shown at launch.
        assertSame(shown, ShadowDialog.getLatestDialog())
        custom("""{"messageType":"followStatus","msg":"Rex follows you"}""") // shown in a call only
        assertNotEquals("Rex follows you", lastToast())
        val rex = Peer("Rex")
        // A friendsStatus with friend "1" marks the named user as connected in ChatDataManager.
        custom("""{"messageType":"friendsStatus","friend":"1","userId":"${rex.id}"}""")
        assertTrue(ChatDataManager.isConnected(rex.id))
        me.post("user/editUserProfile", "nickName" to "Quinny", "userId" to me.id)
        custom("""{"messageType":"userDataChange"}""")
        // userDataChange reloads the profile. The new nickname is searched for in hidden views
        // too, since shownOnly is false.
        waitFor("the new name shown") { texts(main.window.decorView, shownOnly = false).takeIf { "Quinny" in it } }
        val mine = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MineFragment }
        val videos = mine.requireView().findViewById<RecyclerView>(R.id.video)
        // The count is taken before the upload so that the refresh can be checked as exactly two
        // more items, one per URL.
        val listed = videos.adapter!!.itemCount
        me.post("video/addVideoAuth", "userId" to me.id, "urls" to "files/q1.mp4,files/q2.mp4")
        custom("""{"messageType":"getMyVideoList"}""")
        waitFor("the videos listed") { videos.adapter?.itemCount?.takeIf { it == listed + 2 } }
        custom("""{"messageType":"userStatusDisturb","createTime":"1"}""")
        // With a screen open, userStatusDisturb raises an AlertDialog asking to allow calls.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Allow calls" in texts(prompt.window!!.decorView))
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).click()
        // Pressing the positive button writes status "1" to the backend, which replaces the "0"
        // set at the start.
        waitFor("calls allowed on the backend") {
            me.post("user/getUserData", "userId" to me.id).asJsonObject["status"].asString.takeIf { it == "1" }
        }
    }

    @Test
    fun aDisturbPushBeforeTheAppReadTheUserKeepsTheSignedInUser() {
        val me = Peer("Ulrika")
        // stored by an earlier run of the app; this process, woken by the push, has not read it yet
        UserManager.storage.putString("user", Gson().toJson(runBlocking { ApiClient.apiService.getUserData(me.id) }))
        // The push arrives before the stored user has been read. runBlocking only waits for the
        // suspending API call that produced the JSON written above.
        custom("""{"messageType":"userStatusDisturb","createTime":"1"}""")
        // getOrLoadUser still yields the stored user's id, so handling the push did not drop the
        // signed-in user.
        assertEquals(me.id, UserManager.getOrLoadUser()?.id?.toString())
    }

    @Test
    fun jpushNotificationsAreRecordedAndOpenTheAppUnlessInACall() {
        // Camera, microphone and location permissions are granted before any call is placed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val me = signIn(Peer("Sid"))
        launch()
        fun notification(id: Int, text: String?, opened: Boolean) = JPushMessageReceiver.deliverNotification(app,
            NotificationMessage().apply { notificationId = id; notificationContent = text }, opened)
        // Ids 21 and 22 carry the invitation texts, 23 an English follow text and 24 no text at
        // all.
        notification(21, "Tia发来一条视频邀请", false)
        notification(22, "Tia发来一条语音邀请", false)
        notification(23, "Tia follows you", false)
        notification(24, null, false)
        // Only 21 and 22 are recorded, in the order they arrived.
        assertEquals(listOf(21, 22), PendingIds.items)
        notification(21, "Tia发来一条视频邀请", true)
        // Tapping a recorded notification outside a call starts LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // while a call screen is open a tap leaves it in front
        caller("Tia").call(me)
        next<VideoActivity>()
        notification(22, "Tia发来一条语音邀请", true)
        // During the call the same kind of tap starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        custom("""{"messageType":"followStatus","msg":"Tia follows you"}""")
        // The followStatus text that produced no toast earlier is toasted now that a call is in
        // progress.
        assertEquals("Tia follows you", lastToast())
    }
}
