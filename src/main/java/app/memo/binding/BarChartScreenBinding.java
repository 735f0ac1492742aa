/*
 * Holds the views of a bar chart screen: a toolbar, a BarChart, a nested summary binding, a
 * NestedScrollView and a RecyclerView, all under a ConstraintLayout root. The constructor only
 * stores the references it is given and does no lookup, and getRoot returns the ConstraintLayout
 * passed in as the root.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class BarChartScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BarChart barchart;

  /**
   * This is a binding object, not a view, so it may wrap either of SummaryItemBinding's two
   * layouts; call its own getRoot to reach the summary's root view.
   */
  public final SummaryItemBinding summary;

  public final NestedScrollView sv;

  public final RecyclerView listView;

  public final ToolbarCustom toolbar;

  public BarChartScreenBinding(ConstraintLayout rootView, BarChart barchart,
      SummaryItemBinding summary, NestedScrollView sv,
      RecyclerView listView, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.summary = summary;
    this.sv = sv;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
