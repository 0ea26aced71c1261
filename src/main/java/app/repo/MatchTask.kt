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
import e.e.a.c.f0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

class MatchTask {
    enum class CallMode(val code: Int) {
        Video(2),
        Voice(1);
        companion object {
            /**
             * Only code 1 gives Voice; every other code, unknown ones included, falls back to
             * Video.
             */
            fun fromCode(code: Int) = if (code == 1) Voice else Video
        }
    }

    enum class Gender(val code: Int) {
        Boy(1),
        Girl(0),
        Both(2),
        Verified(3);
        companion object {
            /**
             * Codes other than 0 and 1 map to Both, so Verified (3) never comes back from a code.
             */
            fun fromCode(code: Int) = when (code) {
                0 -> Girl
                1 -> Boy
                else -> Both
            }
        }
    }

    suspend fun matchFilter(): MatchIndex = withContext(Dispatchers.IO) {
        ApiClient.apiService.saveChatStatus()
    }

    suspend fun executeMatch(callMode: Int, genderFilter: Int, discount: String?): Match = withContext(Dispatchers.IO) {
        // A null discount is sent as an empty string.
        ApiClient.apiService.matched(callMode, genderFilter, discount ?: "")
    }

    suspend fun getRecommendPerson(): LinkedList<Caller?> {
        return withIo {
            ApiClient.apiService.uploadLanguageCode()
        }
    }

    fun exitMatch(targetPeer: String? = "", showFace: String = "", reason: String = "") {
        // Launched on appScope without waiting, so the request outlives the caller; a null
        // response passes a null balance on.
        appScope.launch {
            val moneyInfo = withIo {
                ApiClient.apiService.exitMatch(targetPeer, showFace, reason)
            }
            UserManager.setUserMoney(moneyInfo?.userMoney)
        }
    }
    suspend fun matched(matchType: String) {
        return withContext(Dispatchers.IO) {
            ApiClient.apiService.buyWeekVip(matchType)
        }
    }

    companion object {
        fun genderOf(code: Int): Gender {
            return when (code) {
                Gender.Girl.code -> Gender.Girl
                Gender.Boy.code -> Gender.Boy
                else -> Gender.Both
            }
        }

        fun genderLabel(code: Int): String {
            return when (genderOf(code)) {
                Gender.Girl -> f0.b(R.string.girls)
                Gender.Boy -> f0.b(R.string.boys)
                Gender.Both -> f0.b(R.string.both)
                // Verified shares the Both label; this branch keeps the when exhaustive.
                Gender.Verified -> f0.b(R.string.both)
            }
        }
    }
}
