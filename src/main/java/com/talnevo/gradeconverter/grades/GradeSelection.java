package com.talnevo.gradeconverter.grades;

import java.util.List;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Manages which grade systems are selected, which one is the base grade system
 * and which indices are selected.
 */
public interface GradeSelection {

  List<Grade> getSelectedGradeSystems();

  List<Grade> getAllGradeSystems();

  void addSelectedGradeSystem(Grade grade, boolean emit);
  void removeSelectedGradeSystem(Grade grade, boolean emit);

  /**
   * Moves the selected grade system at position from to position to.
   */
  void moveSelectedGradeSystem(int from, int to);

  void setBaseGradeSystem(Grade grade, boolean emit);

  /**
   * Get the current base grade system.
   */
  Grade getBaseGradeSystem();

  void setSelectedIndices(List<Integer> indices);
  List<Integer> getSelectedIndices();

  /**
   * Change the selection of a range of indices.
   * @param start  Starting index.
   * @param end  Ending index.
   */
  void selectRange(int start, int end, boolean newState);

  /**
   * @param grade  Item to query.
   * @return true if the item is currently selected.
   */
  boolean isSelected(Grade grade);

  BehaviorSubject<List<Integer>> observeSelectedIndices();

  BehaviorSubject<List<Grade>> observeSelectedGradeSystems();

  BehaviorSubject<Grade> observeBaseGradeSystem();

  /**
   * Default-argument helpers: bit 2 of the mask means emit was left out and defaults to true.
   */
  final class DefaultImpls {
    /**
     * A non-null superMarker always throws. Only bit 2 of mask is read, and other bits are
     * ignored.
     */
    public static void addSelectedGradeSystem$default(GradeSelection selection, Grade grade, boolean emit, int mask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addSelectedGradeSystem");
      }
      // mask 2 with emit false still passes true. mask 0 passes emit as given.
      selection.addSelectedGradeSystem(grade, (mask & 2) != 0 ? true : emit);
    }

    public static void removeSelectedGradeSystem$default(GradeSelection selection, Grade grade, boolean emit, int mask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeSelectedGradeSystem");
      }
      selection.removeSelectedGradeSystem(grade, (mask & 2) != 0 ? true : emit);
    }

    public static void setBaseGradeSystem$default(GradeSelection selection, Grade grade, boolean emit, int mask, Object superMarker) {
      if (superMarker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBaseGradeSystem");
      }
      selection.setBaseGradeSystem(grade, (mask & 2) != 0 ? true : emit);
    }
  }

}
