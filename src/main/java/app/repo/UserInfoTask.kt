/*
 * Wraps the user profile endpoints as suspend functions on the IO dispatcher and then syncs the
 * results into local state. A profile fetch is saved through ChatDataManager, and a status change
 * is mirrored into UserManager. Gender and avatar updates load the current user, resend the whole
 * profile with one field replaced, and store the server's returned state. editUserProfile only
 * returns the server result and does not store it locally.
 */
package app.repo

import app.chat.data.ChatDataManager
import app.network.ApiClient
import app.picker.util.withIo
import app.session.UserManager
import com.dalvario.vivi.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoTask {

    companion object {

    /**
     * 获取用户信息
     */
    suspend fun getUserProfile(userId: String) = withContext(Dispatchers.IO) {
            // Sends both the requested userId and the current user's id. also returns the fetched
            // user unchanged after queuing the save.
            ApiClient.apiService.getUserProfile(userId, UserManager.getUserId()).also {
                //存储
                ChatDataManager.saveUserAsync(it)
            }
    }

    /**
     * 更新用户状态
     *
     * @param status 用户状态
     */
    suspend fun saveChatStatus(status: String) {
        withContext(Dispatchers.IO) {
            ApiClient.apiService.saveChatStatus(UserManager.getUserId(), status)
            // The local status changes only after the API call returns without throwing.
            UserManager.updateUserInfo {
                this.status = status
            }
        }
    }

    /**
     * 检查昵称重复冲突
     *
     * @param nickName 昵称
     */
    suspend fun checkNickname(nickName: String) {
        withContext(Dispatchers.IO) {
            // The response is discarded, so callers only see completion or an exception.
            ApiClient.apiService.checkNickname(nickName, UserManager.getUserId())
        }
    }

    /**
     * 更新用户性别信息
     *
     * @param gender 性别
     */
    suspend fun updateSex(gender: String) {
        withIo {
            // If no user can be loaded, nothing is sent.
            val user = UserManager.getOrLoadUser()
            user?.let {
                // The endpoint takes the full profile, so unchanged fields are resent from the
                // stored user. A missing nickname, avatar or images is sent as "", and a missing
                // age as "18".
                val data = ApiClient.apiService.editUserProfile(
                    (it.nickName ?: ""),
                    (it.userHeader ?: ""),
                    (it.userImgs ?: ""),
                    (it.age ?: "18"),
                    gender, UserManager.getUserId()
                )
                UserManager.updateUserState(data)
            }
        }
    }

    /**
     * 更新用户头像信息
     *
     * @param userAvatar 头像地址
     */
    suspend fun uploadHeader(userAvatar: String) {
        withIo {
            val user = UserManager.getOrLoadUser()
            user?.let {
                // Same pattern as updateSex with the avatar replaced. The stored sex is passed as
                // it is, even if null.
                val data = ApiClient.apiService.editUserProfile(
                    (it.nickName ?: ""),
                    userAvatar,
                    (it.userImgs ?: ""),
                    (it.age ?: "18"),
                    it.sex, UserManager.getUserId()
                )
                UserManager.updateUserState(data)
            }
        }
    }

    /**
     * 编辑用户信息
     *
     * @param nickName 昵称
     * @param userAvatar 头像
     * @param imgs 图片
     * @return [User]
     */
    suspend fun editUserProfile(
        nickName: String,
        userAvatar: String,
        imgs: String,
        age: String
    ) = withContext(Dispatchers.IO) {
            // Sex comes from the loaded user, or null if there is none.
            ApiClient.apiService.editUserProfile(nickName, userAvatar, imgs, age, UserManager.getOrLoadUser()?.sex, UserManager.getUserId())
    }
    }
}
