/*
 * Runs the app's start twice against a local backend: first with no stored user, then after a user
 * has been logged in and given a full profile through the API. nextScreen waits for LaunchActivity
 * to start its successor and returns that intent. show builds the target activity from it, gathers
 * the visible texts and writes a picture of it. NATIVE graphics mode makes drawing the decor view
 * produce real pixels.
 */
package com.dalvario.vivi.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.network.ApiClient
import app.session.UserManager
import backend.BackendServer
import com.dalvario.vivi.base.VigeApplication
import com.dalvario.vivi.lite.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start as the manifest joins it, against the backend replacement: VigeApplication, then LaunchActivity, which
 * opens pre-login without a stored user and the main screen with a stored complete one. Each screen reached is
 * printed (activity and texts shown) and drawn to target/screens/<Activity>.png; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        /**
         * Set once when the class is first initialised, before any test builds an activity.
         */
        init { System.setProperty("api.base.url", BackendServer.start(0).baseUrl()) }
    }

    /** Runs the main looper until the launch screen has started the next one (a stored user is checked over HTTP). */
    private fun nextScreen(launch: LaunchActivity): Intent {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all, give the HTTP
        // check time to come back.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // return inside these inline lambdas leaves nextScreen itself, with the first started
            // intent.
            shadowOf(launch).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("LaunchActivity opened nothing")
    }

    private fun <T : Activity> show(activityClass: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Idling lets posted work finish before the texts are read and the view is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A depth-first walk that keeps only shown TextViews with non-blank text, in layout
            // order.
            if (v is TextView && v.isShown && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        // The file is named after the activity's simple name, and its directory is created if
        // missing.
        val png = File("target/screens/${activityClass.simpleName}.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG ignores the quality value, and use closes the stream after writing.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${activityClass.name}: texts $texts, picture $png")
        return activity
    }

    @Test
    fun startOpensPreLoginWithoutUserAndMainWithCompleteUser() {
        assertTrue(RuntimeEnvironment.getApplication() is VigeApplication)
        var launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next = nextScreen(launch)
        assertEquals(PreLoginActivity::class.java.name, next.component!!.className)
        // The launch screen finishes itself after handing off.
        assertTrue(launch.isFinishing)
        show(PreLoginActivity::class.java, next)

        val api = ApiClient.apiService
        // The profile returned by editUserProfile is stored as the session user. The values sent
        // (a name, an avatar path, age "24" and sex "0") are ones the completeness rule checked in
        // OnboardingRulesTest accepts.
        UserManager.saveUser(runBlocking {
            val login = api.otherUserLogin("start-test", "google", "", "1.0", "android", "lite", "", "", "", "")
            api.editUserProfile("Ann", "files/a.png", "", "24", "0", login.id.toString())
        })
        launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        next = nextScreen(launch)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = show(MainActivity::class.java, next)
        // The main screen has three bottom tabs and a pager with three pages.
        assertEquals(3, main.findViewById<RadioGroup>(R.id.bottom_view).childCount)
        assertEquals(3, main.findViewById<ViewPager2>(R.id.fragment_content).adapter!!.itemCount)
    }
}
