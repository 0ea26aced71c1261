/*
 * Drives the Me page's video features through the running app and the test backend. Videos are
 * seeded with backend calls. The app is signed in and launched, and taps on the video strip, the
 * list sheets and the player are checked against what the backend then stores. Every test but the
 * photo crop starts from myVideos, which returns the strip once it holds one tile per video plus
 * the add tile. After a tap that starts the player, player() must be called to take its intent
 * from the app's queue of started activities. Tests that play video first give ShadowMediaPlayer a
 * media info so the player has media to prepare.
 */
package com.dalvario.vivi.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvario.vivi.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testing.AppTest
import testing.Backend
import testing.Peer
import testing.crop
import testing.image
import testing.pick
import testing.record
import testing.video

/** Media: the Me page's videos, their upload, the player and its menu. */
class MediaJobsTest : AppTest() {
    /**
     * Appends a suffix below one million taken from the clock, e.g. "Vic" with a nanoTime ending
     * in …123456 gives "Vic123456". Each test then signs up a fresh account name.
     */
    private fun unique(name: String) = name + System.nanoTime() % 1_000_000

    /**
     * Reads the user record the backend holds for peer, as a JSON object, so tests can check
     * fields such as callBackground or userHeader.
     */
    private fun stored(peer: Peer) = Backend.post("user/getUserData", peer.token, "userId" to peer.id).asJsonObject

    /**
     * Lists the videos the backend holds for the peer. Each element of the JSON array becomes an
     * object carrying at least a "url".
     */
    private fun videos(peer: Peer) =
        Backend.post("video/userProFileVideo", peer.token, "id" to peer.id, "userId" to peer.id).asJsonArray.map { it.asJsonObject }

    /** Signs [peer] in with [files] uploaded as its videos, starts the app and opens Me: its video strip. */
    private fun myVideos(peer: Peer, vararg files: String): RecyclerView {
        // Registers the files as the peer's videos in one call, as a comma-joined list of full
        // file URLs. For example "v1.mp4", "v2.mp4" become
        // baseUrl+"files/v1.mp4,"+baseUrl+"files/v2.mp4". With no files the call is skipped.
        if (files.isNotEmpty()) peer.post("video/addVideoAuth", "userId" to peer.id, "urls" to files.joinToString(",") { Backend.baseUrl + "files/" + it })
        signIn(peer)
        val main = launch() as MainActivity
        // Opens the Me tab. The idle() after it lets the fragment transaction run before the
        // fragment is looked up.
        main.findViewById<View>(R.id.mine).click()
        idle()
        // single() fails the test if the fragment manager holds no MineFragment, or more than one.
        val me = main.supportFragmentManager.fragments.single { it is app.match.MineFragment }
        val strip = me.requireView().findViewById<RecyclerView>(R.id.video)
        // The strip's child 0 is the add tile, so three files are shown once childCount is 4.
        // waitFor keeps polling until the block returns non-null.
        return waitFor("my videos") { strip.takeIf { it.childCount == files.size + 1 } }
    }

    /** Opens the player the app started, its extras parceled as the system hands them (copies, not the Me page's list). */
    private fun player(): VideoPlayActivity {
        val parcel = Parcel.obtain()
        // Only intents with a component are taken; implicit intents in the queue are skipped. The
        // intent is written into the parcel so it can be rebuilt as a separate object.
        waitFor("the player") { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0)
        return open(Intent.CREATOR.createFromParcel(parcel))
    }

    /** A swipe up to the next page. */
    private fun swipe(pager: ViewPager2) {
        pager.beginFakeDrag()
        // The negative offset moves the content upward, toward the next page. The distance is 70%
        // of the pager's height, e.g. 700 px on a 1000 px pager.
        pager.fakeDragBy(-pager.height * 0.7f)
        pager.endFakeDrag()
        later()
    }

