/*
 * Wraps the translation endpoints of the API and runs each call on the IO dispatcher. Text
 * translation sends the text with a target language and the app's language code, and gives back a
 * non-null string. Voice translation uploads an existing audio file as multipart form data, with
 * the target language and the device's first system locale as the source. It logs the request
 * parameters and shows a toast when the translation comes back blank. The companion reports the
 * current user's language code to the server.
 */
package app.repo

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.core.AppContext
import app.image.utils.Logger
import app.model.Translate
import app.network.ApiClient
import app.session.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * 翻译任务类
 */
class TranslateTask {

    companion object {
        /**
         * 上传用户语言码
         */
        suspend fun uploadLanguageCode() {
            withContext(Dispatchers.IO) {
                ApiClient.apiService.uploadLanguageCode(UserManager.userId, AppContext.getApplication().getLanguageCode())
            }
        }
    }

    /**
     * 文本翻译
     * @param target 目标语言
     * @param text 翻译文本内容
     * @return 翻译结果
     */
    suspend fun getTextTranslate(target: String, text: String?): String {
        return withContext(Dispatchers.IO) {
            // Null or blank input, such as "  ", returns "" without making any network request.
            if (text.isNullOrBlank()) return@withContext ""
            val response = ApiClient.apiService.translateText(target, AppContext.getApplication().getLanguageCode(), text)
            // A null translatedText becomes "", so callers always get a string.
            return@withContext response.translatedText ?: ""
        }
    }

    /**
     * 语音翻译
     */
    suspend fun getVoiceTranslate(target: String, file: File): Translate? {
        return withContext(Dispatchers.IO) {
            return@withContext if (file.exists()) {
                val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The source is the first system locale as a language tag, such as "en-US". It
                // comes from the device configuration, not from getLanguageCode() as in text
                // translation.
                val sourceLanguage =
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                        .toLanguageTag()
                //构建请求体
                val multipartBody = MultipartBody.Builder()
                    .addFormDataPart("target", target)
                    .addFormDataPart("source", sourceLanguage)
                    .addFormDataPart("encoding", "LINEAR16")
                    .addFormDataPart("file", file.name, requestBody)
                    .build()
                // Only the target and source are logged, not the audio content.
                Logger.getLogger("translateAudio-request")
                    .d(JSONObject().apply {
                        put("target", target)
                        put("source", sourceLanguage)
                    }.toString())
                // apply hands back the response itself, so the caller gets it even when the
                // translation is blank. The toast is only a notice.
                ApiClient.apiService.translateAudio(multipartBody).apply {
                    if (this.translatedText.isNullOrBlank()) {
                        ToastUtils.showShort(R.string.translate_error)
                    }
                }
            } else {
                // A missing file produces null and no upload.
                null
            }
        }
    }
}
