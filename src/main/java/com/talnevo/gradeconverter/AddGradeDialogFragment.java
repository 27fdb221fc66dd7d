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

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.support.AndroidSupportInjection;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Shows the grade systems through GradeAdapter over localPreferences. appState and
 * localPreferences are public fields set by AddGradeDialogFragmentInjector. appState must be set
 * before onCreate(), which calls setDragEnabled on it.
 */
public final class AddGradeDialogFragment extends DialogFragment {
    public MainViewModel appState;
    public GradeSelection localPreferences;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override public void onDestroy() {
        // Drag is turned on in onCreate() and off here, so the two calls must stay paired.
        if (!disposables.isDisposed())
            disposables.dispose();

        appState.setDragEnabled(false);
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        // Uses the same DialogAnimation style as InfoDialogFragment.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drag stays on only while this dialog lives; onDestroy() turns it off again.
        appState.setDragEnabled(true);
        observeSelection();
    }

    // Closes the dialog once no grade system is left.
    private void observeSelection() {
        Disposable disposable = localPreferences.observeSelectedGradeSystems().subscribe(new Consumer<List<Grade>>() {
            @Override public void accept(List<Grade> grades) {
                // The emitted list is ignored and getAllGradeSystems() decides. Any non-empty list
                // keeps the dialog open; an empty one closes it.
                if (getLocalPreferences().getAllGradeSystems().size() > 0)
                    return;

                dismiss();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "localPreferences.selecte…)\n            }\n        }");
        // The subscription is kept in disposables, the same holder onDestroy() acts on before drag is
        // turned off.
        DisposableKt.plusAssign(disposables, disposable);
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
        // The view is inflated with no parent and attachToRoot false; the builder takes it at the
        // later builder.setView call.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.activity_add, null, false);
        Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
        RecyclerView recyclerView = dialogView.findViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dialogView.recyclerView");
        activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new GradeAdapter(localPreferences));

        ImageView closeButton = dialogView.findViewById(ViewIds.addCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        Intrinsics.checkExpressionValueIsNotNull(alertDialog, "builder.create()");
        return alertDialog;
    }

    public GradeSelection getLocalPreferences() {
        return this.localPreferences;
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }
}
