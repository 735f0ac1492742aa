/*
 * Holds the all-month category report's views: the toolbar, a summary binding, the bar chart, the
 * list and the scroll view. bind delegates to BindCategoryAllMonth, and that binding is finished
 * by the constructor. The constructor copies the chart into bcCategoryAllMonthData and looks up
 * nsvContent itself under the root.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;
import com.github.mikephil.charting.charts.BarChart;

/** fragment_category_all_month: built by categorymonth.BindCategoryAllMonth. */
public final class FragmentCategoryAllMonthBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ToolbarCustom toolbar;
  public final SummaryTotalBinding summary;
  public final BarChart barChart;
  public final RecyclerView rvCategoryAllMonth;
  /** The chart under the name ActionRunnable (9) reads, and the scroll view it lays out. */
  public final BarChart bcCategoryAllMonthData;
  public final androidx.core.widget.NestedScrollView nsvContent;

  public FragmentCategoryAllMonthBinding(LinearLayout rootView, ToolbarCustom toolbar, SummaryTotalBinding summary, BarChart barChart, RecyclerView rvCategoryAllMonth) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.summary = summary;
    this.barChart = barChart;
    this.rvCategoryAllMonth = rvCategoryAllMonth;
    this.bcCategoryAllMonthData = barChart;
    // Unlike the other fields, this one is found here rather than passed in. Building the binding
    // therefore throws NullPointerException if nsvContent is absent under the root, whoever calls
    // the constructor.
    this.nsvContent = need(rootView, R.id.nsvContent);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. attachToParent true needs a non-null parent,
   * because addView is called on it.
   */
  public static FragmentCategoryAllMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_all_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCategoryAllMonthBinding bind(View rootView) {
    return categorymonth.BindCategoryAllMonth.INSTANCE.invoke(rootView);
  }

  /**
   * Package-private rather than private, so other classes in this package can use the same lookup
   * and error message.
   */
  static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
