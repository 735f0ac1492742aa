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
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;
import reportcategory.ReportCategoryBinder;

/** fragment_report_category_all_time: bind runs ReportCategoryBinder. */
public final class FragmentReportCategoryAllTimeBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final NestedScrollView nsvContent;
  public final CircleChartCommon circleChart;
  public final RecyclerView rvReportCategoryAllTime;
  public final ToolbarCustom tbReportCategoryAllTime;

  public FragmentReportCategoryAllTimeBinding(ConstraintLayout rootView, NestedScrollView nsvContent, CircleChartCommon circleChart, RecyclerView rvReportCategoryAllTime, ToolbarCustom tbReportCategoryAllTime) {
    this.rootView = rootView;
    this.nsvContent = nsvContent;
    this.circleChart = circleChart;
    this.rvReportCategoryAllTime = rvReportCategoryAllTime;
    this.tbReportCategoryAllTime = tbReportCategoryAllTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReportCategoryAllTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReportCategoryAllTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_category_all_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReportCategoryAllTimeBinding bind(View rootView) {
    FragmentReportCategoryAllTimeBinding binding = ReportCategoryBinder.INSTANCE.invoke(rootView);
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
