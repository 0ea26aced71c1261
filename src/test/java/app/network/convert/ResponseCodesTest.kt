/*
 * Feeds JSON envelopes through GsonResponseBodyConverter and checks, per code, whether it throws
 * ApiException, shows msg as a toast, or returns the data field. convert builds a fresh converter
 * for each call. toast idles the main looper so a posted toast is visible before it is read.
 * ShadowToast.reset between cases keeps an earlier toast from answering a later check.
 */
package app.network.convert

import android.widget.TextView
import app.network.ApiException
import com.dalvario.vivi.user.User
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The backend's envelope codes as every request of the app meets them: a toast, a failure, or both. */
@RunWith(RobolectricTestRunner::class)
class ResponseCodesTest {
    private fun <T> convert(type: Class<T>, json: String): T? =
        GsonResponseBodyConverter(Gson(), type, Gson().getAdapter(type), "test").convert(json.toResponseBody())

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    private fun toast(): String? = ShadowLooper.idleMainLooper().let {
        (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    @Test
    fun codesToastFailOrPassTheData() {
        val refused = assertThrows(ApiException::class.java) {
            convert(User::class.java, """{"code":"111000","msg":"Wrong account or password","data":null}""")
        }
        assertEquals("Wrong account or password", toast())
        // The first line of the exception message is the envelope's msg. A missing data field
        // fails the same way as a null one, as the next case shows.
        assertEquals("Wrong account or password", refused.message!!.lines()[0])
        ShadowToast.reset()
        assertThrows(ApiException::class.java) { convert(User::class.java, """{"code":"111000","msg":"No such user"}""") }
        assertEquals("No such user", toast())

        ShadowToast.reset()
        // Code 101000 fails without any toast, which is why the reset above is needed for
        // assertNull to prove anything.
        assertThrows(ApiException::class.java) { convert(User::class.java, """{"code":"101000","msg":"quiet","data":null}""") }
        assertNull(toast())

        // Code 111001 both returns the parsed data and toasts msg. Code "0" with null data for a
        // List type yields an empty list rather than null.
        assertEquals("Ann", convert(User::class.java, """{"code":"111001","msg":"Saved","data":{"nickName":"Ann"}}""")!!.nickName)
        assertEquals("Saved", toast())
        assertEquals(emptyList<Any>(), convert(List::class.java, """{"code":"0","msg":"","data":null}"""))
    }
}
