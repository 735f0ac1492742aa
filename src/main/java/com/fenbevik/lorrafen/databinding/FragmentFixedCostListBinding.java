/*
 * Binds the fixed-cost list screen. inflate builds R.layout.fragment_fixed_cost_list, and bind
 * finds the toolbar and list under the root and passes them to the constructor. The constructor
 * also stores the list as recyclerView. A missing view ends bind with a NullPointerException that
 * names its id.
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

/** fragment_fixed_cost_list (FixedCostBindingFactory hands bind on to this class). */
public final class FragmentFixedCostListBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom toolbar;
  public final RecyclerView rvListFixedCost;
  /** The list under the name MultiTaskRunnable uses. */
  public final RecyclerView recyclerView;

  public FragmentFixedCostListBinding(ConstraintLayout rootView, ToolbarCustom toolbar, RecyclerView rvListFixedCost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvListFixedCost = rvListFixedCost;
    // The same object as rvListFixedCost, so setting an adapter or scrolling through either field
    // acts on the one list.
    this.recyclerView = rvListFixedCost;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFixedCostListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFixedCostListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. addView below
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fixed_cost_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFixedCostListBinding bind(View rootView) {
    // The toolbar is checked first, so if both views are absent the message names the toolbar. The
    // root must be a ConstraintLayout or the cast throws.
    return new FragmentFixedCostListBinding((ConstraintLayout) rootView,
        need(rootView, R.id.toolbar),
        need(rootView, R.id.rvListFixedCost));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
