package app.repo

import app.model.VideoItem
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoTask {

    /**
     * Runs the request on the IO dispatcher; the first argument is always sent as null.
     */
    suspend fun addVideoAuth(mail: String?) {
        withContext(Dispatchers.IO) {
            ApiClient.getInstance().apiService.replyVerbalTrick(null, mail)
        }
    }

    suspend fun updateVideoAuth(id: String?) {
        ApiClient.getInstance().apiService.settingCallBackground(id)
    }
    
    // 删除视频
    suspend fun deleteVideo(videoId: String?) {
        withContext(Dispatchers.IO) {
            ApiClient.getInstance().apiService.deleteVideo(videoId)
        }
    }

    /**
     * Returns the user's videos as the service gives them, so the list may be null.
     */
    suspend fun userProFileVideo(id: String?): MutableList<VideoItem>?{
        return withContext(Dispatchers.IO){
            ApiClient.getInstance().apiService.getUserProfileVideo(userId = id)
        }
    }
}
