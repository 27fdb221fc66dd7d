/*
 * Loads the saved systems and base from SharedPreferences in its constructor and writes every
 * later change back with apply. Each piece of state has a BehaviorSubject, so a new subscriber
 * gets the current value at once and later ones as they come. The emit flags let callers change
 * the system list or base without telling subscribers. Selected indices live only in memory and
 * are always emitted.
 */
package com.talnevo.gradeconverter.grades;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnevo.gradeconverter.GCApp;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The user's selection: the selected grade systems in display order and the base grade system,
 * both kept in the app's SharedPreferences, and the selected rows of GradeSystemTable, which are
 * the current grade.
 */
public class GradeSelectionImpl implements GradeSelection {
  private static final String PREFERENCES = "GradeSelection";
  private static final String SELECTED_KEY = "selectedGradeSystems";
  private static final String BASE_KEY = "baseGradeSystem";
  private static final String SEPARATOR = "\n";

  private final SharedPreferences preferences;
  private final List<Grade> selectedGradeSystems = new ArrayList<>();
  private Grade baseGradeSystem;
  private List<Integer> selectedIndices = new ArrayList<>();

  private final BehaviorSubject<List<Integer>> selectedIndicesSubject = BehaviorSubject.createDefault(selectedIndices);
  private final BehaviorSubject<List<Grade>> selectedGradeSystemsSubject;
  /**
   * No default value: it holds one only once a base is loaded or set, so observers of the base
   * wait until then.
   */
  private final BehaviorSubject<Grade> baseGradeSystemSubject = BehaviorSubject.create();

  public GradeSelectionImpl(GCApp app) {
    preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    String stored = preferences.getString(SELECTED_KEY, "");
    // Saved ids that no table column has are dropped, keeping nulls out of the list.
    for (String id : TextUtils.split(stored, SEPARATOR)) {
      Grade grade = GradeSystemTable.INSTANCE.getTable().get(id);
      if (grade != null) {
        selectedGradeSystems.add(grade);
      }
    }
    // When the saved id matches no column, the base stays null and its subject starts empty.
    baseGradeSystem = GradeSystemTable.INSTANCE.getTable().get(preferences.getString(BASE_KEY, ""));
    // Created only after the list is loaded, so its first value is the saved selection.
    selectedGradeSystemsSubject = BehaviorSubject.createDefault(getSelectedGradeSystems());
    if (baseGradeSystem != null) {
      baseGradeSystemSubject.onNext(baseGradeSystem);
    }
  }

  @Override
  public List<Grade> getSelectedGradeSystems() {
    // A copy, so the returned list doesn't follow later changes to the selection, and callers
    // can't change it.
    return Collections.unmodifiableList(new ArrayList<>(selectedGradeSystems));
  }

  /**
   * The table's grade systems that are not selected, ordered by id.
   */
  @Override
  public List<Grade> getAllGradeSystems() {
    List<Grade> unselected = new ArrayList<>();
    for (Grade grade : GradeSystemTable.INSTANCE.getTable().values()) {
      if (!isSelected(grade)) {
        unselected.add(grade);
      }
    }
    Collections.sort(unselected, new Comparator<Grade>() {
      @Override public int compare(Grade first, Grade second) {
        return first.getId().compareTo(second.getId());
      }
    });
    return unselected;
  }

  @Override
  public void addSelectedGradeSystem(Grade grade, boolean emit) {
    // A system already selected isn't added twice, but the list is still saved and emitted.
    if (!isSelected(grade)) {
      selectedGradeSystems.add(grade);
    }
    saveSelectedGradeSystems(emit);
  }

  @Override
  public void removeSelectedGradeSystem(Grade grade, boolean emit) {
    // Removes by identity, as Grade keeps Object's equals. An unselected system changes nothing,
    // yet the save and the emit still run.
    selectedGradeSystems.remove(grade);
    saveSelectedGradeSystems(emit);
  }

  @Override
  public void moveSelectedGradeSystem(int from, int to) {
    // From 0 to 2 on [French, UIAA, YDS] removes French, then inserts it at 2, giving [UIAA, YDS,
    // French]; to counts in the list after the removal.
    selectedGradeSystems.add(to, selectedGradeSystems.remove(from));
    // Saved but not emitted, so subscribers to the system list aren't told of a reorder.
    saveSelectedGradeSystems(false);
  }

  private void saveSelectedGradeSystems(boolean emit) {
    List<String> ids = new ArrayList<>();
    for (Grade grade : selectedGradeSystems) {
      ids.add(grade.getId());
    }
    preferences.edit().putString(SELECTED_KEY, TextUtils.join(SEPARATOR, ids)).apply();
    if (emit) {
      selectedGradeSystemsSubject.onNext(getSelectedGradeSystems());
    }
  }

  @Override
  public void setBaseGradeSystem(Grade grade, boolean emit) {
    baseGradeSystem = grade;
    // A null grade stores a null id and isn't emitted, since a BehaviorSubject takes no null.
    preferences.edit().putString(BASE_KEY, grade == null ? null : grade.getId()).apply();
    if (emit && grade != null) {
      baseGradeSystemSubject.onNext(grade);
    }
  }

  @Override
  public Grade getBaseGradeSystem() {
    return baseGradeSystem;
  }

  @Override
  public void setSelectedIndices(List<Integer> indices) {
    // Copied, so later changes to the caller's list don't reach the selection; the emitted view
    // wraps this copy.
    selectedIndices = new ArrayList<>(indices);
    selectedIndicesSubject.onNext(getSelectedIndices());
  }

  @Override
  public List<Integer> getSelectedIndices() {
    return Collections.unmodifiableList(selectedIndices);
  }

  @Override
  public void selectRange(int start, int end, boolean newState) {
    List<Integer> indices = new ArrayList<>(selectedIndices);
    // Walks the range in either direction, start and end included. Selected [2, 5] with
    // selectRange(4, 3, true) gives [2, 3, 4, 5]; false on the same range leaves [2, 5].
    for (int index = Math.min(start, end); index <= Math.max(start, end); index++) {
      // valueOf makes remove drop the value rather than the element at that position. Removing
      // first also keeps an already selected index from being added twice.
      indices.remove(Integer.valueOf(index));
      if (newState) {
        indices.add(index);
      }
    }
    Collections.sort(indices);
    setSelectedIndices(indices);
  }

  @Override
  public boolean isSelected(Grade grade) {
    return selectedGradeSystems.contains(grade);
  }

  @Override
  public BehaviorSubject<List<Integer>> observeSelectedIndices() {
    return selectedIndicesSubject;
  }

  @Override
  public BehaviorSubject<List<Grade>> observeSelectedGradeSystems() {
    return selectedGradeSystemsSubject;
  }

  @Override
  public BehaviorSubject<Grade> observeBaseGradeSystem() {
    return baseGradeSystemSubject;
  }
}
