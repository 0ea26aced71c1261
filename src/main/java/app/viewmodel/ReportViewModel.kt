/*
 * Holds the report form's fields and sends a report: uploadBitmap turns the preset bitmap and the
 * one from imageBlock into Photo entries using the app's cache directory, uploadImages sends them
 * through UploadMediaTask, and report posts the fields with the joined media ids. submitState
 * carries the request's outcome, and loadingState is cleared when report's last handler runs.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import io.common.utils.asPhoto
import app.network.ApiClient
import app.session.UserManager
import app.picker.util.getCacheDirPath
import app.picker.util.launchWithHandler
import app.picker.util.liveDataLoading
import app.repo.UploadMediaTask
import app.ui.lifecycle.BaseViewModel
import io.library.picture.models.album.entity.Photo

class ReportViewModel : BaseViewModel() {
    @get:Bindable
    var description = ""
        set(value) {
            field = value
            // data-binding field id of this property
            notifyProperty(10)
        }
    val submitState = MutableLiveData<Boolean>()
    var selectedBitmap: Bitmap? = null
    var imageBlock: (() -> Bitmap?)? = null
    var photos = listOf<String>()
    var uploadedImages = listOf<String>()
    var reportType = "0"
    var userId = ""
    var callId = ""
    var reportFrom = ""

    /**
     * Emits true as soon as uploadImages returns, and report only launches its request, so true
     * does not mean the report succeeded; with no preset bitmap and imageBlock returning one, a
     * single photo is uploaded.
     */
    fun uploadBitmap(): LiveData<Boolean> = liveDataLoading<Boolean> {
        val list: MutableList<Photo> = mutableListOf<Photo>()
        val img2: Bitmap?  = imageBlock?.invoke()
        for (img in listOf( selectedBitmap,img2)) {
            if (img == null) continue
            val filePath = img.asPhoto(AppContext.getApplication().getCacheDirPath())
            list.add(filePath)
        }
        uploadImages(list)
        emit(true)
    }

    suspend fun uploadImages(imageList: List<Photo>) {
        // A blank userId, meaning no reason tags, sends nothing, though uploadBitmap still emits
        // true.
        if (userId.isBlank()) return
        if (imageList.isEmpty()) {
            report()
        } else {
            val uploadedImages = UploadMediaTask.instance.uploadImages(imageList)
            report(uploadedImages.joinToString(","))
        }
    }

    /**
     * Success posts true to submitState, failure posts false, and the last handler clears
     * loadingState.
     */
    fun report(mediaIds: String = "") {
        viewModelScope.launchWithHandler(
            {
                val apiService = ApiClient.apiService
                // reportFrom goes out as the reported user, userId as the reason tags and
                // reportType as the report source.
                apiService.report(
                    UserManager.getUserId(),
                    reportFrom,
                    userId,
                    callId,
                    description,
                    mediaIds,
                    reportType
                )
                submitState.postValue(true)
            }, {
                submitState.postValue(false)
            }, {
                loadingState.postValue(false)
            }
        )
    }

}
