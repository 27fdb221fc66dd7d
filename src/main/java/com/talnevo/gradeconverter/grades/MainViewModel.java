package com.talnevo.gradeconverter.grades;

import android.support.v7.widget.RecyclerView;
import io.reactivex.subjects.PublishSubject;

public interface MainViewModel {
  enum ViewMode {normal, edit}
  /**
   * Immutable once constructed: both fields are private and have no setters.
   */
  final class ViewHolderEvent {

    private boolean selected;
    private RecyclerView.ViewHolder viewHolder;

    public ViewHolderEvent(boolean selected, RecyclerView.ViewHolder viewHolder) {
      super();
      this.selected = selected;
      this.viewHolder = viewHolder;
    }

    public final boolean isSelected() {
      return selected;
    }

    public final RecyclerView.ViewHolder getViewHolder() {
      return viewHolder;
    }
  }


  /**
   * Carries drag events. selected is true on startDrag and false on endDrag.
   */
  PublishSubject<ViewHolderEvent> viewHolderEvents();

  /**
   * Defaults to false in MainViewModelImpl, and SelectionEnabledMainViewModelImpl returns true.
   */
  boolean isSelectionEnabled();

  /**
   * @return Is dragging enabled.
   */
  boolean isDragEnabled();

  /**
   * Sets the drag enabled state.
   */
  void setDragEnabled(boolean state);
  void startDrag(RecyclerView.ViewHolder viewHolder);
  void endDrag(RecyclerView.ViewHolder viewHolder);
  /**
   * What is the current view mode?
   * @return normal or edit mode
   */
  ViewMode getMainViewMode();

  /**
   * Switches between normal and edit mode.
   */
  void toggleMode();

  /**
   * Observe the ViewMode.
   *
   * @return a subject that emits the new mode whenever it changes
   */
  PublishSubject<ViewMode> getModeChanges();
}
