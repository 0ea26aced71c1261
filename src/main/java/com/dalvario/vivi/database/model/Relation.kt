package com.dalvario.vivi.database.model

import androidx.room.Entity
import androidx.room.TypeConverters

import app.conversation.convert.ChatStateConverter
import app.model.Gender

/**
 * What the session user (userId) knows of another user (targetId): ship is stored through ChatStateConverter,
 * notifyToServer tells whether the server has been told of it.
 */
@Entity(tableName = "Relation", primaryKeys = ["userId", "targetId"])
@TypeConverters(ChatStateConverter::class)
class Relation {
    var userId: String = ""
    var targetId: String = ""
    var ship: Gender = Gender.Unknown.instance
    var notifyToServer: Boolean = false
}
