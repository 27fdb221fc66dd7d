/*
 * Exercises GradeSelectionImpl built on the app instance, using grade systems looked up by name
 * and category in the shared GradeSystemTable. The boolean on the add, remove and base setters
 * decides whether observers get the new state. The last test shows the selection is stored,
 * because a fresh instance reads it back.
 */
package com.talnevo.gradeconverter.grades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnevo.gradeconverter.GCApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GradeSelectionTest {
    /**
     * find returns the table's own instances, so the == comparisons against the observed values
     * hold.
     */
    private final GradeSystemTable table = GradeSystemTable.INSTANCE;

    @Test
    public void changesArePublishedOnlyWhenEmitted() {
        GradeSelection selection = new GradeSelectionImpl(GCApp.getInstance());
        Grade french = table.find("French", "Route");
        selection.addSelectedGradeSystem(french, false);
        selection.setBaseGradeSystem(french, false);
        assertTrue(selection.isSelected(french));
        // Before anything is emitted, the observed list already holds an empty list rather than
        // null, while the base observable holds no value at all.
        assertEquals(Collections.emptyList(), selection.observeSelectedGradeSystems().getValue());
        assertFalse(selection.observeBaseGradeSystem().hasValue());

        selection.addSelectedGradeSystem(table.find("YDS", "Route"), true);
        selection.setBaseGradeSystem(french, true);
        // The emitting call publishes the whole current list, including French, which was added
        // silently before, in insertion order.
        assertEquals(Arrays.asList(french, table.find("YDS", "Route")), selection.observeSelectedGradeSystems().getValue());
        assertTrue(selection.observeBaseGradeSystem().getValue() == french);

        selection.removeSelectedGradeSystem(french, true);
        assertFalse(selection.isSelected(french));
        assertEquals(Arrays.asList(table.find("YDS", "Route")), selection.observeSelectedGradeSystems().getValue());
    }

    @Test
    public void allGradeSystemsLeavesTheSelectedOut() {
        GradeSelection selection = new GradeSelectionImpl(GCApp.getInstance());
        // The table holds four systems, and getAllGradeSystems returns only those not selected, in
        // the order asserted below.
        assertEquals(4, selection.getAllGradeSystems().size());
        selection.addSelectedGradeSystem(table.find("UIAA", "Route"), true);
        assertEquals(Arrays.asList(table.find("Ewbank", "Route"), table.find("French", "Route"), table.find("YDS", "Route")),
                selection.getAllGradeSystems());
    }

    @Test
    public void selectRangeSetsBothEndsAndIsPublished() {
        GradeSelection selection = new GradeSelectionImpl(GCApp.getInstance());
        // The ends are given in reverse, yet both ends and everything between are selected, giving
        // 2, 3, 4.
        selection.selectRange(4, 2, true);
        assertEquals(Arrays.asList(2, 3, 4), selection.getSelectedIndices());
        // Calling with false clears 3 and 4 again, and the observed indices follow that change
        // too.
        selection.selectRange(3, 4, false);
        assertEquals(Arrays.asList(2), selection.getSelectedIndices());
        assertEquals(Arrays.asList(2), selection.observeSelectedIndices().getValue());
    }

    @Test
    public void aNewInstanceReadsTheSelectionBack() {
        GradeSelection first = new GradeSelectionImpl(GCApp.getInstance());
        assertEquals(Collections.emptyList(), first.getSelectedGradeSystems());
        assertNull(first.getBaseGradeSystem());
        first.addSelectedGradeSystem(table.find("YDS", "Route"), true);
        // French is added without emitting, yet the new instance below still reads it back, so
        // storing the selection does not depend on the emit flag.
        first.addSelectedGradeSystem(table.find("French", "Route"), false);
        first.setBaseGradeSystem(table.find("French", "Route"), true);

        GradeSelection again = new GradeSelectionImpl(GCApp.getInstance());
        assertEquals(Arrays.asList(table.find("YDS", "Route"), table.find("French", "Route")), again.getSelectedGradeSystems());
        assertTrue(again.getBaseGradeSystem() == table.find("French", "Route"));
    }
}
