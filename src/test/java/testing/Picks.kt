package testing

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/* The system's side of the app's picks: the gallery's answer, the camera's file, the crop screen's result. */

/** A small PNG file in the app's cache, as the gallery hands it. */
fun AppTest.image(name: String, width: Int = 64, height: Int = 48): File =
    File(app.cacheDir, name).also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }

/** A small video file of [seconds] (in the app's cache), as the media framework reads it (its duration) and plays it. */
fun AppTest.video(name: String, seconds: Int): File = recorded(File(app.cacheDir, name), seconds)

private fun recorded(file: File, seconds: Int): File {
    file.writeBytes(ByteArray(2048) { it.toByte() })
    ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
    return file
}

/** Answers the latest video capture that [host] started: the camera records [seconds] into the file it was given. */
fun AppTest.record(host: Activity, seconds: Int) {
    val request = started(host, "a recording") { it.action == MediaStore.ACTION_VIDEO_CAPTURE }
    val name = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
    val file = listOf(app.cacheDir, app.externalCacheDir).firstNotNullOf { dir -> dir?.walk()?.firstOrNull { it.name == name } }
    recorded(file, seconds)
    shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    idle()
}

/** Answers the latest pick that [host] (or one of its fragments) started: [file] chosen, or none (backed out). */
fun AppTest.pick(host: Activity, file: File?) {
    val request = started(host, "a pick") { it.action == Intent.ACTION_CHOOSER }
    val data = file?.let { Intent().setData(Uri.fromFile(it)) }
    shadowOf(host).receiveResult(request.intent, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    idle()
}

/** Runs the crop screen that [host] started and hands its result back: "Crop" as framed, or "Cancel". */
fun AppTest.crop(host: Activity, ok: Boolean = true) {
    val request = started(host, "the crop screen") { it.component?.className == "com.yalantis.ucrop.UCropActivity" }
    val crop = open<Activity>(request.intent)
    val button = crop.window.decorView.findViewsWithText(if (ok) "Crop" else "Cancel")
    button.single().performClick()
    shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    idle()
}

/** The next activity started for a result that [kind] matches (the list holds every start of the app, in order). */
private fun AppTest.started(host: Activity, what: String, kind: (Intent) -> Boolean) =
    waitFor(what) { generateSequence { shadowOf(host).nextStartedActivityForResult }.firstOrNull { kind(it.intent) } }

private fun android.view.View.findViewsWithText(text: String): List<Button> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }
        .filterIsInstance<Button>()

/** Lets [seconds] pass on the app's clock, running what falls due (taps on one view within a second count once). */
fun AppTest.later(seconds: Long = 1) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))
