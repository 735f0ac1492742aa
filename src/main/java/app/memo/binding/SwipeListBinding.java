/*
 * Holds a swipeable list screen under a ConstraintLayout root: a toolbar, a nested SummaryBinding,
 * a NestedScrollView, a SwipeRecyclerView for the main list and a plain RecyclerView for details.
 * The constructor stores each reference without checking it, and getRoot returns the root.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.SwipeRecyclerView;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class SwipeListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is a binding object rather than a view.
   */
  public final SummaryBinding summary;

  public final NestedScrollView sv;

  public final SwipeRecyclerView listView;

  public final RecyclerView detailListView;

  public final ToolbarCustom toolbar;

  public SwipeListBinding(ConstraintLayout rootView, SummaryBinding summary,
      NestedScrollView sv, SwipeRecyclerView listView,
      RecyclerView detailListView, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.summary = summary;
    this.sv = sv;
    this.listView = listView;
    this.detailListView = detailListView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
