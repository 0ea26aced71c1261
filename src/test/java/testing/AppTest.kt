package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.network.ApiClient
import app.session.UserManager
import com.dalvario.vivi.activity.LaunchActivity
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * Base of the tests that run a job from the app's start: each test in a sandbox of its own (a new process, as it
 * were), the app pointed at the backend replacement, screens opened the way the app opens them and driven by taps.
 */
@RunWith(FreshAppRunner::class)
abstract class AppTest {
    init {
        Backend.baseUrl
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<*>>()

    /** Stores [peer] as the signed-in user, as a sign-in leaves it (the user the backend answers for it). */
    fun signIn(peer: Peer): Peer {
        UserManager.saveUser(runBlocking { ApiClient.apiService.getUserData(peer.id) })
        return peer
    }

    /** Runs the main looper, letting the app's background work (HTTP, IM) answer, until [done] gives non-null. */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 10000, done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            done()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app from its launcher screen and opens the screen that it opens. */
    fun launch(): Activity {
        open<LaunchActivity>(Intent(app, LaunchActivity::class.java))
        return next()
    }

    /** Opens the next activity that the app started (waiting for it), as the system would. */
    fun <T : Activity> next(): T {
        // Intents with no component (the system's permission dialog) are passed over.
        val intent = waitFor("an activity to start") { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        return open(intent)
    }

    /** Creates, starts and resumes the activity of [intent]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { idle() }
    }

    /** The user leaves [screen] and comes back; the system's rebuild of it from the state it saved meanwhile, as after the app's process was stopped. */
    fun <T : Activity> restored(screen: T): T {
        val state = Bundle().also { saved -> opened.first { it.get() === screen }.pause().stop().saveInstanceState(saved).start().resume() }
        return Robolectric.buildActivity(screen.javaClass, screen.intent).also { opened += it }.setup(state).get().also { idle() }
    }

    /** The system's part once screens have finished: each is paused, stopped and destroyed. */
    fun closeFinished() {
        for (screen in opened.filter { it.get().isFinishing && !it.get().isDestroyed }) {
            screen.stopped().destroy()
            opened -= screen
        }
        idle()
    }

    /** The user leaves the app (home): every screen still there is paused and stopped, so the app is in the background. */
    fun toBackground() {
        opened.filter { !it.get().isDestroyed }.forEach { it.stopped() }
        idle()
    }

    private fun ActivityController<*>.stopped() = apply {
        val state = (get() as? ComponentActivity)?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) pause()
        if (state?.isAtLeast(Lifecycle.State.STARTED) == true) stop()
    }

    private var answered: Any? = null

    /** Answers the permission request [activity] has open, as the user would in the system's dialog. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = waitFor("a permission request") { shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } }
        answered = request
        val permissions = request.requestedPermissions
        // a refusal is a first one: the system would explain the permission when asked again
        if (granted) shadowOf(app).grantPermissions(*permissions)
        else permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        idle()
    }

    fun Activity.click(id: Int) = findViewById<View>(id).click()

    /**
     * Taps this view as a finger does: a down and an up at its centre, sent through its own window's root (the
     * activity's, a dialog's or a popup's), once a scrolling parent has brought it into view. Fails when the centre
     * lies outside the window or the touch doesn't reach this view (another view takes it, or it is disabled).
     */
    fun View.click() {
        idle()
        if (rootView.isLayoutRequested || !isLaidOut) later(17) // a finger taps what a frame has drawn
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        idle()
        val root = rootView
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f
        val y = at[1] + height / 2f
        check(isShown && x >= 0 && y >= 0 && x < root.width && y < root.height) {
            "$this is not inside its window (${root.width}x${root.height}) at ($x, $y)"
        }
        val own = ReflectionHelpers.getField<View.OnTouchListener?>(ReflectionHelpers.callInstanceMethod(this, "getListenerInfo"), "mOnTouchListener")
        var reached = false
        setOnTouchListener { v, event -> reached = true; own?.onTouch(v, event) ?: false }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        setOnTouchListener(own)
        check(reached) { "a tap at the centre of $this doesn't reach it (disabled, or another view takes it)" }
        idle()
    }

    /** The text of the latest toast (the system's or a custom view's). */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: toast.view?.let { texts(it, shownOnly = false).joinToString(" ") }
    }

    /** The texts shown under [root] (or all its texts), in layout order. */
    fun texts(root: View, shownOnly: Boolean = true): List<String> {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && (v.isShown || !shownOnly) && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return texts
    }

    /** Types [text] into the shown field whose hint is the string [hint], as a user fills a form. */
    fun Activity.type(hint: Int, text: String) = views(window.decorView)
        .single { it is EditText && it.isShown && it.hint?.toString() == getString(hint) }.let { (it as EditText).setText(text) }

    /** The shown view under this one that shows [text] (a button, a label, a dialog's button). */
    fun View.withText(text: String): View = views(this).single { it is TextView && it.isShown && it.text.toString() == text }

    /** The window of the dialog shown last. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Lets [ms] of the app's clock pass (a second tap on a control that ignores taps within a second). */
    fun later(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Answers the photo picker that [host] opened with [picture], then frames it on the crop screen that opens. */
    fun pickPicture(host: Activity, picture: File) {
        val chooser = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = waitFor("the crop screen", 2000) { shadowOf(host).nextStartedActivityForResult }
        val screen = open<Activity>(crop.intent)
        screen.window.decorView.withText("Crop").click()
        shadowOf(host).receiveResult(crop.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /** The views under [v], itself included. */
    fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
