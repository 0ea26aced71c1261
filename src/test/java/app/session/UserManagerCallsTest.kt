/*
 * Checks that UserManager.isNewlyCreated is false before any user is saved, true for an account
 * created now, and false for one created 86,400,000 ms (one day) earlier.
 */
package app.session

import com.dalvario.vivi.user.User
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's public calls that no job of the app runs yet. */
@RunWith(RobolectricTestRunner::class)
class UserManagerCallsTest {

    @Test
    fun aUserIsNewlyCreatedOnlyOnTheDayTheAccountWasMade() {
        assertFalse(UserManager.isNewlyCreated())
        UserManager.saveUser(User(createTime = System.currentTimeMillis()))
        assertTrue(UserManager.isNewlyCreated())
        UserManager.saveUser(User(createTime = System.currentTimeMillis() - 86_400_000L))
        assertFalse(UserManager.isNewlyCreated())
    }
}
