/*
 * Binds the monthly budget screen. inflate builds R.layout.fragment_budget_month, and bind finds
 * the toolbar and the budget RecyclerView under the root. A missing view stops construction with a
 * NullPointerException that names its id.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_budget_month: the monthly budget list. */
public final class FragmentBudgetMonthBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom toolbar;
  public final RecyclerView rvBudgetMonth;

  public FragmentBudgetMonthBinding(ConstraintLayout rootView, ToolbarCustom toolbar, RecyclerView rvBudgetMonth) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvBudgetMonth = rvBudgetMonth;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBudgetMonthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBudgetMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only gives layout params. addView below
    // attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_budget_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBudgetMonthBinding bind(View rootView) {
    // The toolbar is looked up before the list, so when both are missing the message names the
    // toolbar. The root must be a ConstraintLayout for the cast to succeed.
    return new FragmentBudgetMonthBinding((ConstraintLayout) rootView,
        need(rootView, R.id.toolbar),
        need(rootView, R.id.rvBudgetMonth));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
