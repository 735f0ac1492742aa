/*
 * Holds the category list's recycler view and toolbar under a ConstraintLayout root. Both inflate
 * overloads end in bind, so every binding made through them comes from the factory.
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
import ui.category.ListCategoryBindingFactory;

/** fragment_list_category: bind runs ListCategoryBindingFactory. */
public final class FragmentListCategoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final RecyclerView rvListCategory;
  public final ToolbarCustom tbListCategory;

  public FragmentListCategoryBinding(ConstraintLayout rootView, RecyclerView rvListCategory, ToolbarCustom tbListCategory) {
    this.rootView = rootView;
    this.rvListCategory = rvListCategory;
    this.tbListCategory = tbListCategory;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentListCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating with attachToRoot false, because attaching
   * during inflate would return parent instead of the layout root that bind needs. Passing true
   * requires a non-null parent, since addView is called on it.
   */
  public static FragmentListCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentListCategoryBinding bind(View rootView) {
    FragmentListCategoryBinding binding = ListCategoryBindingFactory.instance.invoke(rootView);
    return binding;
  }

  /**
   * Finds a child by id and throws a NullPointerException carrying the id's resource name when no
   * such child exists, so a missing view is reported by name instead of as a bare null.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
