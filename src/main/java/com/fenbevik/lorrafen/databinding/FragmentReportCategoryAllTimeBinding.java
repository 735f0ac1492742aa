/*
 * Holds the all-time category report's scroll container, pie chart, list and toolbar. bind passes
 * the already inflated root to ReportCategoryBinder.INSTANCE, which supplies the five constructor
 * arguments. All fields are final, so each pair of names stays bound to the same view for the
 * binding's whole life.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.CircleChartCommon;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

import reportcategory.ReportCategoryBinder;

/**
 * fragment_report_category_all_time: the all-time category pie and list. The binder names the pie
 * pcReportCategoryAllTime and the toolbar toolbar, the screen circleChart and tbReportCategoryAllTime;
 * each pair is one view.
 */
public final class FragmentReportCategoryAllTimeBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final NestedScrollView nsvContent;
  public final CircleChartCommon pcReportCategoryAllTime;
  public final CircleChartCommon circleChart;
  public final RecyclerView rvReportCategoryAllTime;
  public final ToolbarCustom toolbar;
  public final ToolbarCustom tbReportCategoryAllTime;

  /**
   * Five arguments fill seven fields: circleChart and tbReportCategoryAllTime have no parameters
   * of their own and are copied from pcReportCategoryAllTime and toolbar.
   */
  public FragmentReportCategoryAllTimeBinding(ConstraintLayout rootView, NestedScrollView nsvContent,
      CircleChartCommon pcReportCategoryAllTime, RecyclerView rvReportCategoryAllTime, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
    this.pcReportCategoryAllTime = pcReportCategoryAllTime;
    this.circleChart = pcReportCategoryAllTime;
    this.rvReportCategoryAllTime = rvReportCategoryAllTime;
    this.toolbar = toolbar;
    this.tbReportCategoryAllTime = toolbar;
  }

  public static FragmentReportCategoryAllTimeBinding bind(View rootView) {
    return ReportCategoryBinder.INSTANCE.invoke(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
