package testing

import org.robolectric.shadows.ShadowDialog

/** The texts of the dialog shown last, once it shows and holds [text] (the app's background work may open it). */
fun AppTest.dialogTexts(what: String, text: String): List<String> = waitFor(what) {
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }?.takeIf { text in it }
}
