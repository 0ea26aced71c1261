package com.dalvario.vivi.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * One country of the area table: tel is its calling code without "+", en its English name, locale its ISO code.
 * Rows are keyed by NAME (see CountryAreaDao_Impl.update).
 */
@Entity(tableName = "AreaCode")
class AreaCode : Serializable {
    var tel: String = ""
    var en: String = ""
    @PrimaryKey
    @ColumnInfo(name = "NAME")
    var name: String = ""
    var pinyin: String = ""
    var locale: String = ""
}
