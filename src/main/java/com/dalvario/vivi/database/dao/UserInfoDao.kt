/*
 * Room queries on UserInfo rows, each scoped to the signed-in user through ownerId. Every method
 * except getUserAll defaults ownerId to "<current user id>to<id>", the same form
 * UserInfo.initOwnerId writes, so a row saved after initOwnerId is found by passing only id. Reads
 * come back as one-shot values or as LiveData, and saveUser is a suspend insert that replaces the
 * row on a primary-key conflict.
 */
package com.dalvario.vivi.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dalvario.vivi.database.model.UserInfo

import app.session.UserManager

@Dao
interface UserInfoDao {
    /**
     * The ownerId default is built from the id argument actually passed: current user "42" and id
     * 7 give "42to7", while a null id gives "42tonull", which no row written by initOwnerId
     * matches.
     */
    @Query("select * from UserInfo where id=:id and ownerId=:ownerId")
    fun getUser(
        id: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${id}"
    ): UserInfo?
    @Query("select * from UserInfo where id=:id and ownerId=:ownerId")
    fun getUserLiveData(
        id: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${id}"
    ): LiveData<UserInfo>
    /**
     * Not filtered by ownerId, so it returns rows saved under every signed-in account.
     */
    @Query("select * from UserInfo")
    fun getUserAll(): LiveData<List<UserInfo>>
    /**
     * Both columns are written together, so leaving out follow or fansNum stores false or 0.
     */
    @Query("update UserInfo set follow=:follow,fansNum=:fansNum where id=:id and ownerId=:ownerId")
    fun updateFollow(
        id: Int? = 0,
        follow: Boolean = false,
        fansNum: Int = 0,
        ownerId: String = "${UserManager.getUserId()}to${id}"
    )
    @Query("select friend from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFriendShipLiveData(
        userId: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${userId}"
    ): LiveData<String>
    @Query("update UserInfo set friend=:friendShip where id=:id and ownerId=:ownerId")
    fun updateFriendShip(
        id: Int? = 0,
        friendShip: String = "0",
        ownerId: String = "${UserManager.getUserId()}to${id}"
    )
    @Query("select friend from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFriendSync(
        userId: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${userId}"
    ): String?
    @Query("select follow from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFollowLiveData(
        userId: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${userId}"
    ): LiveData<Boolean>
    @Query("select follow from UserInfo where id=:userId and ownerId=:ownerId")
    fun queryUserFollowSync(
        userId: Int? = 0,
        ownerId: String = "${UserManager.getUserId()}to${userId}"
    ): Boolean

    /**
     * 数据库有数据时，替换数据库
     * 没有此表数据，则插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(userInfo: UserInfo): Long
}
