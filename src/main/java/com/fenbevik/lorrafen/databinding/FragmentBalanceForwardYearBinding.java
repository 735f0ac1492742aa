package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.memo.binding.GraphHeaderBinding;
import app.report.balanceforward.BalanceForwardYearBindingFactory;
import app.view.LockableNestedScrollView;

import com.github.mikephil.charting.charts.LineChart;

/**
 * fragment_balance_forward_year: one year's header, balance line chart and monthly list, inside a
 * scroll view that the chart locks while it is dragged.
 */
public final class FragmentBalanceForwardYearBinding implements ViewBinding {
  /** The same view under the name nsvContent (read by ActionRunnable). */
  public final LockableNestedScrollView nsvContent;
  /** The same view under the name lcYear (read by ActionRunnable). */
  public final LineChart lcYear;
  public final ConstraintLayout rootView;
  public final GraphHeaderBinding header;
  public final LineChart chart;
  public final LockableNestedScrollView nestedScrollView;
  public final RecyclerView rvBalance;

  public FragmentBalanceForwardYearBinding(ConstraintLayout rootView, GraphHeaderBinding header, LineChart chart,
      NestedScrollView nestedScrollView, RecyclerView rvBalance) {
    this.rootView = rootView;
    this.header = header;
    this.chart = chart;
    this.nestedScrollView = (LockableNestedScrollView) nestedScrollView;
    this.rvBalance = rvBalance;
    this.lcYear = this.chart;
    this.nsvContent = this.nestedScrollView;
  }

  public static FragmentBalanceForwardYearBinding bind(View rootView) {
    return BalanceForwardYearBindingFactory.INSTANCE.invoke(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
