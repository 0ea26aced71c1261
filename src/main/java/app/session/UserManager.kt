/*
 * Keeps the signed-in user in memory and as JSON under the key "user" in a multi-process MMKV
 * store, loading it lazily on first read. Reads go through getOrLoadUser, which also builds
 * location from the stored coordinates the first time it runs. Writes go through saveUser, which
 * posts the balance string to UserLiveEvents only when userMoney changes. updateUserState also
 * calls RongConfig.autoConnect and posts the user. refreshUser fetches from ApiClient on an IO
 * context and passes the result into updateUserState.
 */
package app.session

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.im.RongConfig
import app.model.LocationModel
import app.network.ApiClient
import app.picker.util.CommonUtilsKt
import app.picker.util.appScope
import app.picker.util.launch
import app.picker.util.withIo
import app.util.TimeFormat
import com.tencent.mmkv.MMKV
import com.dalvario.vivi.user.User
import kotlin.math.max

object UserManager {

    /**
     * 存放用户数据的多进程MMKV实例。
     */
    val storage: MMKV get() = MMKV.mmkvWithID("user", MMKV.MULTI_PROCESS_MODE)

    /**
     * Null until the first load and again after logout. While null, the next getOrLoadUser reads
     * storage.
     */
    internal var currentUser: User? = null

    /** 通过LiveData暴露用户状态变更，供UI层订阅。 */
    @JvmStatic
    val userLiveData = MutableLiveData<User>()

    @JvmStatic
    fun  getUserId():String{
        // Returns "" when no user is cached or stored, so callers must handle an empty id.
        return getOrLoadUser()?.id?.toString() ?: ""

    }

    /** The same id for Kotlin callers that read it as a property. */
    val userId: String
        /**
         * The JvmName keeps this getter from clashing with getUserId() on the JVM.
         */
        @JvmName("userIdProperty") get() = getUserId()

    @JvmStatic
    val moneyLiveData = MutableLiveData<String>()

    @JvmStatic
    val moneyUpdates get() = moneyLiveData

    var location: LocationModel? = null

    // ---------- Utility functions ----------

    fun isVip(): Boolean = getOrLoadUser()?.isVip() ?: false

    /**
     * The first comma-separated field of restrictMatch is read as epoch millis, and the user is
     * restricted only while that time is in the future. For example, "5000,x" gives false once the
     * clock passes 5000. A non-numeric field becomes 0 (false), and any exception is logged and
     * also gives false.
     */
    fun isRestricted(): Boolean {
        return runCatching {
            val restrict = getOrLoadUser()?.restrictMatch
            if (restrict.isNullOrBlank()) return@runCatching false
            val latest = getOrLoadUser()?.restrictMatch
            val timestamp = latest?.split(",")?.get(0)?.toLongOrNull() ?: 0L
            timestamp > 0 && timestamp > System.currentTimeMillis()
        }.getOrElse {
            it.printStackTrace()
            false
        }
    }

    /**
     * Reads only currentUser without loading, so it gives false before any load.
     */
    @JvmStatic
    fun isSexZero(): Boolean = currentUser?.sex == "0"
    @JvmStatic
    fun isSexOne(): Boolean = currentUser?.sex == "1"
    @JvmStatic
    fun isSexZeroValue(value: String?): Boolean = value == "0"
    @JvmStatic
    fun isSexOneValue(value: String?): Boolean = value == "1"

    @JvmStatic
    fun isNotZeroSex(value: String?): Boolean = !value.isNullOrBlank() && value != "0"

    /**
     * A negative or missing balance clamps to 0. It also reads only currentUser.
     */
    @JvmStatic
    fun getUserMoneyOrZero(): Int = max(0, currentUser?.userMoney ?: 0)

    @JvmStatic
    fun isPlayerTypeNonZero(): Boolean {
        val user = getOrLoadUser()
        return user != null && user.playerType != "0"
    }

