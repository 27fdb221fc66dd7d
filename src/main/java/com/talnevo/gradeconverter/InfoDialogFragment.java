/*
 * Builds the info dialog as an AlertDialog around the activity_info layout. onCreateDialog wires
 * three views: a close icon that dismisses, a rate label that opens the store listing through
 * StoreLauncher and then dismisses, and a version label filled from VersionInfo. onActivityCreated
 * then gives the already built dialog's window the DialogAnimation style. Both application-context
 * reads go through GCApp.Companion.getInstance(), so GCApp.onCreate() must have finished first.
 */
package com.talnevo.gradeconverter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talnevo.gradeconverter.Views.GCTextView;
import com.talnevo.gradeconverter.util.StoreLauncher;
import com.talnevo.gradeconverter.util.VersionInfo;

import java.util.HashMap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDialogFragment extends DialogFragment {
    private HashMap viewCache;

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // Throws if no dialog exists, as when the fragment is not shown as a dialog; the window
        // check below likewise throws on null instead of skipping the animation.
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * getActivity() is read and checked again before each use rather than cached.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        // Inflated without a parent, so no root layout params are applied; builder.setView below
        // attaches it.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.activity_info, null, false);
        Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
        ImageView closeButton = dialogView.findViewById(ViewIds.infoCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });

        // Looked up without a null check, unlike versionTextView, so the layout must contain
        // rateTextView or setOnClickListener throws.
        GCTextView reviewButton = dialogView.findViewById(ViewIds.rateTextView);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The context is fetched at click time from the application, not the dialog's
                // activity; dismiss() follows so the dialog closes once the store is launched.
                Context applicationContext = GCApp.Companion.getInstance().getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "GCApp.getInstance().applicationContext");
                StoreLauncher.INSTANCE.openInStore(applicationContext);
                dismiss();
            }
        });

        GCTextView versionTextView = dialogView.findViewById(ViewIds.versionTextView);
        Intrinsics.checkExpressionValueIsNotNull(versionTextView, "dialogView.versionTextView");
        // Read once while building the dialog, so the version text stays fixed for this dialog's
        // life.
        Context applicationContext = GCApp.Companion.getInstance().getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "GCApp.getInstance().applicationContext");
        versionTextView.setText(VersionInfo.INSTANCE.getVersionText(applicationContext));

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        Intrinsics.checkExpressionValueIsNotNull(alertDialog, "builder.create()");
        return alertDialog;
    }

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }
}
