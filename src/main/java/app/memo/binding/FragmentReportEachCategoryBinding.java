/*
 * Binds the monthly report screen for one category. inflate builds fragment_report_each_category,
 * and bind hands the whole view lookup to ReportEachCategoryBinder and returns its result
 * unchanged. The constructor stores the chart and the scroll view a second time under alias
 * fields, so code reading either name gets the same object.
 */
package app.memo.binding;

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
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;
import com.github.mikephil.charting.charts.BarChart;
import report.eachcategory.ReportEachCategoryBinder;

/** fragment_report_each_category: one category month by month; bind runs ReportEachCategoryBinder. */
public final class FragmentReportEachCategoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final BarChart chart;
  public final NestedScrollView scroll;
  public final RecyclerView rvCategory;
  public final ToolbarCustom tbReportCategoryEachMonth;
  /** The same views under the names ReportEachCategoryUpdateLambda and ActionRunnable read. */
  public final BarChart reportEachCategoryBarChart;
  public final BarChart bcReportCategoryEachMonth;
  public final NestedScrollView nsvContent;

  public FragmentReportEachCategoryBinding(ConstraintLayout rootView, BarChart chart, NestedScrollView scroll, RecyclerView rvCategory, ToolbarCustom tbReportCategoryEachMonth) {
    this.rootView = rootView;
    this.chart = chart;
    this.scroll = scroll;
    this.rvCategory = rvCategory;
    this.tbReportCategoryEachMonth = tbReportCategoryEachMonth;
    // The aliases are set once from the same arguments and every field is final. So chart,
    // reportEachCategoryBarChart and bcReportCategoryEachMonth can never refer to different
    // charts, and scroll and nsvContent always stay the same view.
    this.reportEachCategoryBarChart = chart;
    this.bcReportCategoryEachMonth = chart;
    this.nsvContent = scroll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReportEachCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReportEachCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true, a case
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_each_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReportEachCategoryBinding bind(View rootView) {
    FragmentReportEachCategoryBinding binding = ReportEachCategoryBinder.INSTANCE.invoke(rootView);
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
