/*
 * Exercises EditInfoViewModel's checks and form filling, PlayerManager's ratio parsing and
 * VideoViewModel's upload failure. after clears errorLiveData, runs a call, and idles the main
 * looper so posted errors arrive. It then pairs the call's result with the error code left behind.
 */
package app.viewmodel

import android.os.Looper
import io.library.video.PlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules the profile editor and the video jobs rest on: the save's checks, the photo list, video sizes. */
@RunWith(RobolectricTestRunner::class)
class ProfileMediaRulesTest {
    private fun <T> EditInfoViewModel.after(block: EditInfoViewModel.() -> T): Pair<T, Int?> {
        // Cleared first so an error from an earlier call cannot be mistaken for this one's.
        errorLiveData.value = null
        val result = block()
        shadowOf(Looper.getMainLooper()).idle()
        return result to errorLiveData.value
    }

    @Test
    fun saveChecksNicknameThenHeaderThenPhotosWhenRegistering() {
        val model = EditInfoViewModel()
        // Checks run in order and stop at the first failure: no nickname gives error 1, then no
        // header gives error 2. Outside registration, photos are not checked.
        assertEquals(false to 1, model.after { validateInput() })
        model.nickname = "Ann"
        assertEquals(false to 2, model.after { validateInput() })
        model.header = "files/a.png"
        assertEquals(true to null, model.after { validateInput() })
        model.registering = true
        model.photoPaths = listOf("a", "b", "c")
        // While registering, three photos give error 3, and four pass further down.
        assertEquals(false to 3, model.after { validateInput() })
        // the profile itself is not sent with fewer than four uploaded images while registering
        model.userImages = listOf("a", "b", "c")
        // editUserProfile returns Unit and leaves error 3 when only three images were uploaded,
        // and userLiveData stays null.
        assertEquals(Unit to 3, model.after { editUserProfile() })
        assertEquals(null, model.userLiveData.value)
        model.photoPaths = listOf("a", "b", "c", "d")
        assertEquals(true to null, model.after { validateInput() })
    }

    @Test
    fun storedProfileFillsTheFormAndItsPhotoList() {
        val model = EditInfoViewModel()
        model.populate(com.google.gson.Gson().fromJson("{\"nickName\":\"Ann\",\"userImgs\":\"a.png,b.png\"}", com.dalvario.vivi.database.model.UserInfo::class.java))
        // Missing fields are filled in: no header gives "", and no age gives "18".
        assertEquals(listOf("Ann", "", "18"), listOf(model.nickname, model.header, model.age))
        // userImgs is split on commas into the photo list.
        assertEquals(listOf("a.png", "b.png"), model.photoPaths)
        model.loadImages("a.png,b.png")
        shadowOf(Looper.getMainLooper()).idle()
        // loadImages posts one entry per path, each with that path as its uri.
        assertEquals(listOf("a.png", "b.png"), model.photosLiveData.value!!.map { it.uri.toString() })
    }

    @Test
    fun videoFrameRatioComesFromTheSizeInItsKey() {
        val player = PlayerManager(RuntimeEnvironment.getApplication())
        // The key's trailing width:height pair is the ratio, here 1920:1080.
        assertEquals("1920:1080", player.getVideoRatio("http://127.0.0.1:8080/files/v.mp4:1920:1080"))
        // portrait clips, keys without a size (the port is no size) and no url fill the screen
        assertEquals("0", player.getVideoRatio("http://127.0.0.1:8080/files/v.mp4:720:1280"))
        assertEquals("0", player.getVideoRatio("http://127.0.0.1:8080/files/v.mp4"))
        // A null key also gives "0".
        assertEquals("0", player.getVideoRatio(null))
    }

    @Test
    fun aFailedUploadSubmitsNoVideo() {
        val model = VideoViewModel()
        model.addVideoAuth(" ")
        shadowOf(Looper.getMainLooper()).idle()
        // A blank path gives false as the result and leaves pageVideos unset.
        assertFalse(model.addAuthResult.value!!)
        assertTrue(model.pageVideos.value == null)
    }
}
