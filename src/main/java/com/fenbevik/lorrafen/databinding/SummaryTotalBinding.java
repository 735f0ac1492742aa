/*
 * Binds a summary row: a root LinearLayout and its title and total TextViews, found through
 * FragmentCategoryAllMonthBinding.need.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;

/** The summary row of the category month report: a title and the total. */
public final class SummaryTotalBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView tvTitle;
  public final TextView tvTotal;

  public SummaryTotalBinding(LinearLayout rootView, TextView tvTitle, TextView tvTotal) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SummaryTotalBinding bind(View rootView) {
    // Java evaluates these arguments left to right. The LinearLayout cast therefore runs first, so
    // a wrong root type fails before any lookup, and tvTitle is fetched before tvTotal.
    return new SummaryTotalBinding((LinearLayout) rootView,
        FragmentCategoryAllMonthBinding.need(rootView, R.id.tvTitle),
        FragmentCategoryAllMonthBinding.need(rootView, R.id.tvTotal));
  }
}
