/*
 * Binds the yearly chart screen's toolbar and year pager. bind is the only factory. It finds both
 * views, reports the first missing one by resource name, and builds the binding with the root cast
 * to ConstraintLayout.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_graph_all_year: the yearly chart's toolbar and its pager of years. */
public final class FragmentGraphAllYearBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom toolbar;
  public final ViewPager pager;

  public FragmentGraphAllYearBinding(ConstraintLayout rootView, ToolbarCustom toolbar, ViewPager pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public static FragmentGraphAllYearBinding bind(View rootView) {
    // Uses View.findViewById, which also checks the root itself, rather than
    // ViewBindings.findChildViewById, which only searches below it.
    ToolbarCustom toolbar = rootView.findViewById(R.id.toolbar);
    ViewPager pager = rootView.findViewById(R.id.pager);
    // Zero means nothing is missing, since Android resource ids are never zero. The toolbar is
    // tested first, so if both views are absent the message names R.id.toolbar.
    int missing = toolbar == null ? R.id.toolbar : pager == null ? R.id.pager : 0;
    if (missing != 0) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missing));
    }
    return new FragmentGraphAllYearBinding((ConstraintLayout) rootView, toolbar, pager);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
