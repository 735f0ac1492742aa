/*
 * Gathers a month page's views into final fields that the constructor sets once, including two
 * nested LayoutIncomeExpenseBinding instances and a month selector binding. bind gives the
 * inflated root to GraphMonthBindingFactory and returns what it builds.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.graph.GraphMonthBindingFactory;

import com.fenbevik.lorrafen.ui.widget.CircleChartCommon;

/** fragment_graph_month: one month page of the Graph tab. */
public final class FragmentGraphMonthBinding implements ViewBinding {
  public final NestedScrollView rootView;
  /**
   * layoutIncomeExpense and layoutTotal share one binding type. Only the field that holds each one
   * tells them apart, so passing them to the constructor in swapped order would swap the two
   * sections without any error.
   */
  public final LayoutIncomeExpenseBinding layoutIncomeExpense;
  public final LayoutMonthSelectorBinding layoutMonthSelector;
  public final LayoutIncomeExpenseBinding layoutTotal;
  public final CircleChartCommon circleChart;
  public final RecyclerView rvReportCategory;
  public final TextView tvCurrencyBalance;
  public final TextView tvAmountBalance;

  public FragmentGraphMonthBinding(NestedScrollView rootView, LayoutIncomeExpenseBinding layoutIncomeExpense,
      LayoutMonthSelectorBinding layoutMonthSelector, LayoutIncomeExpenseBinding layoutTotal,
      CircleChartCommon circleChart, RecyclerView rvReportCategory, TextView tvCurrencyBalance,
      TextView tvAmountBalance) {
    this.rootView = rootView;
    this.layoutIncomeExpense = layoutIncomeExpense;
    this.layoutMonthSelector = layoutMonthSelector;
    this.layoutTotal = layoutTotal;
    this.circleChart = circleChart;
    this.rvReportCategory = rvReportCategory;
    this.tvCurrencyBalance = tvCurrencyBalance;
    this.tvAmountBalance = tvAmountBalance;
  }

  /**
   * getRoot returns rootView exactly as the factory passed it to the constructor. Whatever
   * NestedScrollView the factory supplies therefore becomes the page root that callers attach.
   */
  public static FragmentGraphMonthBinding bind(View rootView) {
    return GraphMonthBindingFactory.INSTANCE.invoke(rootView);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