    /** The video of the page shown, if the player plays it there. */
    private fun playing(pager: ViewPager2): String? {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the page holder is found
        // there by the pager's current position.
        val pages = pager.getChildAt(0) as RecyclerView
        val page = waitFor("the page shown") { pages.findViewHolderForAdapterPosition(pager.currentItem) }.itemView
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.CommunityListBinding>(page)!!
        // Gives the URL's last path segment, e.g. ".../files/v2.mp4" gives "v2.mp4". It is null
        // when the player container of that page has no child, i.e. nothing is playing there.
        return binding.item!!.url!!.substringAfterLast('/').takeIf { binding.playerContainer.childCount > 0 }
    }

    @Test
    fun videoFeedOpensAtTheTappedVideoAndSwipesToTheNext() {
        // Every media source reports a 10 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val strip = myVideos(Peer(unique("Vic")), "v1.mp4", "v2.mp4", "v3.mp4")
        // Child 2 is the second video tile, because child 0 is the add tile.
        strip.getChildAt(2).click()
        val player = player()
        idle()
        val pager = player.findViewById<ViewPager2>(R.id.video_list)
        assertEquals("v2.mp4", playing(pager))
        swipe(pager)
        // The page after v2.mp4 is position 2 and holds v1.mp4, so the player's list runs v3, v2,
        // v1.
        assertEquals(2, pager.currentItem)
        assertEquals("v1.mp4", playing(pager))
        swipe(pager)
        // A swipe on the last page leaves it showing, so v1.mp4 still plays.
        assertEquals("v1.mp4", playing(pager))
    }

    /** The strip's first tile, which adds a video. */
    private fun addTile(strip: RecyclerView) = (strip.getChildAt(0) as android.view.ViewGroup).getChildAt(0)

