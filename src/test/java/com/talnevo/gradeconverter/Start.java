/*
 * Launches the app's manifest launcher activity, replays the requested steps against whichever
 * window is on top, then prints and draws the final screen. Each step runs through doStep, after
 * which the main looper is idled and any activity intents the app fired are drained and reported.
 * Both doStep and the final output consult ShadowDialog.getLatestDialog(), so a dialog that is
 * still showing takes over from the activity as the target of later steps and is drawn over the
 * screen. Nothing persists between runs except the PNG, which is overwritten each time.
 */
package com.talnevo.gradeconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not a test: Robolectric stands where a phone would. The app starts
 * from its manifest (GCApp, then the MAIN/LAUNCHER activity, taken to resumed); this prints the
 * text of the visible views, and of a dialog when one is open, and writes a screenshot to
 * target/start.png. -Dsteps="..." first does what a user would, step by step, space separated:
 * click:NAME clicks the view or action bar item with that id (addButton, edit_menu_item, ...),
 * row:N taps row N of the open dialog's list, swipe:N:PAGE swipes row N of the main list to that
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The class name comes from the resolved launch intent, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume until it is visible, so its
        // views and menu exist before any step runs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // With no property, "".trim().split gives a single empty string, which the isEmpty check
        // skips; "click:addButton row:0" yields two steps, and the colon split gives ["click",
        // "addButton"].
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                System.out.println("-- " + step);
                doStep(activity, step.split(":"));
                // Runs the work the step posted, such as showing a dialog or updating the list, so
                // the next step and the final print see its result.
                shadowOf(Looper.getMainLooper()).idle();
                Intent started;
                // getNextStartedActivity removes each intent as it returns it, so this loop
                // empties the queue. Robolectric does not open these activities, so the run stays
                // on the launcher activity and they are only reported.
                while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    System.out.println("the app asks to open: " + started.getAction() + " " + started.getDataString());
                }
            }
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName());
        printTexts(screen);
        // The latest dialog may already be dismissed, hence the isShowing check here and again
        // before drawing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }

        // Measuring and laying out the decor at an exact 480x800 gives it a known size before
        // drawing, matching the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog using the size its window already has: a 400x300 window is
            // shifted by (40, 250).
            canvas.translate((480 - window.getWidth()) / 2f, (800 - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * The root is the showing dialog if there is one, otherwise the activity. The list is looked
     * up under that same root, so row: and swipe: address the dialog's list while it is open and
     * the main list otherwise.
     */
    private static void doStep(Activity activity, String[] step) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogOpen = dialog != null && dialog.isShowing();
        View top = dialogOpen ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        RecyclerView list = top.findViewById(ViewIds.recyclerView);
        if (step[0].equals("click")) {
            // When the named view is not under the current root, for example an action bar item,
            // the same id is passed on to the activity's options menu.
            int id = activity.getResources().getIdentifier(step[1], "id", activity.getPackageName());
            View view = top.findViewById(id);
            if (view != null) {
                view.performClick();
            } else {
                shadowOf(activity).clickMenuItem(id);
            }
        } else if (step[0].equals("row")) {
            // getChildAt counts the RecyclerView's attached children, so N is the Nth row
            // currently laid out rather than an adapter position.
            list.getChildAt(Integer.parseInt(step[1])).performClick();
        } else if (step[0].equals("swipe")) {
            // Every row has its own ViewPager. PAGE is an index into that row's pages, and the
            // looper idle after the step lets the page change settle.
            ViewPager pager = list.getChildAt(Integer.parseInt(step[1])).findViewById(ViewIds.viewPager);
            pager.setCurrentItem(Integer.parseInt(step[2]));
        } else {
            throw new IllegalArgumentException("unknown step " + step[0]);
        }
    }

    /**
     * Walks the tree depth first in child order, printing each non-empty TextView, which includes
     * Buttons and EditTexts. isShown is false when the view or any ancestor is not visible, so
     * whole hidden subtrees are skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager) {
            // Only the page in view, not the ones kept beside it.
            for (int i = 0; i < ((ViewPager) view).getChildCount(); i++) {
                View page = ((ViewPager) view).getChildAt(i);
                // A page's left edge equals the pager's scrollX only for the current page: in a
                // 480-wide pager on page 1, scrollX is 480 and only the page at left 480 is
                // printed.
                if (page.getLeft() == view.getScrollX()) {
                    printTexts(page);
                }
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
