/*
 * Uploads photos through the shared UploadMediaTask instance and publishes the returned URLs
 * through LiveData. A single upload posts to uploadedUrl. A batch upload posts to uploadedUrls,
 * and there an empty list stands for both an empty input and a failed upload.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.image.utils.Logger
import app.picker.util.CommonUtilsKt
import app.repo.UploadMediaTask
import app.ui.lifecycle.BaseViewModel
import io.library.picture.models.album.entity.Photo

class UpLoadMediaViewModel : BaseViewModel() {
    val uploadedUrl: MutableLiveData<String> = MutableLiveData()
    private val status = MutableLiveData<String>()
    val uploadedUrls = MutableLiveData<List<String>>()

    /**
     * 上传单个图片
     */
    fun uploadImage(file: Photo) {
        // Unlike uploadImages, no error branch is supplied here, so uploadedUrl gets a value only
        // once uploadImage returns.
        viewModelScope.launch {
            val uploadMediaTask = UploadMediaTask.instance.uploadImage(file)
            uploadedUrl.postValue(uploadMediaTask)
        }
    }

    /**
     * 批量上传文件
     */
    fun uploadImages(photos: List<Photo>) {
        // An empty input posts an empty list at once, without starting a coroutine or calling the
        // task.
        if (photos.isEmpty()) {
            uploadedUrls.postValue(listOf())
            return
        }
        viewModelScope.launchWithHandler({
            val uploadImages = UploadMediaTask.instance.uploadImages(photos)
            Logger.logInfo("上传成功  ${CommonUtilsKt.toJsonString(uploadImages)}")
            uploadedUrls.postValue(uploadImages)
            uploadImages
        }, {
            // On failure, observers receive an empty list rather than an error, so a failure looks
            // the same as an empty batch.
            Logger.logInfo("上传失败  ${it.message}")
            uploadedUrls.postValue(listOf())
        })
    }
}
