/*
 * Builds the area picker list with AreasTask and checks its grouping and search. Headers are
 * expandable entries, one per initial, and each is followed only by areas of that initial.
 */
package app.repo

import com.dalvario.vivi.database.manager.AreaDatabaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AreasTaskTest {

    @Test
    fun areaPickerListIsGroupedByInitialAndSearchedByNameOrCallingCode() = runBlocking {
        AreaDatabaseManager.getInstance() // opened on the main thread, as the app does
        val task = AreasTask()
        val list = task.getAreaData()
        assertTrue(list[0].expandable)
        assertEquals("A", list[0].header)
        // One header per initial, each followed only by areas of that initial.
        val letters = task.getLetters(list)
        assertEquals(letters.distinct(), letters)
        var header = ""
        // header tracks the latest header seen, and every non-header's subtitle must start with
        // that letter; for example, the areas after header "A" all start with A.
        list.forEach { if (it.expandable) header = it.header else assertEquals(header, it.subtitle.substring(0, 1)) }
        // footer holds the region code and extra holds the calling code, so GB maps to 44.
        val uk = list.first { it.footer == "GB" }
        assertEquals("44", uk.extra)

        // Name search ignores case and matches only GB. A calling-code query also matches, through
        // extra.
        assertEquals(listOf("GB"), task.searchAreas("united KING", list)!!.map { it.footer })
        assertTrue(task.searchAreas("44", list)!!.contains(uk))
        // A blank query returns the very same list instance.
        assertSame(list, task.searchAreas(" ", list))
    }
}
