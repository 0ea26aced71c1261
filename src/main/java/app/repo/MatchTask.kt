/*
 * Wraps the matching API calls for the current user and maps integer codes to call-mode and gender
 * enums. Each call reads the user id from UserManager when it runs and does its network work off
 * the main thread. Most methods suspend and hand the response back to the caller. exitMatch
 * instead launches its own coroutine and stores the money the server returns.
 */
package app.repo

import app.model.Caller
import app.model.Match
import app.model.MatchIndex
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launch
import app.picker.util.withIo
import app.session.UserManager
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

open class MatchTask {
    /**
     * fromCode treats only 1 as Voice; any other code, such as 0 or 2, yields Video.
     */
    enum class CallMode(val code: Int) {
        Video(2),
        Voice(1);
        companion object {
            fun fromCode(code: Int) = if (code == 1) Voice else Video
        }
    }

    /**
     * fromCode maps 0 to Girl and 1 to Boy; every other code, including Verified's own 3, yields
     * Both, so fromCode never returns Verified.
     */
    enum class Gender(val code: Int) {
        Boy(1),
        Girl(0),
        Both(2),
        Verified(3);
        companion object {
            fun fromCode(code: Int) = when (code) {
                0 -> Girl
                1 -> Boy
                else -> Both
            }
        }
    }

    suspend fun matchFilter(): MatchIndex = withContext(Dispatchers.IO) {
        ApiClient.apiService.matchFilter(UserManager.getUserId())
    }

    /**
     * A null discount is sent as an empty string, so the request always carries that argument.
     */
    suspend fun executeMatch(callMode: Int, genderFilter: Int, discount: String?): Match = withContext(Dispatchers.IO) {
        ApiClient.apiService.match(UserManager.getUserId(), callMode, genderFilter, discount ?: "")
    }

    suspend fun getRecommendPerson(): LinkedList<Caller?> {
        return withIo {
            // Recommends the other sex: "0" to a male user, "1" to a female one, "2" otherwise.
            ApiClient.apiService.getRecommendPerson(if (UserManager.isSexOne()) "0" else if (UserManager.isSexZero()) "1" else "2")
        }
    }

    /**
     * Returns at once, because the request is launched in appScope rather than in the caller's
     * coroutine; the user's money is updated later, when the response arrives.
     */
    fun exitMatch(targetPeer: String? = "", showFace: String = "", reason: String = "") {
        appScope.launch {
            val moneyInfo = withIo {
                ApiClient.apiService.exitMatch(UserManager.getUserId(), targetPeer, showFace, reason)
            }
            // The safe call passes null to setUserMoney when the response itself is null.
            UserManager.setUserMoney(moneyInfo?.userMoney)
        }
    }
    suspend fun matched(matchType: String) {
        return withContext(Dispatchers.IO) {
            ApiClient.apiService.matched(UserManager.getUserId(), matchType)
        }
    }

    companion object {
        /**
         * Same mapping as Gender.fromCode, written against the enum codes: 0 gives Girl, 1 gives
         * Boy, and anything else gives Both.
         */
        fun genderOf(code: Int): Gender {
            return when (code) {
                Gender.Girl.code -> Gender.Girl
                Gender.Boy.code -> Gender.Boy
                else -> Gender.Both
            }
        }

        /**
         * Goes through genderOf, so code 3 gets the same label as Both.
         */
        fun genderLabel(code: Int): String {
            return when (genderOf(code)) {
                Gender.Girl -> StringUtils.getString(R.string.girls)
                Gender.Boy -> StringUtils.getString(R.string.boys)
                Gender.Both -> StringUtils.getString(R.string.both)
                Gender.Verified -> StringUtils.getString(R.string.both)
            }
        }
    }
}
