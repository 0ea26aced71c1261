package com.dalvario.vivi.database.manager

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.blankj.utilcode.util.Utils
import com.dalvario.vivi.database.dao.CountryAreaDao
import com.dalvario.vivi.database.model.AreaCode

/**
 * The area table: every country with its ISO code (locale), calling code (tel) and English name, filled from the
 * asset area_codes.csv when the database is first created.
 */
@Database(entities = [AreaCode::class], version = 1, exportSchema = false)
abstract class AreaDatabaseManager : RoomDatabase() {
    abstract fun countryAreaDao(): CountryAreaDao

    companion object {
        /** One country a line: ISO code, calling code, English name. */
        private const val AREA_ASSET = "area_codes.csv"

        @Volatile
        private var instance: AreaDatabaseManager? = null

        /** Its callers read it on the calling thread, the main one included. */
        fun getInstance(): AreaDatabaseManager = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(Utils.getApp(), AreaDatabaseManager::class.java, "area.db")
                .allowMainThreadQueries()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) = fillAreas(db)
                })
                .build().also { instance = it }
        }

        private fun fillAreas(db: SupportSQLiteDatabase) {
            Utils.getApp().assets.open(AREA_ASSET).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() }.forEach { line ->
                    val (locale, tel, en) = line.split(",", limit = 3)
                    db.execSQL("INSERT INTO AreaCode (tel, en, NAME, pinyin, locale) VALUES (?, ?, ?, ?, ?)",
                        arrayOf(tel, en, en, en, locale))
                }
            }
        }
    }
}
