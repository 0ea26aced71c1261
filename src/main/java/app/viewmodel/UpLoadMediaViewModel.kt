package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.picker.util.logInfo
import app.picker.util.toJsonString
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
        viewModelScope.launch {
            val uploadMediaTask = UploadMediaTask.uploadImage(file)
            uploadedUrl.postValue(uploadMediaTask)
        }
    }

    /**
     * 批量上传文件
     */
    fun uploadImages(photos: List<Photo>) {
        // Empty input posts an empty list at once, so observers still get a result without an
        // upload call.
        if (photos.isEmpty()) {
            uploadedUrls.postValue(listOf())
            return
        }
        viewModelScope.launchWithHandler({
            val uploadImages = UploadMediaTask.uploadImages(photos)
            "上传成功  ${uploadImages.toJsonString()}".logInfo()
            uploadedUrls.postValue(uploadImages)
            uploadImages
        }, {
            "上传失败  ${it.message}".logInfo()
            // Failure also posts an empty list, so observers cannot tell a failed upload from
            // empty input.
            uploadedUrls.postValue(listOf())
        })
    }
}
