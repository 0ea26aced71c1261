/*
 * Tests the profile edit page reached from the Me tab: the photo wall, the avatar, the nickname
 * and signature pages, the age picker, and saving. Each test signs up a fresh account, opens
 * EditInfoActivity through editPage, and acts on views. Most changes reach the backend only on
 * save, which waits for the page to finish. stored then reads the user record back to check it.
 * Pick and crop go through the testing helpers; a null pick counts as a cancelled choice.
 */
package com.dalvario.vivi.activity

import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DateSelectDialog
import com.dalvario.vivi.lite.R
import com.google.gson.JsonObject
import io.common.widget.timepicker.WheelDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Backend
import testing.Peer
import testing.crop
import testing.image
import testing.pick
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import java.util.Random
import javax.imageio.ImageIO

/** Profile editing: the edit page from the Me tab, its fields, photos and save. */
class ProfileEditJobsTest : AppTest() {
    /**
     * Adds a clock suffix below one million, e.g. "Edith" plus …42 gives "Edith42", so each run
     * signs up its own account.
     */
    private fun unique(name: String) = name + System.nanoTime() % 1_000_000

    /** Signs [peer] in, starts the app and opens Me, then its edit page. */
    private fun editPage(peer: Peer): EditInfoActivity {
        signIn(peer)
        val main = launch()
        main.findViewById<View>(R.id.mine).click()
        main.click(R.id.edit)
        // idle() lets the page's first load run before the test reads its views.
        return next<EditInfoActivity>().also { idle() }
    }

    private fun stored(peer: Peer): JsonObject = Backend.post("user/getUserData", peer.token, "userId" to peer.id).asJsonObject

    private fun save(edit: EditInfoActivity) {
        edit.click(R.id.save)
        // Saving is asynchronous, so the test waits until the page is finishing.
        waitFor("the edit page to close after saving") { edit.isFinishing.takeIf { it } }
    }

    private fun photos(edit: EditInfoActivity) = edit.findViewById<RecyclerView>(R.id.photo_rv)

    @Test
    fun editAndSaveSendsTheProfileToTheBackend() {
        val name = unique("Edith")
        val peer = Peer(name)
        // Seeds two photos on the backend before the page loads them.
        peer.post("user/editUserProfile", "userImgs" to "${Backend.baseUrl}files/a.png,${Backend.baseUrl}files/b.png")
        val edit = editPage(peer)
        waitFor("the stored photos") { photos(edit).adapter!!.itemCount.takeIf { it == 2 } }
        // A fresh Peer is shown as 25 years old. The backend also stores age "25", as checked
        // after the save.
        assertTrue(texts(edit.window.decorView).containsAll(listOf(name, "25 years")))

        edit.click(R.id.add_photo)
        // A null pick cancels the choice, so the wall keeps its two photos.
        pick(edit, null)
        assertEquals(2, photos(edit).adapter!!.itemCount)
        later()
        edit.click(R.id.add_photo)
        pick(edit, image("wall.png"))
        crop(edit)
        // A picked and cropped photo adds a third entry.
        waitFor("the new photo") { photos(edit).adapter!!.itemCount.takeIf { it == 3 } }
        save(edit)

        val user = stored(peer)
        val images = user["userImgs"].asString.split(",")
        assertEquals(3, images.size)
        // The new photo is stored first, and the two seeded photos follow in their order.
        assertTrue(images[0], images[0].startsWith(Backend.baseUrl + "files/") && images[0].contains(".png"))
        assertEquals(listOf("${Backend.baseUrl}files/a.png", "${Backend.baseUrl}files/b.png"), images.drop(1))
        assertEquals(name, user["nickName"].asString)
        assertEquals("25", user["age"].asString)
    }

    @Test
    fun changeAvatarPicksAndUploadsIt() {
        val peer = Peer(unique("Ava"))
        val edit = editPage(peer)
        edit.click(R.id.click_head)
        // A cancelled pick changes nothing, and the click can be repeated after later().
        pick(edit, null)
        later()
        edit.click(R.id.click_head)
        pick(edit, image("face.png", 80, 60))
        assertEquals(edit.getString(R.string.upload_head_success), waitFor("the upload") { lastToast() })
        // Before the save, the backend still holds the account's initial header even though the
        // upload toast has shown.
        assertEquals("files/${peer.loginId}.png", stored(peer)["userHeader"].asString)
        save(edit)
        val header = stored(peer)["userHeader"].asString
        // After saving, the header URL ends with the picture's size, ".png:80:60" for the 80×60
        // picture.
        assertTrue(header, header.startsWith(Backend.baseUrl + "files/") && header.endsWith(".png:80:60"))
    }

