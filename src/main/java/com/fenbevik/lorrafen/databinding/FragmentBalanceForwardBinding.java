/*
 * Holds the root, toolbar and year pager of the balance-forward report. It has no inflate method,
 * so callers inflate the layout themselves and pass the root to bind. bind returns what
 * BalanceForwardBindingFactory builds from that root.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.report.balanceforward.BalanceForwardBindingFactory;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_balance_forward: the balance-forward report's toolbar and its pager of years. */
public final class FragmentBalanceForwardBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom toolbar;
  public final ViewPager vpYearView;

  /**
   * Stores the views as given with no null checks, so it relies on the factory to have found them.
   */
  public FragmentBalanceForwardBinding(ConstraintLayout rootView, ToolbarCustom toolbar, ViewPager vpYearView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vpYearView = vpYearView;
  }

  public static FragmentBalanceForwardBinding bind(View rootView) {
    return BalanceForwardBindingFactory.INSTANCE.invoke(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
