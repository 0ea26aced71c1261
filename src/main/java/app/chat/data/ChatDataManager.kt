/*
 * Keeps a small in-memory cache of user profiles in front of the Room database, and falls back to
 * a remote profile fetch when a user is not stored locally. Saving a user writes the cache and the
 * database, refreshes the matching conversation's display fields, and records a relation when the
 * user's imState is set. Relations and call records are read and written through the DAOs from
 * RoomDatabaseManager. The cache key combines the current session's user id with the target id, so
 * lookups are tied to whoever is logged in.
 */
package app.chat.data

import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dalvario.vivi.database.manager.RoomDatabaseManager
import com.dalvario.vivi.database.model.Relation
import com.dalvario.vivi.database.model.UserInfo
import app.conversation.ConversationKt
import app.image.utils.Logger
import app.model.Gender
import app.repo.UserInfoTask
import app.session.UserManager
import app.picker.util.appScope
import app.picker.util.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatDataManager {

    //缓存最近的用户
    private val userCache = LruCache<String, UserInfo>(30)

    //获取用户对象
    suspend fun getUserSync(uid: String): UserInfo? {
        // Cache first, then the database on the IO dispatcher, then the remote profile; uid must
        // parse as an Int or toInt throws.
        userCache[cacheKey(uid)]?.let { return it }
        return withContext(Dispatchers.IO) {
            RoomDatabaseManager.getInstance().userInfoDao.getUser(uid.toInt())
                ?: UserInfoTask.getUserProfile(uid)
        }
    }

    fun getUserLiveData2(userId: String): LiveData<UserInfo?> {
        // A blank id gets a LiveData that never emits.
        if (userId.isBlank()) return MutableLiveData()
        return RoomDatabaseManager.getInstance().userInfoDao.getUserLiveData(userId.toInt()).map { user: UserInfo? ->
            user.apply { if (user == null) appScope.launch { UserInfoTask.getUserProfile(userId) } }
        }
    }

    //保存一个用户对象。
    fun saveUserAsync(user: UserInfo?) {
        if (user != null) {
            appScope.launch {
                // initOwnerId runs before the put because the cache key is read from ownerId.
                user.initOwnerId()
                userCache.put(user.ownerId, user)
                val userDao = RoomDatabaseManager.getInstance().userInfoDao
                userDao.saveUser(user)
                ChatDbManager.getConversation(user.id.toString())?.also {
                    // The conversation is rewritten only when a shown field differs, so an
                    // unchanged profile causes no extra write.
                    if (it.userHead != user.userHeader ||
                        it.userName != user.nickName ||
                        it.vip != user.vip ||
                        it.playerType != user.playerType ||
                        it.country != user.country ||
                        it.countryCode != user.countryCode ||
                        it.isTemp != !user.imState
                    ) {
                        it.userHead = user.userHeader
                        it.userName = user.nickName
                        it.playerType = user.playerType
                        it.vip = user.vip
                        it.country = user.country
                        it.countryCode = user.countryCode
                        // A user without imState marks the conversation as temporary.
                        it.isTemp = !user.imState
                        ChatDbManager.insertConversation(it)
                    }
                }
                if (user.imState) {
                    saveRelation(user.id.toString())
                }
            }
        }
    }

    //通过用户ID获取用户信息。
    fun loadUser(userId: String, user: (UserInfo) -> Unit) {
        // Returns without a lookup or callback for this one id.
        if (userId == "100001") return
        appScope.launch {
            val userInfo = userCache[cacheKey(userId)]
                ?: RoomDatabaseManager.getInstance().userInfoDao.getUser(userId.toInt())
            if (userInfo != null) {
                user(userInfo)
                // The callback runs before the re-save, so changes it makes to userInfo are
                // persisted; when nothing is found, only the remote fetch runs and the callback is
                // skipped.
                saveUserAsync(userInfo)
            } else UserInfoTask.getUserProfile(userId)
        }
    }

    private fun cacheKey(userId: String) = "${UserManager.getUserId()}to${userId}"

    /**
     * False when no relation row exists; true for a null ship or either Gender instance.
     */
    fun isFriend(targetId: String, userId: String) =
        RoomDatabaseManager.getInstance().relationDao.getRelation(targetId, userId)?.let {
            it.ship == null || it.ship == Gender.Male.instance || it.ship == Gender.Female.instance
        } ?: false

    /**
     * Narrower than isFriend: only a null ship or the Male instance counts.
     */
    fun isConnected(targetId: String, userId: String = UserManager.getUserId()) =
        RoomDatabaseManager.getInstance().relationDao.getRelation(targetId, userId)?.let {
            it.ship == null || it.ship == Gender.Male.instance
        } ?: false

    fun isNotifyToServer(targetId: String, userId: String = UserManager.getUserId()) =
        RoomDatabaseManager.getInstance().relationDao.getRelation(targetId, userId)?.let { it.notifyToServer }
            ?: false

    fun startCall(otherUser: String?) {
        if (otherUser.isNullOrBlank()) return
        // Runs the write on the caller's thread.
        RoomDatabaseManager.getInstance().callInfoDao.saveCall(otherUser, true)
    }

    fun getRelation2(targetId: String, userId: String = UserManager.getUserId()) =
        RoomDatabaseManager.getInstance().relationDao.getRelation(targetId, userId)

    fun saveCall2(channelName: String, userId: Boolean = false) {
        RoomDatabaseManager.getInstance().callInfoDao.saveCall(channelName, userId)
    }

    fun getCallStatus(otherId: String?): LiveData<Boolean> {
        // A null or blank id yields a LiveData with no value.
        return if (otherId.isNullOrBlank()) MutableLiveData() else
            RoomDatabaseManager.getInstance().callInfoDao.getCallStatusLiveData(otherId)
    }

    fun markRelationNotify(targetId: String) {
        val relationDao = RoomDatabaseManager.getInstance().relationDao
        // Same as saveRelation's default ship, but also flags notifyToServer.
        val relation = Relation().apply {
            this.targetId = targetId
            userId = UserManager.getUserId()
            this.ship = Gender.Male.instance
            notifyToServer = true
        }
        relationDao.saveRelation(relation)
    }

    /**
     * 保存两人之间的关系。
     */
    fun saveRelation(
        targetId: String,
        ship: Gender = Gender.Male.instance,
    ) {
        // This conversation update runs on appScope while the relation below is written at once on
        // the caller's thread, so their order is not fixed.
        appScope.launch {
            ChatDbManager.getConversation(targetId)?.apply {
                if (isTemp) {
                    isTemp = false
                    ConversationKt.saveConversation(this)
                }
            }
        }

        val relationDao = RoomDatabaseManager.getInstance().relationDao
        val relation = Relation().apply {
            this.targetId = targetId
            userId = UserManager.getUserId()
            this.ship = ship
        }
        Logger.logInfo("saveRelation  ${relationDao.saveRelation(relation)}")
    }

    // The names the callers use for the lookups and writes above.
    fun getUserLiveData(userId: String) = getUserLiveData2(userId)

    /**
     * loadUser applies block to the found user and then saves it, so updateUser("42") { vip = x }
     * ends in saveUserAsync with the new value.
     */
    fun updateUser(userId: String, block: UserInfo.() -> Unit) = loadUser(userId) { it.block() }

    fun hasRelation(userId: String) = isConnected(userId)

    fun hasShip(targetId: String) = isNotifyToServer(targetId)

    fun isFriendCached(targetId: String) = isFriend(targetId, UserManager.getUserId())

    fun ensureRelation(targetId: String) = saveRelation(targetId)

    fun markRelation(targetId: String) = markRelationNotify(targetId)

    fun updateFollow(userId: String, follow:Boolean, fansNum: Int){
        // The cached copy is changed in place so cached readers see the new counts without a
        // reload.
        userCache[cacheKey(userId)]?.also {
            it.follow = follow
            it.fansNum = fansNum
        }
        RoomDatabaseManager.getInstance().userInfoDao.updateFollow(userId.toInt(), follow, fansNum)
    }

    fun updateFriendShip(userId: String, friendship: String?) {
        if (userId.isBlank()) return
        userCache[cacheKey(userId)]?.apply {
            friend = friendship
        }
        // A null friendship is written to the database as "0".
        RoomDatabaseManager.getInstance().userInfoDao.updateFriendShip(userId.toInt(), friendship ?: "0")
    }
}
