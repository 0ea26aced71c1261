/*
 * Uploads images, audio and video through the Qiniu SDK and returns each file's public URL, or an
 * empty string on failure. Each upload gets its token from getToken, which keeps one token per
 * type string in the shared tokenCache and saves that cache through ConfigStore after each network
 * fetch. A response whose error reads expired token resets the saved config, empties the cache and
 * repeats the upload, so a fresh token is fetched. Only video uses a resumable configuration whose
 * chunk record keys come from generateChunkKey, and only video can be stopped through the cancel
 * flag that setCancelled writes.
 */
package app.repo

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.persistent.FileRecorder
import com.qiniu.android.storage.KeyGenerator
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.android.utils.UrlSafeBase64
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import app.core.AppContext
import app.image.utils.Logger
import io.common.utils.asPhoto
import app.manager.ConfigStore
import app.model.ScoredLabel
import app.model.TokenInfo
import app.network.ApiClient
import app.picker.util.AppExtensionsKt
import app.session.UserManager
import io.library.picture.models.album.entity.Photo
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The constructor is private and the class is used through instance, while the cancel flag and
 * token cache live in the companion and are shared by every caller.
 */
class UploadMediaTask private constructor() {

    companion object {
        /**
         * Read by the video upload's cancellation signal; uploadVideo resets it to false on entry,
         * so setCancelled(true) only stops an upload that is already running.
         */
        private var cancelled = false
        val instance: UploadMediaTask = UploadMediaTask()
        /**
         * Keyed by token type string; each read and write in this class goes through
         * synchronized(tokenCache), because uploads run concurrently on Dispatchers.IO.
         */
        internal val tokenCache =HashMap<String,TokenInfo?>()
        /**
         * 为传入的分块文件生成一个key,以支持断点续传
         */
        private fun generateChunkKey(dirPath: String, keyPrefix: String, file: File): String {
            val keyDeli = "_._"
            // The key is the prefix, the separator and the reversed absolute path, e.g. prefix "k"
            // and file /a/b.mp4 give "k_._4pm.b/a/".
            var key = keyPrefix + keyDeli + StringBuffer(file.absolutePath).reverse()
            // 生成记录文件
            val recordFile = File(dirPath, UrlSafeBase64.encodeToString(key))

            // The record file sits in dirPath under the URL-safe Base64 of the key; when it does
            // not exist yet, the stack trace is printed and reading is skipped.
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(recordFile))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            if (reader != null) {
                var tmp: String? = null
                var i = 1
                try {
                    while (true) {
                        // Each stored line is only logged with its 1-based number; the content
                        // never changes the returned key.
                        tmp = reader.readLine() ?: break
                        Logger.logDebugFormat("line " + i + ": " + tmp)
                        i++
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                try {
                    reader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // The same prefix and file always give the same key, so a restarted chunked upload is
            // named the same way as the earlier one.
            return key
        }
    }

    /**
     * Writes the companion flag, so it affects whichever video upload is running at the time.
     */
    fun setCancelled(cancelled: Boolean) {
        Companion.cancelled =cancelled
    }
    val isCancelled:Boolean
     get() = cancelled

    /**
     * Saves the bitmap as a photo in the cache dir, uploads it, then fetches the uploaded URL with
     * the ?qpulp suffix; returns null when the upload gives an empty URL, otherwise the fetched
     * label with pornUrl set to the uploaded URL.
     */
    suspend fun checkPorn(bitmap: Bitmap):ScoredLabel?{
        val dirPath = AppExtensionsKt.getCacheDirPath(AppContext.application)
        var photo = bitmap.asPhoto(dirPath)
        val filePath = uploadImage(photo)
        if (filePath.isEmpty()) return null
        val porn = ApiClient.instance.apiService.fetchUrl("$filePath?qpulp")
        porn?.pornUrl=filePath
        return porn
    }

    /**
     * On a cache miss the API is called, a non-null result is cached, and the config is saved even
     * when the fetch returned null.
     */
    suspend fun getToken(userId: String, type: String): TokenInfo? =
        withContext(Dispatchers.IO){
            // The lock covers only the map read, not the network call that follows.
            val cached = synchronized(tokenCache) { tokenCache[type] }
            if (cached != null){
                return@withContext cached
            }else{
                val tokenInfo = ApiClient.instance.apiService.getOssToken(userId,type)
                tokenInfo?.let { synchronized(tokenCache) { tokenCache[type] = it } }
                ConfigStore.instance.saveConfig(SaveTokenCacheAction)
                tokenInfo
            }
        }

    /**
     * Rebuilt on every access. If FileRecorder cannot be created, the exception is swallowed and a
     * null recorder goes to the builder.
     */
    private val configuration: Configuration
            get() {
                val filePath = AppExtensionsKt.getCacheDirPath(AppContext.application)
                // Chunk records go in the breakpoint folder under the cache dir, and
                // generateChunkKey receives this same path.
                val chunkUploadPath = "$filePath/breakpoint"
                var recorder: FileRecorder? = null
                try {
                    recorder = FileRecorder(chunkUploadPath)
                } catch (e: Exception) {
                }
                val keyGen =
                    KeyGenerator { keyPrefix, file -> generateChunkKey(chunkUploadPath, keyPrefix, file) }
                return Configuration.Builder().recorder(recorder, keyGen).build()
            }

    /**
     * Wrapper that drops the resulting URL.
     */
    suspend fun uploadImageSuspend(photo: Photo){
        uploadImage(photo)
    }

    suspend  fun uploadAudioSuspend(audioPath: String){
        uploadAudio(audioPath)
    }

    /**
     * The key is a random UUID plus the file's extension, and a successful result is tokenInfo.url
     * followed directly by that key, with no separator added.
     */
    suspend fun uploadAudio(audioPath: String,onProgress: ((percent:Int)->Unit)?=null):String=
        withContext(Dispatchers.IO){
            getToken(UserManager.userId, "b")?.let { tokenInfo ->
                val uploadManager = UploadManager()
                val extension = FileUtils.getFileExtension(audioPath)
                val key = "${UUID.randomUUID()}.$extension"
                // Progress arrives as a fraction and is reported as a whole percent, e.g. 0.456
                // becomes 45; the cancellation signal is null, so audio cannot be cancelled.
                val options = UploadOptions(null,null,false,
                    { key: String?, percent: Double ->
                       onProgress?.invoke((percent * 100).toInt())
                    },null)
                // syncPut blocks this IO thread until the upload finishes or fails.
                val response:ResponseInfo = uploadManager.syncPut(audioPath, key, tokenInfo.token,options)
                return@withContext if (response.isOK){
                    AppExtensionsKt.logDebug("语音上传成功：${tokenInfo.url}$key", "UploadMediaRepository")
                    "${tokenInfo.url}$key"
                }else{
                    // Case-insensitive match. The cache is cleared for every type, not just audio.
                    // The retry's URL is returned.
                    if (response.error.uppercase()== "expired token".uppercase()){
                        ConfigStore.instance.saveConfig(ResetAudioTokenAction)
                        synchronized(tokenCache) { tokenCache.clear() }
                        return@withContext uploadAudio(audioPath, onProgress)
                    }
                    // Any other error ends here with an empty string, as does a null token from
                    // getToken.
                    Logger.getLogger("UploadMediaRepository").e(response.toString())
                    ""
                }
            }?:""
        }
    suspend fun uploadImage(photo: Photo,onProgress: ((percent:Int)->Unit)?=null):String=
        withContext(Dispatchers.IO){
            // A null user id becomes an empty string before the type "a" token is requested.
            getToken( UserManager.userId?:"", "a")?.let { tokenInfo ->
                val uploadManager = UploadManager()
                val extension = FileUtils.getFileExtension(photo.path)
                // Width and height are appended to the key, e.g. a 1080x1920 jpg gives
                // "<uuid>.jpg:1080:1920", so the returned URL carries the size.
                val key = "${UUID.randomUUID()}.$extension:${photo.width}:${photo.height}"
                // Prefers a non-blank photo.path; otherwise it resolves photo.uri to a file, and
                // returns an empty string when uri is null or cannot be resolved.
                val path = photo.path?.takeIf { it.isNotBlank() }
                    ?: UriUtils.uri2File(photo.uri ?: return@withContext "")?.absolutePath
                    ?: return@withContext ""
                val options = UploadOptions(null,null,false,
                    { key: String?, percent: Double ->
                      onProgress?.invoke((percent * 100).toInt())
                    },null)
                val response:ResponseInfo = uploadManager.syncPut(path, key, tokenInfo.token,options)
                return@withContext if (response.isOK){
                    AppExtensionsKt.logDebug("图片上传成功：${tokenInfo.url}$key", "UploadMediaRepository")
                    "${tokenInfo.url}$key"
                }else{
                    // Same expired-token handling as uploadAudio, but with the image reset action.
                    if (response.error.uppercase()== "expired token".uppercase()){
                        ConfigStore.instance.saveConfig(ResetImageTokenAction)
                        synchronized(tokenCache) { tokenCache.clear() }
                        return@withContext uploadImage(photo, onProgress)
                    }
                    Logger.getLogger("UploadMediaRepository").e(response.toString())
                    ""
                }
            }?:""
        }

    /**
     * Each photo uploads as a parallel child of this scope; paths starting with http pass through
     * unchanged, and failed uploads appear as empty strings.
     */
    suspend  fun uploadImages(photos: List<Photo>):List<String> = withContext(Dispatchers.IO){
            // Fill the token cache before the parallel uploads start
            getToken(UserManager.userId, "a")
            val deferredList: List<Deferred<String>> = photos.map {
                val deferred =  async {
                   if (it.path.startsWith("http")) it.path else uploadImage(it)
                }
                deferred
            }

            mutableListOf<String>().apply {
                // Awaiting in list order keeps results aligned with photos, while the uploads
                // themselves run concurrently; if any child throws, the whole call fails.
                addAll(deferredList.map { it.await() })
            }


        }


    suspend  fun uploadVideo(videoPath: String,onProgress: ((percent:Int)->Unit)?=null):String=
        withContext(Dispatchers.IO){
            // Must come before the upload starts: the flag is shared, and a stale true would stop
            // this upload at once.
            setCancelled(false)
            getToken( UserManager.userId, "c")?.let { tokenInfo ->
                val uploadManager = UploadManager(configuration)
                val extension = FileUtils.getFileExtension(videoPath)
                var key = "${UUID.randomUUID()}.$extension"
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(videoPath)
                    // Size comes from the frame at time 0; a null frame appends ":null:null", and
                    // if reading throws, the key keeps no size at all.
                    val bitmap = retriever.getFrameAtTime(0)
                    val width = bitmap?.width
                    val height = bitmap?.height
                    key+=":$width:$height"
                }catch (e:Exception) {
                    e.printStackTrace()
                } finally {
                    retriever.release()
                }

                val options = UploadOptions(null,null,false,
                    { key: String?, percent: Double ->
                        onProgress?.invoke((percent * 100).toInt())
                        Logger.logInfo((percent*100).toInt().toString()+"%")
                    },{
                  // Polled by the SDK as the cancellation signal, so a true value stops the
                  // upload.
                  instance.isCancelled

                })
                val response:ResponseInfo = uploadManager.syncPut(videoPath, key, tokenInfo.token,options)
                return@withContext if (response.isOK){
                    AppExtensionsKt.logDebug("视频上传成功：${tokenInfo.url}$key", "UploadMediaRepository")
                    "${tokenInfo.url}$key"
                }else{
                    if (response.error.uppercase()== "expired token".uppercase()){
                        ConfigStore.instance.saveConfig(ResetVideoTokenAction)
                        synchronized(tokenCache) { tokenCache.clear() }
                        // Retried only when not cancelled; the retry resets the cancel flag.
                        if (!isCancelled) return@withContext uploadVideo(videoPath, onProgress)
                    }
                    // An expired token on a cancelled upload also falls through here and returns
                    // an empty string.
                    Logger.getLogger("UploadMediaRepository").e(response.toString())
                    ""
                }
            }?:""
        }
}
