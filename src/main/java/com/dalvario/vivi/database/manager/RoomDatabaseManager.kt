package com.dalvario.vivi.database.manager

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.blankj.utilcode.util.Utils
import com.dalvario.vivi.database.dao.CallInfoDao
import com.dalvario.vivi.database.dao.RelationDao
import com.dalvario.vivi.database.dao.UserInfoDao
import com.dalvario.vivi.database.model.Relation
import com.dalvario.vivi.database.model.UserInfo

/**
 * The app's cache of users, relations and call states (table CallInfo: channelName, isEnded).
 */
@Database(entities = [UserInfo::class, Relation::class], version = 1, exportSchema = false)
abstract class RoomDatabaseManager : RoomDatabase() {
    abstract val userInfoDao: UserInfoDao
    abstract val relationDao: RelationDao
    abstract val callInfoDao: CallInfoDao

    companion object {
        @Volatile
        private var instance: RoomDatabaseManager? = null

        /** Its callers read it on the calling thread, the main one included. */
        @JvmStatic
        fun getInstance(): RoomDatabaseManager = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(Utils.getApp(), RoomDatabaseManager::class.java, "vivi.db")
                .allowMainThreadQueries()
                .build().also { instance = it }
        }
    }
}
