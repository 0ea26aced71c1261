/*
 * Holds the fields of a profile edit or registration form and sends them to the server. populate
 * fills the fields from a stored UserInfo, and the caller may also set them directly.
 * validateInput and editUserProfile check the fields first and post ValidationResult codes on
 * errorLiveData. A successful edit publishes the returned User on userLiveData and passes it to
 * UserManager. loadImages turns a comma-separated image list into userImages and the Photo objects
 * on photosLiveData.
 */
package app.viewmodel

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.picker.util.loadingLaunch
import app.repo.UserInfoTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.user.User
import io.library.picture.models.album.entity.Photo
import java.util.UUID

class EditInfoViewModel : BaseViewModel() {
    val userLiveData = MutableLiveData<User>()
    val photosLiveData = MutableLiveData<List<Photo>>()

    val errorLiveData = MutableLiveData<Int>()

    var registering = false
    var nickname: String = ""
    var sign: String = ""
    var header: String = ""
    var age: String = "18"
    var userImages: List<String> = emptyList()
    var photoPaths: List<String> = emptyList()
    var status: Int = 0

    /**
     * Each call returns a new LiveData, which gets true only after UserInfoTask.checkNickname
     * returns without throwing. This method posts nothing for a nickname that is rejected.
     */
    fun checkNickname(nickname: String): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val task: suspend () -> Unit = {
            UserInfoTask.checkNickname(nickname)
            data.postValue(true)
        }
        viewModelScope.loadingLaunch {
            task()
        }
        return data
    }

    fun editUserProfile() {
        // During registration, fewer than four images stops the method before any request. For
        // example, three images posts code 3 and returns.
        if (registering && userImages.size < 4) {
            errorLiveData.postValue(ValidationResult.PhotosMissing.code)
            return
        }

        val task: suspend () -> Unit = {
            val user = UserInfoTask.editUserProfile(
                nickname,
                header,
                TextUtils.join(",", userImages),
                age
            )
            userLiveData.postValue(user)
            UserManager.updateUserState(user)
        }
        // A failed save posts null, so observers of userLiveData must read null as failure.
        val error: (Throwable) -> Unit = {
            userLiveData.postValue(null)
        }
        viewModelScope.launchWithHandler(task, error)
    }

    /**
     * The rules are checked in a fixed order and only the first failure is reported. With both
     * nickname and header blank, only code 1 is posted.
     */
    fun validateInput(): Boolean {
        val isInvalid = if (nickname.isBlank()) ValidationResult.NicknameMissing
        else if (header.isBlank()) ValidationResult.HeaderMissing
        else if (registering && photoPaths.size < 4) ValidationResult.PhotosMissing
        else null

        isInvalid?.let {
            errorLiveData.postValue(it.code)
            return false
        }
        return true
    }

    fun loadImages(images: String) {
        // Kotlin's split keeps empty parts, so an empty string gives a one-element list holding an
        // empty entry.
        val imgs = images.split(",")
        userImages = imgs
        photosLiveData.postValue(imgs.map { image ->
            Photo(image).apply {
                this.uri = Uri.parse(image)
                // Each Photo gets a random name and the fixed type "png", whatever the source file
                // is.
                name = UUID.randomUUID().toString()
                type = "png"
            }
        }.toList())
    }

    fun getUserProfile(userId: String) {
        launch(viewModelScope) {
            UserInfoTask.getUserProfile(userId)
        }
    }

    // Refreshes the cached profile of the signed-in user, which the profile screens observe.
    fun notifyUserUpdated() = getUserProfile(UserManager.getUserId())

    fun populate(info: UserInfo) {
        nickname = info.nickName ?: ""
        sign = info.userSign ?: ""
        header = info.userHeader ?: ""
        age = info.age ?: "18"
        userImages = info.userImgs?.split(",")?.toMutableList() ?: emptyList()
        // photoPaths and userImages point to the same list instance.
        photoPaths = userImages
    }

    /**
     * Each code is the Int that errorLiveData carries to the screen.
     */
    sealed class ValidationResult(val code: Int) {
        object NicknameMissing : ValidationResult(1)
        object HeaderMissing : ValidationResult(2)
        object PhotosMissing : ValidationResult(3)
    }

}