    @JvmStatic
    fun isPlayerTypeZeroOrMissing(): Boolean {
        val user = getOrLoadUser()
        // With no user this is true, while isPlayerTypeNonZero gives false.
        return user == null || user.playerType == "0"
    }

    @JvmStatic
    fun isNewlyCreated(): Boolean {
        val createTime = getOrLoadUser()?.createTime ?: 0L
        return TimeFormat.isToday(createTime)
    }


    // ---------- Lifecycle functions ----------

    /** 从服务端拉取最新用户数据，并保存、通知所有订阅者。 */
    @JvmStatic
    fun refreshUser() {
        // Fire-and-forget: the fetched user is saved, and the IM reconnect is triggered off the
        // main thread.
        appScope.launch {
            withIo {
                ApiClient.apiService.getUserData(getUserId()).also { updateUserState(it) }
            }
        }
    }

    fun loadUserFromStorage(): User? {
        val userJson = storage.getString("user", "")
        // A missing or empty entry returns null and leaves currentUser untouched.
        if (TextUtils.isEmpty(userJson)) return null
        val cached = CommonUtilsKt.fromJson(userJson, User::class.java)
        currentUser = cached
        UserLiveEvents.postUser(cached)
        UserLiveEvents.postString(cached?.userMoney?.toString())
        return cached
    }

    @JvmStatic
    fun getOrLoadUser(): User? {
        val cached: User? = currentUser ?: loadUserFromStorage()

        // Built only once, from whatever user exists at that first call. Later user changes don't
        // update it.
        if(location == null){
            location = LocationModel().apply {
                latitude = cached?.lat
                longitude = cached?.lng
                city = cached?.city
            }
        }
        return cached
    }

    fun updateUserInfo(user: User.() -> Unit) {
        val current = getOrLoadUser()
        current?.apply(user)
        // Unlike updateUserWith, this also reconnects IM and posts the user. With no user the
        // lambda is skipped, but null is still saved.
        updateUserState(current)
    }

    fun saveUser(user: User?) {
        val current = currentUser
        currentUser = user
        storage.putString("user", CommonUtilsKt.toJsonString(user))
        // Compares against the previous in-memory object. When the same object is passed back
        // after in-place edits, the values match and nothing is posted.
        if (current?.userMoney != user?.userMoney) {
            UserLiveEvents.postString(user?.userMoney?.toString())
        }
    }

    fun updateUserWith(user: (User) -> Unit) {
        val current = getOrLoadUser()
        current?.apply(user)
        saveUser(current)
    }

    fun updateUserInfoOnly(user: User.() -> Unit) = updateUserWith(user)

    fun setUserMoney(money: Int?) {
        val current = getOrLoadUser()
        // A null money keeps the current balance. With no user, "0" is still posted.
        val newValue = money ?: current?.userMoney ?: 0
        current?.userMoney = newValue
        storage.putString("user", CommonUtilsKt.toJsonString(current))
        UserLiveEvents.postString(newValue.toString())
    }

    fun isUserComplete(user: User?): Boolean {
        if (user == null) return false
        // Header, nickname and age must be non-blank, and sex must be exactly "0" or "1".
        if (user.userHeader.isNullOrBlank() ||
            user.nickName.isNullOrBlank() ||
            user.age.isNullOrBlank() ||
            user.sex.isNullOrBlank() ||
            !(user.sex == "0" || user.sex == "1")
        ) return false
        return true
    }

    @JvmStatic
    fun logout() {
        currentUser = null
        // Clears the whole store, not only the user key. location and posted values stay as they
        // were.
        storage.clear()
        RongConfig.logout2()
    }

    @JvmStatic
    val userIdAsInt: Int
        get() = if (getUserId().isBlank()) 0 else getUserId().toInt()

    fun getToken(): String = getOrLoadUser()?.token ?: ""

    fun updateUserState(user: User?){
        saveUser(user)
        RongConfig.autoConnect()
        user?.let { UserLiveEvents.postUser(it) }
    }
}
