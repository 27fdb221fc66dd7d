/*
 * Drives the add dialog of a freshly set up MainActivity, where nothing is selected yet. Each
 * click is followed by idling the main looper, so the dialog, adapters and layouts have caught up
 * before the asserts run.
 */
package com.talnevo.gradeconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddGradeTest {
    private static RecyclerView openDialog(MainActivity activity) {
        activity.findViewById(ViewIds.addButton).performClick();
        // Runs the queued fragment transaction, so the dialog is showing before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(ViewIds.recyclerView);
    }

    private static String name(RecyclerView recyclerView, int row) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(ViewIds.gradeNameTextView)).getText().toString();
    }

    @Test
    public void aTapAddsTheSystemToTheMainList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView dialogList = openDialog(activity);
        // All four table systems are listed, as none is selected, in id order starting with
        // Ewbank.
        assertEquals(4, dialogList.getChildCount());
        assertEquals("Ewbank", name(dialogList, 0));
        assertEquals("(Route)", ((TextView) dialogList.getChildAt(0).findViewById(ViewIds.gradeCategoryTextView)).getText().toString());

        // Row 1 is French; adding it must move it from the dialog list to the main list.
        dialogList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView mainList = activity.findViewById(ViewIds.recyclerView);
        assertEquals(1, mainList.getChildCount());
        assertEquals("French", name(mainList, 0));
        // The dialog list drops French and keeps the id order of the rest.
        assertEquals(3, dialogList.getChildCount());
        assertEquals("Ewbank", name(dialogList, 0));
        assertEquals("UIAA", name(dialogList, 1));
    }

    @Test
    public void theDialogClosesOnceTheLastSystemIsAdded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView dialogList = openDialog(activity);
        // Row 0 each time, as the list shrinks by one per tap; the dialog stays open until the
        // fourth tap.
        for (int left = 4; left > 0; left--) {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            dialogList.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, ((RecyclerView) activity.findViewById(ViewIds.recyclerView)).getChildCount());
        // Adding rows must not leave dragging switched on.
        assertFalse(activity.appState.isDragEnabled());
    }
}
