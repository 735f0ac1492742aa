/*
 * Holds one page of the category-by-year pager: a circle chart, header and total bindings, a
 * scroll view and the category list. inflate builds R.layout.fragment_category_year_pager and
 * passes the root to bind, which returns what BindCategoryYearPager builds. The constructor stores
 * the chart and the scroll view twice, under their layout names and under ccCategoryYear and
 * nsvData. Both names therefore always refer to the same objects.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.memo.binding.GraphHeaderBinding;
import app.memo.binding.SummaryItemBinding;
import app.report.categoryyear.BindCategoryYearPager;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon;

/** fragment_category_year_pager (pinned name; the class keeps the code's spelling): bind runs BindCategoryYearPager. */
public final class FragmentCateogryYearPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final CircleChartCommon circleChart;
  public final GraphHeaderBinding layoutHeader;
  public final SummaryItemBinding layoutTotal;
  public final NestedScrollView nestedScrollView;
  public final RecyclerView rvListCategory;
  /** The same views under the names ActionRunnable (8) reads. */
  public final CircleChartCommon ccCategoryYear;
  public final NestedScrollView nsvData;

  /**
   * Stores every argument without checks, so null views from the pager binder would surface only
   * when a field is first used.
   */
  public FragmentCateogryYearPagerBinding(ConstraintLayout rootView, CircleChartCommon circleChart, GraphHeaderBinding layoutHeader, SummaryItemBinding layoutTotal, NestedScrollView nestedScrollView, RecyclerView rvListCategory) {
    this.rootView = rootView;
    this.circleChart = circleChart;
    this.layoutHeader = layoutHeader;
    this.layoutTotal = layoutTotal;
    this.nestedScrollView = nestedScrollView;
    this.rvListCategory = rvListCategory;
    // Aliasing is by reference: state changed through ccCategoryYear or nsvData shows through
    // circleChart and nestedScrollView too.
    this.ccCategoryYear = circleChart;
    this.nsvData = nestedScrollView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCateogryYearPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCateogryYearPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. addView below
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_year_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCateogryYearPagerBinding bind(View rootView) {
    // Lookup and checks are left to BindCategoryYearPager. This method adds no null checks of its
    // own.
    FragmentCateogryYearPagerBinding binding = BindCategoryYearPager.INSTANCE.bind(rootView);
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
