/*
 * Binds the shared pie-chart block and its expense and income tabs. bind searches the root for
 * eight views in a fixed order through CalendarUtil.findViewByIdRecursive and stops at the first
 * one that comes back null, throwing a NullPointerException that names that id. The binding is
 * built only when all eight are found, with the root cast to ConstraintLayout. Both inflate
 * overloads lead to this same bind.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util2.CalendarUtil;
import com.fenbevik.lorrafen.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binding of layout_circle_chart_common: the expense and income tabs with their labels and underlines, the tab strip's background and the pie chart of CircleChartCommon.
 */
public final class LayoutCircleChartCommonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout layoutExpense;

  public final LinearLayout layoutIncome;

  public final PieChart pieChart;

  public final TextView tvIncome;

  public final TextView tvExpense;

  public final View viewBackground;

  public final View viewIncomeIndicator;

  public final View viewExpenseIndicator;

  public LayoutCircleChartCommonBinding(ConstraintLayout rootView, LinearLayout layoutExpense, LinearLayout layoutIncome, PieChart pieChart, TextView tvIncome, TextView tvExpense, View viewBackground, View viewIncomeIndicator, View viewExpenseIndicator) {
    this.rootView = rootView;
    this.layoutExpense = layoutExpense;
    this.layoutIncome = layoutIncome;
    this.pieChart = pieChart;
    this.tvIncome = tvIncome;
    this.tvExpense = tvExpense;
    this.viewBackground = viewBackground;
    this.viewIncomeIndicator = viewIncomeIndicator;
    this.viewExpenseIndicator = viewExpenseIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleChartCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleChartCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_circle_chart_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleChartCommonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing rather than the last one found.
    int id;
    // Each break in this labeled block jumps past the return to the throw below. Leaving the block
    // without a break cannot happen, because the block ends in a return.
    missingId: {
      id = R.id.layoutExpense;
      // These casts are checked only at run time: a view with this id but of another type throws
      // ClassCastException, not the missing-view error.
      LinearLayout layoutExpense = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (layoutExpense == null) {
        break missingId;
      }

      id = R.id.layoutIncome;
      LinearLayout layoutIncome = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (layoutIncome == null) {
        break missingId;
      }

      // For example, if layoutExpense and layoutIncome exist but pieChart does not, id holds
      // R.id.pieChart at the break, so the message names that id and the later views are never
      // searched.
      id = R.id.pieChart;
      PieChart pieChart = (PieChart) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvExpense;
      TextView tvExpense = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = (View) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewIncomeIndicator;
      View viewIncomeIndicator = (View) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (viewIncomeIndicator == null) {
        break missingId;
      }

      id = R.id.viewExpenseIndicator;
      View viewExpenseIndicator = (View) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (viewExpenseIndicator == null) {
        break missingId;
      }

      // Because of the root cast here, a binding exists only for a ConstraintLayout root; any
      // other root fails only after all eight lookups have succeeded.
      return new LayoutCircleChartCommonBinding((ConstraintLayout) rootView, layoutExpense, layoutIncome, pieChart, tvIncome, tvExpense, viewBackground, viewIncomeIndicator, viewExpenseIndicator);
    }
    // The message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
