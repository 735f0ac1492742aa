/*
 * Holds the views of a circle chart screen under a ConstraintLayout root: the chart, two nested
 * summary bindings of different types, a NestedScrollView and a RecyclerView. The constructor only
 * stores references, and getRoot returns the root.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.CircleChartCommon;

public final class CircleChartBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CircleChartCommon circleChart;

  public final SummaryBinding summary1;

  /**
   * A SummaryItemBinding may wrap either of two layouts, so check its layoutType before assuming
   * the concrete type of its content view.
   */
  public final SummaryItemBinding summary;

  public final NestedScrollView sv;

  public final RecyclerView list;

  public CircleChartBinding(ConstraintLayout rootView, CircleChartCommon circleChart,
      SummaryBinding summary1, SummaryItemBinding summary, NestedScrollView sv,
      RecyclerView list) {
    this.rootView = rootView;
    this.circleChart = circleChart;
    this.summary1 = summary1;
    this.summary = summary;
    this.sv = sv;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
