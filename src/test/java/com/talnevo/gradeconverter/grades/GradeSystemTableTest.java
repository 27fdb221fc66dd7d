/*
 * Loads the grade systems from the app's bundled asset, then checks the number of systems and a
 * lookup by name and category. It also checks that grades are read in index order and that find
 * returns null for a category a system lacks.
 */
package com.talnevo.gradeconverter.grades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnevo.gradeconverter.GCApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeSystemTableTest {
    @Test
    public void loadReadsTheShippedAsset() {
        GradeSystemTable table = GradeSystemTable.INSTANCE;
        table.load(GCApp.getInstance());
        assertEquals(4, table.size());
        Grade uiaa = table.find("UIAA", "Route");
        assertEquals("UIAA", uiaa.getName(GCApp.getInstance()));
        assertEquals("Route", uiaa.getCategory(GCApp.getInstance()));
        assertEquals(24, uiaa.getValues().size());
        assertEquals("V", uiaa.getValues().get(0));
        assertEquals("XI+", uiaa.getValues().get(23));
        // Index 11 of the French list being 7a confirms each system's values load in asset order.
        assertEquals("7a", table.find("French", "Route").getValues().get(11));
        assertNull(table.find("UIAA", "Boulder"));
    }
}
