/*
 * Binds the month list's totals row: a root View, a LinearLayout and three TextViews, looked up
 * with AndroidX ViewBindings among the root's descendants. All four lookups run first and one
 * check follows, so the exception names the layout but not the missing view.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/** The month list's totals row (layout summary_header): two totals and their balance. */
public final class SummaryHeaderBinding implements ViewBinding {
  /**
   * A plain View, so bind needs no cast and takes any root.
   */
  public final View rootView;
  public final LinearLayout llLabelTotalMonth;
  public final TextView primaryText;
  public final TextView secondaryText;
  public final TextView grid;

  /**
   * The three TextViews are positional and share a type. primaryText, secondaryText and grid must
   * stay in this order in every call.
   */
  public SummaryHeaderBinding(View rootView, LinearLayout llLabelTotalMonth, TextView primaryText, TextView secondaryText, TextView grid) {
    this.rootView = rootView;
    this.llLabelTotalMonth = llLabelTotalMonth;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.grid = grid;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SummaryHeaderBinding bind(View rootView) {
    LinearLayout llLabelTotalMonth = ViewBindings.findChildViewById(rootView, R.id.llLabelTotalMonth);
    TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
    TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
    TextView grid = ViewBindings.findChildViewById(rootView, R.id.grid);
    if (llLabelTotalMonth == null || primaryText == null || secondaryText == null || grid == null) {
      throw new NullPointerException("Missing required view in summary_header");
    }
    return new SummaryHeaderBinding(rootView, llLabelTotalMonth, primaryText, secondaryText, grid);
  }
}
