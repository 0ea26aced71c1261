/*
 * Room queries on the AreaCode table: delete, fetch or update one row by tel or locale, and list
 * all rows sorted by en when order is 1 or by pinyin when order is 0.
 */
package com.dalvario.vivi.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

import com.dalvario.vivi.database.model.AreaCode

@Dao
interface CountryAreaDao {
    @Query("delete from AreaCode where tel=:tel")
    fun deleteArea(tel: String)
    @Query("select * from AreaCode where tel=:tel")
    fun getSingleArea(tel: String): AreaCode?
    @Query("SELECT * FROM AreaCode ORDER BY CASE WHEN :order = 1 THEN en END ASC, CASE WHEN :order = 0 THEN pinyin END ASC")
    fun getArea(order:Int = 1): List<AreaCode>
    @Query("select * from AreaCode where locale = :simplify")
    fun queryAreaBySimplify(simplify:String): AreaCode?
    @Update()
    fun update(areaCode: AreaCode)
}
