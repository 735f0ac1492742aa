/*
 * Holds the views of a scrolling chart screen under a ConstraintLayout root: a LineChart, a nested
 * SummaryBinding, a NestedScrollView and a RecyclerView. Each field is set once in the
 * constructor, no lookup happens here, and getRoot returns the root passed in.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartScrollBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is a binding object rather than a view.
   */
  public final SummaryBinding summary;

  public final LineChart chart;

  public final NestedScrollView sv;

  public final RecyclerView list;

  public ChartScrollBinding(ConstraintLayout rootView, SummaryBinding summary, LineChart chart,
      NestedScrollView sv, RecyclerView list) {
    this.rootView = rootView;
    this.summary = summary;
    this.chart = chart;
    this.sv = sv;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
