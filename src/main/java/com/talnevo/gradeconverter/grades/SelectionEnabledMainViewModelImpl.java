/*
 * View model variant whose isSelectionEnabled() always returns true.
 */
package com.talnevo.gradeconverter.grades;

public final class SelectionEnabledMainViewModelImpl
    extends MainViewModelImpl {
  private final boolean enabled = true;

  @Override
  public boolean isSelectionEnabled() {
    return enabled;
  }

}
