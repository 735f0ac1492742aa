/*
 * Holds a total row's root ConstraintLayout, its caption TextView and an int row kind. Nothing
 * here inflates or looks views up: the constructor sets every field once, and getRoot hands back
 * the root.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** item_balanceforward_total: one caption; layoutType is the row kind its builder gives. */
public final class ItemBalanceforwardTotalBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView caption;
  public final int layoutType;

  public ItemBalanceforwardTotalBinding(ConstraintLayout rootView, TextView caption, int layoutType) {
    this.rootView = rootView;
    this.caption = caption;
    this.layoutType = layoutType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
