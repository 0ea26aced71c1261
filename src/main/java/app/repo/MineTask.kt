/*
 * Suspend helpers that save the user's chat status and fetch friend counts over the API off the
 * main thread, keyed by the current user id.
 */
package app.repo

import app.model.FriendCount
import app.network.ApiClient
import app.session.UserManager
import app.ui.lifecycle.ScopeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineTask : ScopeHolder() {
    companion object {
        /**
         * The local user info changes only after the server call returns, so a thrown request
         * leaves the cached status as it was.
         */
        suspend fun saveChatStatus(status: String) {
            withContext(Dispatchers.IO) {
                ApiClient.apiService.saveChatStatus(UserManager.getUserId(), status)
                UserManager.updateUserInfo {
                    this.status = status
                }
            }
        }

       suspend fun getCount(): FriendCount? {
            return withContext(Dispatchers.IO) {
                ApiClient.apiService.getFriendCount(UserManager.getUserId())
            }
        }
    }
}
