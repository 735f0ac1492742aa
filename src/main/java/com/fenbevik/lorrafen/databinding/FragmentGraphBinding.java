/*
 * Holds the Graph tab's root, toolbar and pager as final references, and creates a binding only
 * through bind, which hands the already inflated root to GraphBindingFactory.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.graph.GraphBindingFactory;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_graph: the Graph tab's toolbar and month pager. */
public final class FragmentGraphBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom tbReport;
  public final ViewPager viewPager;

  public FragmentGraphBinding(ConstraintLayout rootView, ToolbarCustom tbReport, ViewPager viewPager) {
    this.rootView = rootView;
    this.tbReport = tbReport;
    this.viewPager = viewPager;
  }

  /**
   * There is no inflate here, so the caller inflates the layout and passes its root in; the
   * factory's result is returned unchanged.
   */
  public static FragmentGraphBinding bind(View rootView) {
    return GraphBindingFactory.INSTANCE.invoke(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
