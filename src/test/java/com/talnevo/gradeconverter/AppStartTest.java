/*
 * Starts the app the way its launcher would and checks the start-up chain: the GCApp instance, the
 * loaded grade table, a launch intent naming MainActivity, and injection reaching both the
 * activity and its fragment.
 */
package com.talnevo.gradeconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talnevo.gradeconverter.grades.GradeSystemTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsFromItsManifestOnTheMainScreen() throws Exception {
        GCApp app = GCApp.getInstance();
        // The same instance, not just an equal one: GCApp.getInstance must return the application
        // Robolectric built.
        assertTrue(RuntimeEnvironment.getApplication() == app);
        assertEquals(4, GradeSystemTable.INSTANCE.size());
        // Row 4 of the YDS Route column, counting from 0.
        assertEquals("5.10a", GradeSystemTable.INSTANCE.find("YDS", "Route").getValues().get(4));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        // The fragment is the first one the activity's fragment manager holds.
        MainActivityFragment fragment = (MainActivityFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView recyclerView = fragment.requireActivity().findViewById(ViewIds.recyclerView);
        assertTrue(recyclerView.isShown());
        assertNotNull(fragment.localPreferences);
        // These == checks require the activity and fragment to share one model and one selection,
        // not hold separate ones.
        assertTrue(fragment.appState == activity.appState);
        assertTrue(fragment.localPreferences == activity.localPreferences);
        assertNotNull(activity.fragmentInjector);
    }
}
