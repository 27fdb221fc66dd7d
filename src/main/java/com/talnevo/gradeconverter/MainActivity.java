/*
 * Sets up the main screen. It injects its fields, then inflates the layout and wires the add
 * button to the add dialog. The menu opens the info dialog or switches edit mode. Everything the
 * screen shows reads and writes the injected localPreferences and appState.
 */
package com.talnevo.gradeconverter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.talnevo.gradeconverter.grades.GradeSelection;
import com.talnevo.gradeconverter.grades.MainViewModel;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds MainActivityFragment. localPreferences, appState and fragmentInjector are set by
 * MainActivityInjector; disposables live as long as the activity and are shared with the main
 * screen's adapter.
 */
public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    GradeSelection localPreferences;
    MainViewModel appState;
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Comes before super.onCreate, which may restore fragments that take their fields through
        // supportFragmentInjector; they need fragmentInjector already set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(ViewIds.addButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                new AddGradeDialogFragment().show(getSupportFragmentManager(), "add");
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles appState's mode; rows read that mode when bound, to show or hide their edit
        // controls and lock their pagers.
        if (item.getItemId() == ViewIds.edit_menu_item) {
            appState.toggleMode();
            return true;
        }
        if (item.getItemId() == ViewIds.info_menu_item) {
            new InfoDialogFragment().show(getSupportFragmentManager(), "info");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        // Ends every subscription added to disposables, the adapter's included, before the
        // activity's views go.
        disposables.dispose();
        super.onDestroy();
    }

    @Override public AndroidInjector<Fragment> supportFragmentInjector() {
        // Fragments of this activity are injected through this, so it returns null until the
        // injection in onCreate has run.
        return fragmentInjector;
    }
}
