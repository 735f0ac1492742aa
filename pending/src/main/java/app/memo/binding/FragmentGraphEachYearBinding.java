package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.report.yearly.YearBindingFunction;
import com.fenbevik.lorrafen.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

/** fragment_graph_each_year (root a MotionLayout): the year graph; bind runs YearBindingFunction. */
public final class FragmentGraphEachYearBinding implements ViewBinding {
  public final MotionLayout rootView;
  public final BarChart barChart;
  public final GraphHeaderBinding header;
  public final SummaryItemBinding itIncome;
  public final SummaryItemBinding itExpense;
  public final SummaryItemBinding itTotal;
  public final LinearLayout llInformation;
  public final NestedScrollView scroll;
  public final RecyclerView rvYearData;
  public final TabLayout tabs;

  public FragmentGraphEachYearBinding(ConstraintLayout rootView, BarChart barChart, GraphHeaderBinding header, SummaryItemBinding itIncome, SummaryItemBinding itExpense, SummaryItemBinding itTotal, LinearLayout llInformation, NestedScrollView scroll, RecyclerView rvYearData, TabLayout tabs) {
    this.rootView = (MotionLayout) rootView;
    this.barChart = barChart;
    this.header = header;
    this.itIncome = itIncome;
    this.itExpense = itExpense;
    this.itTotal = itTotal;
    this.llInformation = llInformation;
    this.scroll = scroll;
    this.rvYearData = rvYearData;
    this.tabs = tabs;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  public static FragmentGraphEachYearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGraphEachYearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_graph_each_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGraphEachYearBinding bind(View rootView) {
    FragmentGraphEachYearBinding binding = YearBindingFunction.Companion.getBINDER().invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
