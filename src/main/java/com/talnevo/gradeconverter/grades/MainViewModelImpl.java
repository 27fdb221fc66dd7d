/*
 * Holds the main view mode, a selection flag and a drag flag. The mode is kept in an observable
 * property delegate, so each assignment is pushed to modeChanges. startDrag() and endDrag()
 * publish ViewHolderEvents with selected true or false. Both channels are PublishSubjects, so
 * subscribers see only events sent after they subscribe.
 */
package com.talnevo.gradeconverter.grades;

import android.support.v7.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Holds the main view mode and the drag state, and publishes mode changes and drag events.
 */
public class MainViewModelImpl implements MainViewModel {
    /**
     * Never assigned here, so it stays false unless a subclass overrides isSelectionEnabled().
     */
    private boolean selectionEnabled;
    private boolean dragEnabled;
    private final PublishSubject<ViewMode> modeChanges = PublishSubject.create();

    private final PublishSubject<ViewHolderEvent> viewHolderEvents = PublishSubject.create();

    @Override
    public PublishSubject<ViewHolderEvent> viewHolderEvents() {
      return viewHolderEvents;
    }

    @Override
    public void endDrag(RecyclerView.ViewHolder viewHolder) {
      viewHolderEvents().onNext(new ViewHolderEvent(false, viewHolder));
    }

    @Override
    public void setDragEnabled(boolean dragEnabled) {
      // Only stored; startDrag() and endDrag() publish regardless of this flag.
      this.dragEnabled = dragEnabled;
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
      viewHolderEvents().onNext(new ViewHolderEvent(true, viewHolder));
    }

    @Override
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    @Override
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public PublishSubject<ViewMode> getModeChanges() {
        return modeChanges;
    }

    @Override
    public void toggleMode() {
      // Each call flips the mode and, through the delegate, emits the new one, e.g. normal becomes
      // edit and edit is emitted.
      switch (getMainViewMode()) {
        case normal:
          setMainViewMode(ViewMode.edit);
          break;
        case edit:
          setMainViewMode(ViewMode.normal);
          break;
      }
    }

  // Publishes every newly set view mode to getModeChanges().
  private final ReadWriteProperty mainViewModeDelegate = new ObservableProperty(ViewMode.normal) {

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
      // Runs after every set, even when the new mode equals the old one.
      getModeChanges().onNext((ViewMode) newValue);
    }
  };

  @Override
    public ViewMode getMainViewMode() {
      return (ViewMode)mainViewModeDelegate.getValue(this, delegatedProperties[0]);
    }

    public void setMainViewMode(ViewMode viewMode) {
      mainViewModeDelegate.setValue(this, delegatedProperties[0], viewMode);
    }

  /**
   * Holds the property reference passed to the delegate's getValue and setValue; the static block
   * fills it when the class is initialized.
   */
  static final KProperty[] delegatedProperties = new KProperty[1];
  static {
    MutablePropertyReference1Impl mainViewModeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainViewModelImpl.class), "mainViewMode", "getMainViewMode()Lcom/talnevo/gradeconverter/grades/MainViewModel$ViewMode;");
    Reflection.mutableProperty1(mainViewModeProperty);
    delegatedProperties[0] = mainViewModeProperty;
  }
}
