/*
 * Wraps video calls to ApiClient.apiService as suspend functions, passing UserManager.getUserId()
 * where the endpoint needs the signed-in user. Most of them move the call to the IO dispatcher
 * first.
 */
package app.repo

import app.model.VideoItem
import app.network.ApiClient
import app.session.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoTask {

    /**
     * Runs the request on the IO dispatcher for the signed-in user.
     */
    suspend fun addVideoAuth(mail: String?) {
        withContext(Dispatchers.IO) {
            ApiClient.apiService.addVideoAuth(UserManager.getUserId(), mail)
        }
    }

    suspend fun updateVideoAuth(id: String?) {
        ApiClient.apiService.settingCallBackground(id)
    }
    
    // 删除视频
    suspend fun deleteVideo(videoId: String?) {
        withContext(Dispatchers.IO) {
            ApiClient.apiService.deleteVideo(videoId)
        }
    }

    /**
     * Returns the service's list for one request, which may be null, with no further paging.
     */
    suspend fun userProFileVideo(id: String?): MutableList<VideoItem>?{
        return withContext(Dispatchers.IO){
            ApiClient.apiService.getUserProfileVideo(UserManager.getUserId(), id, 1, 50)
        }
    }
}
