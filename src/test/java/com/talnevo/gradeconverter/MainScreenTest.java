/*
 * Checks the main list's rows and how they are linked. Selected systems are bound with name and
 * category, and every pager starts on its first grade. Picking a grade in one row sets the base
 * and the selected rows and turns the other rows to the same table row. Its helpers are shared
 * with EditModeTest.
 */
package com.talnevo.gradeconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevo.gradeconverter.Views.LockableViewPager;
import com.talnevo.gradeconverter.grades.Grade;
import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.GradeSystemTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static Grade system(String name) {
        // These tests use only each system's Route column.
        return GradeSystemTable.INSTANCE.find(name, "Route");
    }

    static List<String> grades(Grade system) {
        List<String> grades = new ArrayList<>();
        for (String value : system.getValues()) {
            // Keeps first occurrences in order, the same list the adapter's distinct builds, so a
            // pager's page index maps to the grade it shows.
            if (!grades.contains(value)) grades.add(value);
        }
        return grades;
    }

    // The grade that a row's pager shows.
    static String shownGrade(MainActivity activity, int row) {
        Grade system = activity.localPreferences.getSelectedGradeSystems().get(row);
        RecyclerView recyclerView = activity.findViewById(ViewIds.recyclerView);
        LockableViewPager pager = recyclerView.getChildAt(row).findViewById(ViewIds.viewPager);
        // Reads the row-th child, so the list's children must be in selection order.
        return grades(system).get(pager.getCurrentItem());
    }

    static RecyclerView showSelection(MainActivity activity, String... names) {
        for (String name : names) {
            // The adds change only the selection; notifyDataSetChanged and the idle looper rebuild
            // the rows and lay them out.
            activity.localPreferences.addSelectedGradeSystem(system(name), true);
        }
        RecyclerView recyclerView = activity.findViewById(ViewIds.recyclerView);
        recyclerView.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    @Test
    public void pickingAGradeInOneRowMovesTheOthersToTheirEquivalents() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView recyclerView = showSelection(activity, "YDS", "French", "UIAA");
        assertEquals(3, recyclerView.getChildCount());
        View french = recyclerView.getChildAt(1);
        assertEquals("French", ((TextView) french.findViewById(ViewIds.gradeNameTextView)).getText().toString());
        assertEquals("(Route)", ((TextView) french.findViewById(ViewIds.gradeCategoryTextView)).getText().toString());
        // No rows are selected yet, so the YDS row stays on its first grade, 5.6.
        assertEquals("5.6", shownGrade(activity, 0));
        // GCTextView's text is regular unless its style asks for bold.
        assertEquals(Typeface.NORMAL, ((TextView) french.findViewById(ViewIds.gradeNameTextView)).getTypeface().getStyle());

        // 6c+ stands on two rows: the others show their grade on the first of them.
        LockableViewPager frenchPager = french.findViewById(ViewIds.viewPager);
        frenchPager.setCurrentItem(grades(system("French")).indexOf("6c+"));

        GradeSelection selection = activity.localPreferences;
        assertTrue(selection.getBaseGradeSystem() == system("French"));
        // French became the base, and both rows holding 6c+ are selected.
        assertEquals(Arrays.asList(9, 10), selection.getSelectedIndices());
        // YDS and UIAA turned to their grades on row 9.
        assertEquals("5.11b", shownGrade(activity, 0));
        assertEquals("6c+", shownGrade(activity, 1));
        assertEquals("VIII-", shownGrade(activity, 2));
    }
}
