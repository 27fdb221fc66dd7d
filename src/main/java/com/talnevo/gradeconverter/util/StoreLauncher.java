package com.talnevo.gradeconverter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class StoreLauncher {
    public static final StoreLauncher INSTANCE = new StoreLauncher();

    private StoreLauncher() {}

    private Intent buildStoreIntent(String url, Context context) {
        Uri uri = Uri.parse(String.format("%s?id=%s", url, context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT and FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET share the same value
        int flags =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        : Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(flags
                | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    public final void openInStore(Context context) {
        try {
            Intent storeIntent = buildStoreIntent("market://details", context);
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException notFoundException) {
            // No store app installed, fall back to the web page
            Intent webStoreIntent = buildStoreIntent("https://play.google.com/store/apps/details", context);
            // A failure on this second attempt is not caught and propagates to the caller.
            context.startActivity(webStoreIntent);
        }
    }
}
