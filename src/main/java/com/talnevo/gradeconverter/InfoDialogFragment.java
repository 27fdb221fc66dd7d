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

/**
 * Info dialog with close, rate and version controls. It has no injected fields. It reads the
 * application context through GCApp.Companion.getInstance(), so GCApp.onCreate() must have
 * completed first.
 */
public final class InfoDialogFragment extends android.support.v4.app.f_2 {
    private HashMap _$_findViewCache;

    @Override public void J() {
        super.J();
        clearViewCache();
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Dialog dialog = b0();
        f.u.c.i.a(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window == null) {
            f.u.c.i.a();
        }
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * d() is read and checked again before each use rather than cached.
     */
    @Override public Dialog n(Bundle savedInstanceState) {
        android.support.v4.app.h_2 activity = d();
        if (activity == null) {
            f.u.c.i.a();
        }
        android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(activity);
        activity = d();
        if (activity == null) {
            f.u.c.i.a();
        }
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.activity_info, null, false);
        f.u.c.i.a(dialogView, "dialogView");
        ImageView closeButton = dialogView.findViewById(ViewIds.infoCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                a0();
            }
        });

        GCTextView reviewButton = dialogView.findViewById(ViewIds.rateTextView);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                StoreLauncher storeLauncher = StoreLauncher.INSTANCE;
                // openInStore gets the application context, not the activity. The dialog closes
                // only after openInStore returns.
                Context applicationContext = GCApp.Companion.getInstance().getApplicationContext();
                f.u.c.i.a(applicationContext, "GCApp.getInstance().applicationContext");
                storeLauncher.openInStore(applicationContext);
                a0();
            }
        });

        GCTextView versionTextView = dialogView.findViewById(ViewIds.versionTextView);
        f.u.c.i.a(versionTextView, "dialogView.versionTextView");
        VersionInfo versionInfo = VersionInfo.INSTANCE;
        // The version text is read once, when the dialog is built.
        Context applicationContext = GCApp.Companion.getInstance().getApplicationContext();
        f.u.c.i.a(applicationContext, "GCApp.getInstance().applicationContext");
        versionTextView.setText(versionInfo.getVersionText(applicationContext));

        builder.b(dialogView);
        android.support.v7.app.c_2 alertDialog = builder.a();

        f.u.c.i.a(alertDialog, "builder.create()");
        return alertDialog;
    }

    public void clearViewCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }
}
