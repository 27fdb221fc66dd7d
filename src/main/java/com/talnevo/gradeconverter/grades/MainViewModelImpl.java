package com.talnevo.gradeconverter.grades;

import android.support.v7.widget.RecyclerView;

import f.u.c.l;
import f.u.c.q;

/**
 * Holds the main view mode and the drag state, and publishes mode changes and drag events.
 */
public class MainViewModelImpl implements MainViewModel {
    /**
     * Never assigned here, so isSelectionEnabled() stays false unless a subclass overrides it.
     */
    private boolean selectionEnabled;
    private boolean dragEnabled;
    /**
     * Final, so every getModeChanges() call hands out the same object.
     */
    private final d.a.k.b_2<ViewMode> modeChanges = d.a.k.b_2.a();

    private final d.a.k.b_2<ViewHolderEvent> viewHolderEvents = d.a.k.b_2.a();

    @Override
    public d.a.k.b_2<ViewHolderEvent> viewHolderEvents() {
      return viewHolderEvents;
    }

    @Override
    public void endDrag(RecyclerView.d0 viewHolder) {
      ViewHolderEvent viewHolderEvent = new ViewHolderEvent(false, viewHolder);
      viewHolderEvents().a(viewHolderEvent);
    }

    @Override
    public void setDragEnabled(boolean dragEnabled) {
      this.dragEnabled = dragEnabled;
    }

    /**
     * Emits whether or not dragEnabled is set. The flag is only reported, never checked here.
     */
    @Override
    public void startDrag(RecyclerView.d0 viewHolder) {
      ViewHolderEvent viewHolderEvent = new ViewHolderEvent(true, viewHolder);
      viewHolderEvents().a(viewHolderEvent);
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
    public d.a.k.b_2<ViewMode> getModeChanges() {
        return modeChanges;
    }

    /**
     * Each switch goes through setMainViewMode, so every toggle is published on getModeChanges().
     */
    @Override
    public void toggleMode() {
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
  private final f.v.c_2 mainViewModeDelegate = new f.v.b_2(ViewMode.normal) {

    // Only newValue is forwarded; oldValue and property are ignored.
    @Override
    protected void a(f.x.i property, Object oldValue, Object newValue) {
      ViewMode newMode = (ViewMode) newValue;
      getModeChanges().a(newMode);
    }
  };

  @Override
    public ViewMode getMainViewMode() {
      return (ViewMode)mainViewModeDelegate.a(this, delegatedProperties[0]);
    }

    public void setMainViewMode(ViewMode viewMode) {
      mainViewModeDelegate.a(this, delegatedProperties[0], viewMode);
    }

  /**
   * Static, so it is filled at class load, before any instance reads delegatedProperties[0].
   */
  static final f.x.i[] delegatedProperties = new f.x.i[1];
  static {
    l mainViewModeProperty = new l(q.a(MainViewModelImpl.class), "mainViewMode", "getMainViewMode()Lcom/talnevo/gradeconverter/Models/AppState$MainViewMode;");
    q.a(mainViewModeProperty);
    delegatedProperties[0] = mainViewModeProperty;
  }
}
