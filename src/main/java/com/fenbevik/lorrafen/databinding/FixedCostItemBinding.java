/*
 * Holds the views of one fixed cost row: a SwipeRevealLayout root with a delete panel behind a
 * foreground that shows the category image, amount, detail and memo. inflate creates the row
 * without attaching it and then adds it if asked; bind resolves each child by id through need and
 * fails on the first one missing.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenbevik.lorrafen.R;

/** fixed_cost_item: one fixed cost row, swiped open to delete; the root is also swipeLayout. */
public final class FixedCostItemBinding implements ViewBinding {
  public final SwipeRevealLayout rootView;
  /**
   * The same object as rootView, kept under the layout's id so either name can be used.
   */
  public final SwipeRevealLayout swipeLayout;
  public final LinearLayout llDelete;
  public final LinearLayout llForeGround;
  public final ImageView imageCategory;
  public final TextView textAmount;
  public final TextView textDetail;
  public final TextView textMemo;

  public FixedCostItemBinding(SwipeRevealLayout rootView, SwipeRevealLayout swipeLayout, LinearLayout llDelete, LinearLayout llForeGround, ImageView imageCategory, TextView textAmount, TextView textDetail, TextView textMemo) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.llDelete = llDelete;
    this.llForeGround = llForeGround;
    this.imageCategory = imageCategory;
    this.textAmount = textAmount;
    this.textDetail = textDetail;
    this.textMemo = textMemo;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  public static FixedCostItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FixedCostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView follows, so bind gets the row itself rather than the parent that
    // inflate returns when attaching.
    View root = inflater.inflate(R.layout.fixed_cost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FixedCostItemBinding bind(View rootView) {
    return new FixedCostItemBinding((SwipeRevealLayout) rootView,
        (SwipeRevealLayout) rootView,
        need(rootView, R.id.llDelete),
        need(rootView, R.id.llForeGround),
        need(rootView, R.id.imageCategory),
        need(rootView, R.id.textAmount),
        need(rootView, R.id.textDetail),
        need(rootView, R.id.textMemo));
  }

  private static <T extends View> T need(View root, int id) {
    // Looks below the root, not at the root itself, and gives null for a root that is not a
    // ViewGroup.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
