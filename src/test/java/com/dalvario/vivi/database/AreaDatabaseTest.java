/*
 * Exercises the area-code table served by the singleton database manager. It covers lookups by
 * two-letter code and by dialling code, and the list ordered by English name. It then updates a
 * row and deletes it by the new dialling code.
 */
package com.dalvario.vivi.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvario.vivi.database.dao.CountryAreaDao;
import com.dalvario.vivi.database.manager.AreaDatabaseManager;
import com.dalvario.vivi.database.model.AreaCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaDatabaseTest {

    @Test
    public void areaTableComesFromTheAssetAndAnswersByCodeTelAndOrder() {
        CountryAreaDao dao = AreaDatabaseManager.Companion.getInstance().countryAreaDao();
        AreaCode uk = dao.queryAreaBySimplify("GB");
        assertEquals("44", uk.getTel());
        assertEquals("United Kingdom", uk.getEn());
        assertEquals("CN", dao.getSingleArea("86").getLocale());
        // An empty code matches no row and gives null rather than throwing.
        assertNull(dao.queryAreaBySimplify(""));

        // With argument 1 the list comes back sorted by English name, so Afghanistan is first and
        // Zimbabwe last.
        List<AreaCode> byName = dao.getArea(1);
        assertEquals("Afghanistan", byName.get(0).getEn());
        assertEquals("Zimbabwe", byName.get(byName.size() - 1).getEn());

        uk.setTel("4444");
        dao.update(uk);
        assertEquals("GB", dao.getSingleArea("4444").getLocale());
        // Deleting by the changed dialling code removes the GB row, so the lookup by code that
        // follows returns null.
        dao.deleteArea("4444");
        assertNull(dao.queryAreaBySimplify("GB"));
    }
}
