package io.message.chat.db.manager

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.message.dao.MessageDao

import com.blankj.utilcode.util.Utils

import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message

/**
 * The chat database of one user: its messages and conversations, kept apart from every other user's.
 */
@Database(entities = [Message::class, Conversation::class], version = 1, exportSchema = false)
abstract class ChatDatabaseManager : RoomDatabase() {
    abstract val chatDao: MessageDao

    companion object {
        private var manager: ChatDatabaseManager? = null
        private var managerUserId: String? = null

        /**
         * The database of userId, opened once; asking for another user closes the previous user's database.
         */
        @JvmStatic
        @Synchronized
        fun getManager(userId: String): ChatDatabaseManager {
            manager?.let { if (managerUserId == userId) return it else it.close() }
            return Room.databaseBuilder(Utils.getApp(), ChatDatabaseManager::class.java, "chat_$userId.db").build()
                .also { manager = it; managerUserId = userId }
        }
    }
}
