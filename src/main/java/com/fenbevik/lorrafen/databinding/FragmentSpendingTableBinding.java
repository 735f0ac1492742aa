/*
 * Binds the spending table screen directly, without a factory: inflate reads the layout, and bind
 * finds the year bar and the spending list by id, failing through need if either is absent.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.YearSelectorView;

/** fragment_spending_table: yearSelector is the YearSelectorView bar. */
public final class FragmentSpendingTableBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final YearSelectorView yearSelector;
  public final RecyclerView rvSpending;

  public FragmentSpendingTableBinding(LinearLayout rootView, YearSelectorView yearSelector, RecyclerView rvSpending) {
    this.rootView = rootView;
    this.yearSelector = yearSelector;
    this.rvSpending = rvSpending;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSpendingTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSpendingTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching returns the layout root while still giving it
    // parent's layout params. A true attachToParent then adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_spending_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpendingTableBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws. yearSelector is looked up before
    // rvSpending, so when both are missing the error names yearSelector.
    return new FragmentSpendingTableBinding((LinearLayout) rootView,
        need(rootView, R.id.yearSelector),
        need(rootView, R.id.rvSpending));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
