/*
 * Room access to Relation rows that are matched by target and owning user; both reads default
 * userId to the signed-in user.
 */
package com.dalvario.vivi.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dalvario.vivi.database.model.Relation

import app.session.UserManager

@Dao
interface RelationDao {
    @Query("select * from Relation where targetId=:targetId and userId=:userId")
    fun getRelation(targetId: String, userId: String = UserManager.getUserId()): Relation?
    @Query("select * from Relation where targetId=:targetId and userId=:userId")
    fun getRelationLiveData(targetId: String, userId: String = UserManager.getUserId()): LiveData<Relation>
    /**
     * Returns the new row id, and a conflicting row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRelation(relation: Relation):Long
}
