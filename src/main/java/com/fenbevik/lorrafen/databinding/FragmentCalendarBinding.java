/*
 * Holds the calendar tab's views: a header binding, the scrollable list container, the swipeable
 * day grid, the list RecyclerView and the toolbar. bind passes the root to CalendarBindingFunction
 * and returns its result. There is no inflate method, so the view tree must already exist.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.calendar.state.CalendarBindingFunction;
import app.memo.binding.GraphHeaderBinding;
import com.fenbevik.lorrafen.ui.widget.SwipeRecyclerView;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** The Calendar tab: month header, the day grid, the month's list under it and the toolbar. */
public final class FragmentCalendarBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final GraphHeaderBinding btCalendarCollapse;
  public final NestedScrollView npvList;
  public final SwipeRecyclerView rvCalendar;
  public final RecyclerView rvList;
  public final ToolbarCustom tbCalendar;

  /**
   * Stores what it is given without checks, so a null from the binding function would stay in the
   * field until it is first used.
   */
  public FragmentCalendarBinding(ConstraintLayout rootView, GraphHeaderBinding btCalendarCollapse,
      NestedScrollView npvList, SwipeRecyclerView rvCalendar, RecyclerView rvList, ToolbarCustom tbCalendar) {
    this.rootView = rootView;
    this.btCalendarCollapse = btCalendarCollapse;
    this.npvList = npvList;
    this.rvCalendar = rvCalendar;
    this.rvList = rvList;
    this.tbCalendar = tbCalendar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates every lookup: the returned binding is whatever CalendarBindingFunction.INSTANCE
   * builds from this root.
   */
  public static FragmentCalendarBinding bind(View rootView) {
    return CalendarBindingFunction.INSTANCE.invoke(rootView);
  }

  /** The day list under the name the calendar's scroll task (IntTaskRunnable 1) reads. */
  public RecyclerView getRecyclerView() {
    return rvList;
  }
}
