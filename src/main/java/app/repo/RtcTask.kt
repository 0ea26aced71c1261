/*
 * Wraps the call-related API requests as suspend functions. Each one moves to the IO dispatcher
 * and sends the current user's id with the request, so callers on the main thread don't block.
 */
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

        suspend fun cancelCall(callId: String, type: Int) =
            withContext<Unit>(Dispatchers.IO) {
                ApiClient.apiService.cancelCall(UserManager.userId, callId,type)
            }

        suspend fun exitCall(callId: String, callSeconds: Int, reason: Int, showFace: String) =
            withContext<ExitCall>(Dispatchers.IO) {
                // The service takes showFace before reason, so the argument order here differs
                // from this method's own parameters.
                ApiClient.apiService.exitCall(UserManager.userId, callId, callSeconds, showFace, reason)
            }

        suspend fun joinChannel(channel: String) = withContext<EmptyHolder>(Dispatchers.IO) {
            ApiClient.apiService.joinCall(UserManager.userId, channel)
        }

        suspend fun refreshToken(token: String) =
            withContext<RefreshToken>(context = Dispatchers.IO) {
                ApiClient.apiService.refreshCallToken(UserManager.userId, token)
            }
    }
}
