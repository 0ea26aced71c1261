/*
 * Collects the onboarding profile fields and an avatar, then submits them. uploadAvatar uses Glide
 * to load the image at path as a local file and decodes it into a Photo off the main thread. It
 * then uploads the Photo through UploadMediaTask and stores the returned URL in avatarUrl, whose
 * setter mirrors the URL to avatarLiveData. fillInfo checks the fields in order and shows a toast
 * for the first missing one. When all are present, it calls LoginRepo.fullUserProfile and emits
 * the resulting User. errorCode reads and writes the same LiveData that getErrorLiveData exposes.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import app.dialog.DialogManager
import app.picker.util.AppExtensionsKt
import app.picker.util.launch
import app.picker.util.liveDataWithHandler
import io.common.utils.asPhoto
import app.repo.LoginRepo
import app.repo.UploadMediaTask
import app.ui.lifecycle.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.user.User
import io.library.picture.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FillInfoViewModel : BaseViewModel() {
    private val repository = LoginRepo()

    /**
     * Both holders are created lazily on first use and then kept, so every observer sees the same
     * instance.
     */
    private val stringLiveData by lazy { MutableLiveData<String>() }
    private val intLiveData by lazy { MutableLiveData<Int>() }
    val avatarLiveData: LiveData<String> get() = stringLiveData

    var avatarUrl = ""
        set(value) {
            field = value
            // LiveData.setValue must be called on the main thread, so avatarUrl may only be
            // assigned there.
            stringLiveData.value = value
        }

    var sex = ""
    var nickname: String = ""
    var age: String = ""
    var signature: String = ""

    // While set, a finished avatar upload is neither started nor applied to avatarUrl
    @Volatile
    private var saving: Boolean = false

    private suspend fun File.asPhoto(path: String): Photo = withContext(Dispatchers.IO) {
        // Decoding a file from disk is blocking, so it runs on the IO dispatcher.
        val bitmap: Bitmap = BitmapFactory.decodeFile(absolutePath)
        bitmap.asPhoto(path)
    }

    fun fillInfo() = liveDataWithHandler<User> {
        // Only the first empty field triggers a toast. For example, with both nickname and age
        // empty, the user sees only the nickname message and no User is emitted.
        when {
            nickname.isEmpty() -> ToastUtils.showShort(R.string.complete_info_set_nickname)
            avatarUrl.isEmpty() -> ToastUtils.showShort(R.string.set_profile_photo)
            age.isEmpty() -> ToastUtils.showShort(R.string.complete_info_set_age)
            sex.isEmpty() -> ToastUtils.showShort(R.string.complete_info_choose_sex)
            else -> {
                // The tip dialog covers the network call and is dismissed only after the User has
                // been emitted.
                DialogManager.showTipWithDefaults(DialogManager.INSTANCE, null, null, 3, null)
                val user =
                    repository.fullUserProfile(nickname, avatarUrl, sex, age, signature)
                emit(user)
                DialogManager.INSTANCE.dismissDialog()
            }
        }
    }

    fun uploadAvatar(path: String?) {
        Glide.with(AppContext.application)
            .asFile()
            .load(path)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide handle the failure itself, and avatarUrl stays
                    // unchanged.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    viewModelScope.launch {
                        // Once avatarUrl is set, later loads skip the upload, so the first
                        // uploaded avatar is kept.
                        if (avatarUrl.isNotEmpty() || saving) return@launch

                        resource ?: return@launch

                        val cacheDirPath = AppExtensionsKt.getCacheDirPath(AppContext.application)
                        val photo = resource.asPhoto(cacheDirPath)
                        val imgUrl = UploadMediaTask.instance.uploadImage(photo)
                        // saving is checked again after the upload, because it may have changed
                        // while the coroutine was suspended.
                        if (!saving) avatarUrl = imgUrl
                        saving = false
                    }
                    return false
                }
            })
            .submit(100, 100)
    }

    // The page the onboarding pager shows (FillInfoActivity observes getErrorLiveData()).
    var errorCode: Int
        get() = intLiveData.value ?: 0
        set(code) {
            // This is a plain setValue, with the same main-thread rule as avatarUrl.
            intLiveData.value = code
        }

    fun getErrorLiveData(): LiveData<Int> = intLiveData
}
