/*
 * Checks the info dialog's version line and its rate link. A tap opens the store app's details
 * page and closes the dialog. When only a browser can handle the request, StoreLauncher must open
 * the store's web page instead.
 */
package com.talnevo.gradeconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.talnevo.gradeconverter.util.StoreLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {
    /**
     * The store page without a scheme, shared by the browser intent and the expected data.
     */
    private static final String PAGE = "play.google.com/store/apps/details?id=com.talnevo.gradeconverter";

    @Test
    public void theMenuItemShowsTheVersionAndRateOpensTheStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(ViewIds.info_menu_item);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version : 1.0(1)", ((TextView) dialog.findViewById(ViewIds.versionTextView)).getText().toString());

        dialog.findViewById(ViewIds.rateTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(GCApp.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.talnevo.gradeconverter", started.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens() {
        GCApp app = GCApp.getInstance();
        // With the check on, Robolectric's startActivity throws ActivityNotFoundException for
        // intents that no registered activity resolves; the browser below is the only one
        // registered.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        StoreLauncher.INSTANCE.openInStore(app);

        // Only the https intent could start, so it must be the one recorded.
        assertEquals("https://" + PAGE, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
