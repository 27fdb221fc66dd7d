/*
 * Checks edit mode on the main list. The menu item toggles the handles, delete buttons and pager
 * locks together, a drag on a handle reorders and saves the systems, and delete removes one.
 * Touches go straight to the RecyclerView, with the main looper advanced after each so the list
 * lays out between moves.
 */
package com.talnevo.gradeconverter;

import static com.talnevo.gradeconverter.MainScreenTest.showSelection;
import static com.talnevo.gradeconverter.MainScreenTest.system;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talnevo.gradeconverter.Views.LockableViewPager;
import com.talnevo.gradeconverter.grades.GradeSelectionImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    private static void switchMode(MainActivity activity) {
        // Goes through onOptionsItemSelected, as a tap on the edit item would.
        shadowOf(activity).clickMenuItem(ViewIds.edit_menu_item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertEditControls(RecyclerView recyclerView, boolean shown) {
        for (int row = 0; row < recyclerView.getChildCount(); row++) {
            View item = recyclerView.getChildAt(row);
            assertEquals(shown, item.findViewById(ViewIds.handle).isShown());
            assertEquals(shown, item.findViewById(ViewIds.deleteButton).isShown());
            assertEquals(shown, ((LockableViewPager) item.findViewById(ViewIds.viewPager)).getSwipeLocked());
        }
    }

    private static void touch(RecyclerView recyclerView, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given list coordinates with no meta keys; recycle hands it
        // back to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        recyclerView.dispatchTouchEvent(event);
        event.recycle();
        // A frame, for the layout after each move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String name(RecyclerView recyclerView, int row) {
        return ((TextView) recyclerView.getChildAt(row).findViewById(ViewIds.gradeNameTextView)).getText().toString();
    }

    @Test
    public void inEditModeARowIsMovedByItsHandle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView recyclerView = showSelection(activity, "French", "UIAA", "YDS");
        assertEditControls(recyclerView, false);

        switchMode(activity);
        assertEditControls(recyclerView, true);

        View first = recyclerView.getChildAt(0);
        View handle = first.findViewById(ViewIds.handle);
        // The middle of the handle in list coordinates, so ACTION_DOWN lands on it and starts the
        // drag.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        touch(recyclerView, MotionEvent.ACTION_DOWN, x, y);
        // An alpha of 0.8 marks the row as dragged, and 1 after the release marks the drag as
        // ended.
        assertEquals(0.8f, first.getAlpha(), 0.001f);
        // Down past the last row's bottom, a quarter of a row at a time.
        for (int step = 1; step <= 9; step++) {
            // Nine quarter-row steps end 2.25 rows below the first row's middle.
            touch(recyclerView, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f);
        }
        touch(recyclerView, MotionEvent.ACTION_UP, x, y + 9 * first.getHeight() / 4f);
        assertEquals(1f, first.getAlpha(), 0.001f);

        // French went from first to last and the others kept their order. The lists compare by
        // identity, which holds because every system comes from GradeSystemTable.
        assertEquals(Arrays.asList(system("UIAA"), system("YDS"), system("French")),
                activity.localPreferences.getSelectedGradeSystems());
        switchMode(activity);
        assertEditControls(recyclerView, false);
        // After leaving edit mode, the shown rows follow the new order.
        assertEquals("UIAA", name(recyclerView, 0));
        assertEquals("French", name(recyclerView, 2));
        // A new selection reads SharedPreferences afresh, so matching lists show that the order
        // was saved.
        assertEquals(activity.localPreferences.getSelectedGradeSystems(),
                new GradeSelectionImpl(GCApp.getInstance()).getSelectedGradeSystems());
    }

    @Test
    public void deleteRemovesASystem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView recyclerView = showSelection(activity, "French", "UIAA", "YDS");
        switchMode(activity);

        // Row 1 is UIAA; its delete button removes it from the selection and from the list.
        recyclerView.getChildAt(1).findViewById(ViewIds.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(system("French"), system("YDS")), activity.localPreferences.getSelectedGradeSystems());
        assertEquals(2, recyclerView.getChildCount());
        // YDS moved up into the freed slot.
        assertEquals("YDS", name(recyclerView, 1));
        assertFalse(activity.localPreferences.isSelected(system("UIAA")));
    }
}
