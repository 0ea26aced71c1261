/*
 * Drives real activities under Robolectric through the AppTest helpers (signIn, open, waitFor,
 * idle, later) and checks what the screen shows and what the backend stored afterwards. Each test
 * first puts state on the backend through Peer posts, then opens the activity, so the screen reads
 * that state when it loads. The web page test works on the WebView's shadow client, the settings
 * test reads the switch states and the size formatter, and the feedback test fills the photo grid
 * through the gallery chooser before sending.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SettingViewModel
import com.dalvario.vivi.lite.R
import io.common.widget.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.Backend
import testing.Peer
import java.io.File

/** The rules the settings, feedback and web page jobs rest on. */
class SettingsRulesTest : AppTest() {
    @Test
    fun aWebPageHidesItsBarOnRequestDropsUnhandledIntentLinksAndNeedsAnAddress() {
        signIn(Peer("Links"))
        // The title extra "hide" is what the test expects to collapse the title bar, while the url
        // extra is the page to load.
        val web = open<WebActivity>(Intent(app, WebActivity::class.java).putExtra("title", "hide").putExtra("url", "https://app.example/a"))
        assertEquals(View.GONE, web.findViewById<View>(R.id.title_view).visibility)
        val view = web.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(view).webViewClient

        // an intent link that no app takes is dropped, not loaded
        val scan = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"
        // A true return tells the WebView not to load the link itself, and no activity is queued
        // because nothing on the test device resolves that intent.
        assertTrue(client.shouldOverrideUrlLoading(view, scan))
        assertNull(shadowOf(app).nextStartedActivity)

        // The intent link left the loaded page as it was, so the last loaded URL is still the one
        // from the extra.
        assertEquals("https://app.example/a", shadowOf(view).lastLoadedUrl)

        // Without a url extra the activity is expected to finish during creation.
        val empty = open<WebActivity>(Intent(app, WebActivity::class.java).putExtra("title", "Nothing"))
        assertTrue(empty.isFinishing)
    }

    @Test
    fun aVipMemberSeesDoNotDisturbOffAndSizesReadInTheirUnit() {
        val vip = Peer("Member")
        // The three posts set backend state before sign-in so the settings screen reads it on
        // open: a verified purchase, chat status "0" and showlocal "n".
        vip.post("google/payVerify", "userId" to vip.id, "signedData" to """{"productId":"com.dalvario.vivi.lite.v1","purchaseToken":"dnd-${vip.loginId}"}""")
        vip.post("user/saveChatStatus", "userId" to vip.id, "status" to "0")
        vip.post("user/updateSetting", "userId" to vip.id, "city" to "Lyon,N", "showlocal" to "n")
        signIn(vip)
        val settings = open<SettingActivity>(Intent(app, SettingActivity::class.java))
        // Expected switches are location off (showlocal "n"), distance on, and do-not-disturb off
        // for this member.
        assertEquals(listOf(false, true, false), listOf(R.id.location_box, R.id.distance_box, R.id.disturb_box)
            .map { settings.findViewById<SwitchView>(it).isOpened })

        val model = SettingViewModel()
        // Worked cases: -1 falls to "0KB"; 0 and 1023 stay in bytes with one decimal; 1536 = 1.5 ×
        // 1024 gives "1.5KB"; 1 shl 20 = 1048576 gives "1.00MB"; 5 shl 29 = 2684354560 = 2.5 ×
        // 2^30 gives "2.50GB".
        assertEquals(listOf("0KB", "0.0B", "1023.0B", "1.5KB", "1.00MB", "2.50GB"),
            listOf(-1L, 0L, 1023L, 1536L, 1L shl 20, 5L shl 29).map { model.formatFileSize(it) })
    }

    /** Picks [image] in the gallery the app opened, as the user would. */
    private fun Activity.pickImage(image: File) {
        // Polls until the activity started for a result is a chooser, then answers it with the
        // file's Uri as the picked data; idle() runs the main looper so the result is handled
        // before returning.
        val gallery = waitFor("the gallery") { shadowOf(this).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_CHOOSER } }
        shadowOf(this).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
    }

    @Test
    fun feedbackTakesAtMostSixPhotosAndSendsThem() {
        val peer = signIn(Peer("Photos"))
        val feedback = open<FeedbackActivity>(Intent(app, FeedbackActivity::class.java))
        val list = feedback.findViewById<RecyclerView>(R.id.images)
        fun tiles() = (0 until list.childCount).map { list.getChildAt(it) }
        fun adding() = tiles().filter { it.findViewById<View>(R.id.delete).visibility != View.VISIBLE }
        // In each round the one tile whose delete button is not visible is the add tile; each file
        // gets a different size (100 + n bytes), and later() lets the app's clock move before the
        // next tap.
        repeat(6) { n ->
            adding().single().click()
            feedback.pickImage(File(app.cacheDir, "shot$n.png").apply { writeBytes(ByteArray(100 + n)) })
            later()
        }
        // With six photos the add tile is gone, so six is the cap and no seventh tile appears.
        assertEquals(6, tiles().size)
        assertTrue(adding().isEmpty())
        // Deleting a photo leaves six tiles: the five photos left plus the add tile back again.
        tiles()[0].findViewById<View>(R.id.delete).click()
        assertEquals(6, tiles().size)
        assertEquals(1, adding().size)

        // Flattens the view tree depth first, each group's children before the group itself, so
        // nested EditTexts are found.
        fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        all(feedback.window.decorView).filterIsInstance<EditText>().single { it.hint == feedback.getString(R.string.content_edit) }
            .setText("Screenshots attached")
        feedback.click(R.id.submit)
        waitFor("the feedback sent") { feedback.isFinishing.takeIf { it } }
        // The test endpoint gives the user's feedback records; single() fails unless exactly one
        // was sent.
        val sent = Backend.post("test/feedback", null, "userId" to peer.id).asJsonArray.single().asJsonObject
        // Counts the image URLs under "/files/": the five photos left after the delete, uploaded
        // before sending.
        assertEquals(5, sent["imgs"].asString.split(",").count { it.contains("/files/") })
    }
}
