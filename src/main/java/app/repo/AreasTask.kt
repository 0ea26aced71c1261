/*
 * Builds a country list grouped by first letter from the area database, for an indexed picker.
 * Header rows (expandable) mark each change of letter and are followed by country rows. getLetters
 * reads the header letters back out of that list, and searchAreas filters it. The database work
 * runs on the IO dispatcher.
 */
package app.repo

import android.text.TextUtils
import app.model.HeaderItem
import com.dalvario.vivi.database.manager.AreaDatabaseManager
import com.blankj.utilcode.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AreasTask {
    suspend fun getAreaData(): List<HeaderItem> {
        return withContext(Dispatchers.IO) {
            val dataList: MutableList<HeaderItem> = mutableListOf()
            val area = AreaDatabaseManager.getInstance().countryAreaDao().getArea(1)
            // The "A" header is added before any row, so an empty result still holds one header.
            // If the first English name starts with "B", the list gets both an "A" and a "B"
            // header.
            var header = "A"
            dataList.add(HeaderItem(true, header))
            area?.forEach {
                val firstText = it.en?.get(0).toString()
                // Letters are compared without case against the last header only, so the rows must
                // be sorted by English name. An order such as A, B, A adds a second "A" header.
                if (firstText.uppercase() != header.uppercase()) {
                    header = firstText
                    dataList.add(HeaderItem(true, header))
                }
                dataList.add(HeaderItem().also { item ->
                    item.title = it.name
                    item.tag = it.pinyin
                    item.extra = it.tel
                    item.footer = it.locale
                    item.subtitle = it.en
                    val locale = it.locale
                    // A locale made only of spaces counts as empty, so level keeps its default.
                    if (!TextUtils.isEmpty(locale) && !TextUtils.isEmpty(locale?.replace(" ", ""))) {
                        var drawableId = 0
                        try {
                            // For example, the locale "US" looks up "flag_us". If the lookup
                            // throws, level is set to 0.
                            drawableId = ResourceUtils.getDrawableIdByName("flag_" + locale?.lowercase())
                        } catch (unused: Exception) {
                        }
                        item.level = drawableId
                    }
                })

            }

            dataList
        }
    }

    suspend fun getLetters(dataList: List<HeaderItem>): List<String> {
        return withContext(Dispatchers.Default) {
            // Letters come back in list order, and a repeated header gives a repeated letter.
            dataList.asSequence().filter { it.expandable }
                .map { it.header }.toList()
        }
    }

    fun searchAreas(name: String, dataList: List<HeaderItem>?): List<HeaderItem>? {
        // A blank query returns the given list itself, which may be null.
        return if (name.isNotBlank()) {
            val searchAreas: MutableList<HeaderItem> = mutableListOf()
            dataList?.forEach {
                // Header rows are still matched by their extra text
                if (!it.expandable && it.subtitle?.lowercase()?.contains(name.lowercase()) == true) {
                    searchAreas.add(it)
                } else if (it.extra?.contains(name) == true) {
                    searchAreas.add(it)
                }
            }
            searchAreas
        } else {
            dataList
        }
    }
}