    @Test
    fun aBigGalleryPhotoGoesUpCompressedAndStaysInTheGallery() {
        val peer = Peer(unique("Gil"))
        val edit = editPage(peer)
        val gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        val photo = File(gallery, "big.png")
        // The fixed seed makes the noise, and so the file's size, the same on every run.
        val noise = Random(7)
        // Random noise makes a 400×400 PNG that stays large after compression. The check below
        // requires more than 100 KB.
        ImageIO.write(BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 400) for (y in 0 until 400) setRGB(x, y, noise.nextInt())
        }, "png", photo)
        assertTrue(photo.length() > 100 * 1024)
        edit.click(R.id.click_head)
        pick(edit, photo)
        assertEquals(edit.getString(R.string.upload_head_success), waitFor("the upload") { lastToast() })
        // The gallery file must stay in place after its upload.
        assertTrue(photo.exists())
        save(edit)
        val header = stored(peer)["userHeader"].asString
        // The large PNG is stored as a JPEG, as its ".jpg:" header shows.
        assertTrue(header, header.contains(".jpg:"))
    }

    /** Taps photo [index] of the wall and chooses [item] of its menu (view, delete, replace), or closes it (-1). */
    private fun photoMenu(edit: EditInfoActivity, index: Int, item: Int) {
        // later() lets the previous sheet close before the next tap.
        later()
        photos(edit).getChildAt(index).click()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        val menu = sheet.findViewById<RecyclerView>(R.id.items)
        assertEquals(listOf("View full image", "Delete", "Replace"), texts(menu))
        (if (item < 0) sheet.findViewById(R.id.close) else menu.getChildAt(item)).click()
    }

    @Test
    fun photoWallViewsDeletesAndReplacesPhotos() {
        val peer = Peer(unique("Wally"))
        val wall = listOf("a", "b", "c").map { "${Backend.baseUrl}files/$it.png" }
        peer.post("user/editUserProfile", "userImgs" to wall.joinToString(","))
        val edit = editPage(peer)
        waitFor("the stored photos") { photos(edit).takeIf { it.childCount == 3 } }

        // Closing the menu leaves all three photos.
        photoMenu(edit, 2, -1)
        assertEquals(3, photos(edit).adapter!!.itemCount)
        photoMenu(edit, 1, 0)
        val preview = next<android.app.Activity>()
        // "View" opens the preview library's activity, checked by its class name.
        assertEquals("com.previewlibrary.GPreviewActivity", preview.javaClass.name)
        assertTrue(texts(preview.window.decorView).contains("\u25CB \u25CF \u25CB"))

        // Deletes photo 0 (a.png), leaving b.png and c.png.
        photoMenu(edit, 0, 1)
        waitFor("the deleted photo gone") { photos(edit).takeIf { it.childCount == 2 } }
        // Replaces photo 1, which is now c.png, with a new picked and cropped picture.
        photoMenu(edit, 1, 2)
        pick(edit, image("new.png"))
        crop(edit)
        save(edit)
        val images = stored(peer)["userImgs"].asString.split(",")
        assertEquals(2, images.size)
        // b.png comes first, followed by the replacement, which is none of the seeded URLs.
        assertEquals(wall[1], images[0])
        assertTrue(images[1], images[1] !in wall && images[1].startsWith(Backend.baseUrl + "files/"))
    }

    @Test
    fun nicknameIsCheckedThenSet() {
        val taken = unique("Tina")
        // Another account takes this nickname so the check below is refused.
        Peer(taken)
        val peer = Peer(unique("Nico"))
        val edit = editPage(peer)
        edit.click(R.id.layer_name)
        val page = next<NikeNameActivity>()
        val input = findEdit(page)
        input.setText(taken)
        page.click(R.id.save)
        // The check shows a dialog while it runs. Once it is hidden, the page must still be open
        // because the name was refused.
        waitFor("the check") { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } }
        assertTrue(!page.isFinishing)
        val name = unique("Nicky")
        input.setText(name)
        later()
        page.click(R.id.save)
        waitFor("the nickname page to close") { page.isFinishing.takeIf { it } }
        idle()
        assertTrue(texts(edit.window.decorView).contains(name))
        save(edit)
        assertEquals(name, stored(peer)["nickName"].asString)
    }

    private fun findEdit(page: android.app.Activity): EditText {
        // Searches depth-first and returns the first EditText found, or null if the tree has none.
        fun find(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(page.window.decorView)!!
    }

    @Test
    fun signatureIsSetOnThePage() {
        val peer = Peer(unique("Sig"))
        val edit = editPage(peer)
        edit.click(R.id.layer_sign)
        // Finishing without save must leave "Oops" off the edit page.
        next<SignatureActivity>().apply { findViewById<EditText>(R.id.sign).setText("Oops") }.finish()
        idle()
        assertTrue("Oops" !in texts(edit.window.decorView))
        later()
        edit.click(R.id.layer_sign)
        val page = next<SignatureActivity>()
        page.findViewById<EditText>(R.id.sign).setText("Hello there")
        page.click(R.id.save)
        idle()
        assertTrue(page.isFinishing)
        // Saving on the signature page shows the new text on the edit page.
        assertTrue(texts(edit.window.decorView).contains("Hello there"))
        save(edit)
        assertEquals("", stored(peer)["userSign"].asString)
    }

    @Test
    fun ageUnder18IsRefused() {
        val peer = Peer(unique("Agnes"))
        val edit = editPage(peer)
        edit.click(R.id.layer_age)
        fun pickDate(yearsAgo: Int) {
            // The age dialog is a fragment tagged "age".
            val dialog = edit.supportFragmentManager.findFragmentByTag("age") as DateSelectDialog
            val now = Calendar.getInstance()
            dialog.requireView().findViewById<WheelDatePicker>(R.id.wdp_picker).apply {
                setYearAndMonth(now.get(Calendar.YEAR) - yearsAgo, 1)
                setSelectedDay(1)
            }
            dialog.requireView().findViewById<View>(R.id.ok).click()
        }
        // A date 17 years back is refused with the eighteen_years_old toast.
        pickDate(17)
        assertEquals(edit.getString(R.string.eighteen_years_old), lastToast())
        later()
        edit.click(R.id.layer_age)
        pickDate(30)
        // The test expects age 30, except on the year's first day, when it expects 29.
        val age = (if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 1) 30 else 29).toString()
        assertTrue(texts(edit.window.decorView).contains(age))
        save(edit)
        assertEquals(age, stored(peer)["age"].asString)
    }

    @Test
    fun genderIsChangedFromTheReviewDialog() {
        // The account starts with sex "0".
        val peer = Peer(unique("Gene"), sex = "0")
        // headerStatus 2 makes the app show the review dialog after launch.
        Backend.post("test/headerStatus", null, "userId" to peer.id, "headerStatus" to 2)
        signIn(peer)
        val main = launch() as MainActivity
        val review = waitFor("the review dialog") { main.supportFragmentManager.fragments.firstOrNull { it is app.ui.dialog.GenderInvalidDialog } }
        review.requireView().findViewById<View>(R.id.modify).click()
        val dialog = waitFor("the gender dialog") { main.supportFragmentManager.fragments.firstOrNull { it is app.ui.dialog.ModifyGenderDialog } }
        dialog.requireView().findViewById<View>(R.id.confirm).click()
        // Confirming with no gender chosen is refused with a toast.
        assertEquals(main.getString(R.string.gender_not_be_empty), lastToast())
        dialog.requireView().findViewById<View>(R.id.boy).click()
        later()
        dialog.requireView().findViewById<View>(R.id.confirm).click()
        // "boy" is stored as sex "1". The change is made asynchronously, so the test polls for it.
        waitFor("the change") { stored(peer)["sex"].asString.takeIf { it == "1" } }
        // The gender change resets headerStatus to 0.
        assertEquals(0, stored(peer)["headerStatus"].asInt)
    }
}
