package app.repo

import app.model.EmptyHolder
import app.model.ExitCall
import app.model.RefreshToken
import app.network.ApiClient
import app.session.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RtcTask : MatchTask() {

    companion object {

        /**
         * Each call runs on Dispatchers.IO, so callers may suspend from the main thread.
         */
        suspend fun cancelCall(callId: String, type: Int) =
            withContext<Unit>(Dispatchers.IO) {
                // The explicit Unit type discards whatever the service returns.
                ApiClient.apiService.cancelCall(UserManager.userId, callId,type)
            }

        suspend fun exitCall(callId: String, type: Int, time: Int, userId: String) =
            withContext<ExitCall>(Dispatchers.IO) {
                ApiClient.apiService.exitCall(callId  = callId, type = type, time = time, userId = userId)
            }

        suspend fun joinChannel(channel: String) = withContext<EmptyHolder>(Dispatchers.IO) {
            ApiClient.apiService.checkNickname(channelName = channel)
        }

        suspend fun refreshToken(token: String) =
            withContext<RefreshToken>(context = Dispatchers.IO) {
                ApiClient.apiService.refreshCallToken(channelNo = token)
            }
    }
}