    /** Chooses item [index] of the list sheet shown last. */
    private fun choose(index: Int, vararg labels: String) {
        val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.items)
        // The sheet's labels are compared only when the caller passes some. An empty labels list
        // skips the check.
        if (labels.isNotEmpty()) assertEquals(labels.toList(), texts(items))
        items.getChildAt(index).click()
    }

    @Test
    fun recordedVideoIsUploadedForReview() {
        val peer = Peer(unique("Rex"))
        // Both permissions are granted up front, so recording starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val strip = myVideos(peer)
        val main = strip.context as Activity
        answerPermissions(main, false) // the location
        addTile(strip).click()
        // Index 1 is "Record video", as the labels checked here show.
        choose(1, "Select video", "Record video")
        // A 5-second recording is under the 10-second minimum, so the app refuses it with a toast.
        record(main, 5)
        assertEquals("Please record at least 10 seconds", lastToast())
        later()
        addTile(strip).click()
        choose(1)
        // A 15-second recording passes the minimum, and the preview page opens for submission.
        record(main, 15)
        next<PreviewVideoActivity>().click(R.id.submit)
        // singleOrNull is null for zero or several videos, so the wait ends only when exactly one
        // video is stored.
        val url = waitFor("the video on the backend") { videos(peer).singleOrNull() }["url"].asString
        assertTrue(url, url.startsWith(Backend.baseUrl + "files/") && url.contains(".mp4"))
    }

    @Test
    fun pickedVideoIsUploadedAndListedOnceReviewed() {
        val peer = Peer(unique("Pia"))
        val strip = myVideos(peer)
        val main = strip.context as Activity
        addTile(strip).click()
        choose(0)
        // A 5-second clip is too short. The assertion below expects that no preview page was
        // started for it.
        pick(main, video("short.mp4", 5))
        // Drains the started-activity queue until it returns null and checks that none of the
        // drained intents targets PreviewVideoActivity.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == PreviewVideoActivity::class.java.name })
        later()
        addTile(strip).click()
        choose(0)
        pick(main, video("clip.mp4", 20))
        val preview = next<PreviewVideoActivity>()
        preview.click(R.id.submit)
        waitFor("the video on the backend") { videos(peer).singleOrNull() }
        // After the upload the strip still holds only the add tile. The new video is not listed
        // until the list is refreshed.
        assertEquals(1, strip.childCount)
        // Delivers a push message of type getMyVideoList through the JPush receiver. The wait
        // below expects this message to make the Me page reload its list.
        JPushMessageReceiver.deliverMessage(app, CustomMessage().apply { message = "{\"messageType\":\"getMyVideoList\"}" })
        waitFor("the video in my list") { strip.takeIf { it.childCount == 2 } }
    }

    /** Opens the player at my video [index] of the strip, then its menu (own video: background, remove). */
    private fun videoMenu(strip: RecyclerView, index: Int): VideoPlayActivity {
        // index + 1 skips the add tile, so index 0 is the first video tile.
        strip.getChildAt(index + 1).click()
        val player = player()
        idle()
        player.click(R.id.iv_more)
        return player
    }

    @Test
    fun videoIsSetAsCallBackground() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val peer = Peer(unique("Bea"))
        val strip = myVideos(peer, "b1.mp4", "b2.mp4")
        val player = videoMenu(strip, 1)
        // Closes the menu without choosing. It is then opened again, so choosing from a reopened
        // menu is what gets tested.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close).click()
        later()
        player.click(R.id.iv_more)
        choose(0, "Set as call background", "Remove video")
        // The backend sets the background asynchronously, so the test polls until callBackground
        // is no longer empty.
        waitFor("the background on the backend") { stored(peer)["callBackground"].asString.takeIf { it.isNotEmpty() } }
        // In this strip's order, the tile at index 1 holds b1.mp4, and that is the URL expected as
        // the background.
        assertEquals(Backend.baseUrl + "files/b1.mp4", stored(peer)["callBackground"].asString)
    }

    @Test
    fun videoIsDeletedOnceConfirmed() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val peer = Peer(unique("Del"))
        val strip = myVideos(peer, "d1.mp4", "d2.mp4")
        val player = videoMenu(strip, 0)
        // Item 1 of the own-video menu is "Remove video", which first asks for confirmation.
        choose(1)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(texts(confirm.window!!.decorView).contains("Delete this video?"))
        // Backing out of the confirmation must leave both videos on the backend.
        confirm.onBackPressed()
        idle()
        assertEquals(2, videos(peer).size)
        later()
        player.click(R.id.iv_more)
        choose(1)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).click()
        waitFor("the video gone") { videos(peer).singleOrNull() }
        // Tile 0 held d2.mp4, so d1.mp4 is the one left on the backend.
        assertEquals(Backend.baseUrl + "files/d1.mp4", videos(peer).single()["url"].asString)
        val pager = player.findViewById<ViewPager2>(R.id.video_list)
        // The player moves on to the remaining video, d1.mp4.
        assertEquals("d1.mp4", playing(pager))
        player.finishAfterTransition() // back, as the system answers it (Robolectric's onBackPressed skips finish())
        // Leaving the player refreshes the strip to the add tile plus the one remaining video.
        waitFor("my list updated") { strip.takeIf { it.childCount == 2 } }
    }

    @Test
    fun pickedPhotoIsCroppedToTheAskedRatio() {
        val peer = Peer(unique("Cropper"))
        // headerStatus 2 makes the app show GenderInvalidDialog after launch; the test waits for
        // that dialog below.
        Backend.post("test/headerStatus", null, "userId" to peer.id, "headerStatus" to 2)
        signIn(peer)
        val main = launch() as MainActivity
        answerPermissions(main, false) // the camera (the home's preview)
        answerPermissions(main, false) // the location
        val review = waitFor("the review dialog") { main.supportFragmentManager.fragments.firstOrNull { it is app.ui.dialog.GenderInvalidDialog } }
        review.requireView().findViewById<View>(R.id.content).click()
        pick(main, image("me.png", 64, 48))
        // Cancelling the crop leaves the stored header at its initial "files/<loginId>.png".
        crop(main, ok = false)
        assertEquals("files/${peer.loginId}.png", stored(peer)["userHeader"].asString)
        later()
        review.requireView().findViewById<View>(R.id.content).click()
        pick(main, image("me2.png", 64, 48))
        crop(main)
        val header = waitFor("the new header") { stored(peer)["userHeader"].asString.takeIf { it.startsWith(Backend.baseUrl) } }
        // The 64×48 picture cropped to a square is 48×48, and the stored header carries its size
        // as the ":48:48" suffix.
        assertTrue(header, header.endsWith(":48:48"))
        // The review dialog removes itself once the new header is stored.
        waitFor("the dialog closed") { review.takeIf { !it.isAdded } }
    }
}
