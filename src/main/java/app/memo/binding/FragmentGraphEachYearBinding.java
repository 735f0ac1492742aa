package app.memo.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.report.yearly.YearBindingFunction;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

/**
 * fragment_graph_each_year: one fiscal year's bar chart with its Expense/Income/Total tabs, the
 * year header, the three total rows and the monthly list. The root is a MotionLayout.
 */
public final class FragmentGraphEachYearBinding implements ViewBinding {
  /** The page's scroll view, mScrollView (read by ActionRunnable). */
  public final NestedScrollView nsvData;
  /** The same view under the name bcYearData (read by ActionRunnable). */
  public final BarChart bcYearData;
  public final MotionLayout rootView;
  public final BarChart barChart;
  public final GraphHeaderBinding header;
  public final SummaryItemBinding itIncome;
  public final SummaryItemBinding itExpense;
  public final SummaryItemBinding itTotal;
  public final LinearLayout llInformation;
  /** The income and expense rows (nsvBreakdown), which the fragment shows on the total tab only. */
  public final NestedScrollView scroll;
  public final RecyclerView rvYearData;
  public final TabLayout tabs;
  /** The same tabs, under the name YearReportActions reads. */
  public final TabLayout tabLayout;

  public FragmentGraphEachYearBinding(ConstraintLayout rootView, BarChart barChart, GraphHeaderBinding header,
      SummaryItemBinding itIncome, SummaryItemBinding itExpense, SummaryItemBinding itTotal, LinearLayout llInformation,
      NestedScrollView scroll, RecyclerView rvYearData, TabLayout tabs) {
    this.rootView = (MotionLayout) rootView;
    this.barChart = barChart;
    this.header = header;
    this.itIncome = itIncome;
    this.itExpense = itExpense;
    this.itTotal = itTotal;
    this.llInformation = llInformation;
    this.scroll = rootView.findViewById(com.fenbevik.lorrafen.R.id.nsvBreakdown);
    this.rvYearData = rvYearData;
    this.tabs = tabs;
    this.tabLayout = tabs;
    this.bcYearData = this.barChart;
    this.nsvData = scroll;
  }

  public static FragmentGraphEachYearBinding bind(View rootView) {
    return YearBindingFunction.Companion.getBINDER().invoke(rootView);
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }
}
