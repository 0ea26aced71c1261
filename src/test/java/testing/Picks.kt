package testing

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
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
    crop.window.decorView.withText(if (ok) "Crop" else "Cancel").click()
    shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    idle()
}

/** The next activity started for a result that [kind] matches (the list holds every start of the app, in order). */
private fun AppTest.started(host: Activity, what: String, kind: (Intent) -> Boolean) =
    waitFor(what) { generateSequence { shadowOf(host).nextStartedActivityForResult }.firstOrNull { kind(it.intent) } }
