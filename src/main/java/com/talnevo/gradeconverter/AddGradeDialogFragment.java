package com.talnevo.gradeconverter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.talnevo.gradeconverter.adapter.GradeAdapter;
import com.talnevo.gradeconverter.grades.Grade;
import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;

import d.a.d.a_2;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the grade systems through GradeAdapter over localPreferences. appState and
 * localPreferences are public fields set by AddGradeDialogFragmentInjector. appState must be set
 * before c(), which calls setDragEnabled on it.
 */
public final class AddGradeDialogFragment extends android.support.v4.app.f_2 {
    public MainViewModel appState;
    public GradeSelection localPreferences;
    private a_2 disposables = new a_2();

    @Override public void H() {
        // Drag is turned on in c() and off here, so the two calls must stay paired.
        if (!disposables.b())
            disposables.a();

        appState.setDragEnabled(false);
        super.H();
    }

    @Override public void J() {
        super.J();
        clearViewCache();
    }

    @Override public void a(Context context) {
        c.c.f.a_2.b(this);
        super.a(context);
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Dialog dialog = b0();
        f.u.c.i.a(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window == null) {
            f.u.c.i.a();
        }
        // Uses the same DialogAnimation style as InfoDialogFragment.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Drag stays on only while this dialog lives; H() turns it off again.
        appState.setDragEnabled(true);
        observeSelection();
    }

    // Closes the dialog once no grade system is left.
    private void observeSelection() {
        d.a.d.b_2 disposable = localPreferences.observeSelectedGradeSystems().a(new d.a.f.d_2<List<Grade>>() {
            @Override public void a(List<Grade> grades) {
                // The emitted list is ignored and getAllGradeSystems() decides. Any non-empty list
                // keeps the dialog open; an empty one closes it.
                if (getLocalPreferences().getAllGradeSystems().size() > 0)
                    return;

                a0();
            }
        });
        f.u.c.i.a(disposable, "localPreferences.selecte…)\n            }\n        }");
        // The subscription is kept in disposables, the same holder H() acts on before drag is
        // turned off.
        d.a.j.a_2.a(disposables, disposable);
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
        // The view is inflated with no parent and attachToRoot false; the builder takes it at the
        // later builder.b call.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.activity_add, null, false);
        f.u.c.i.a(dialogView, "dialogView");
        RecyclerView recyclerView = dialogView.findViewById(ViewIds.recyclerView);
        f.u.c.i.a(recyclerView, "dialogView.recyclerView");
        activity = d();
        if (activity == null) {
            f.u.c.i.a();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView = dialogView.findViewById(ViewIds.recyclerView);
        f.u.c.i.a(recyclerView, "dialogView.recyclerView");
        recyclerView.setAdapter(new GradeAdapter(localPreferences));

        ImageView closeButton = dialogView.findViewById(ViewIds.addCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                a0();
            }
        });

        builder.b(dialogView);
        android.support.v7.app.c_2 alertDialog = builder.a();

        f.u.c.i.a(alertDialog, "builder.create()");
        return alertDialog;
    }

    public GradeSelection getLocalPreferences() {
        return this.localPreferences;
    }

    private HashMap _$_findViewCache;

    public void clearViewCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }
}
