/*
 * Holds the add-category screen's views: the name field, the icon and color lists, the toolbar and
 * the icon title, with a ConstraintLayout root. inflate creates the layout unattached, adds it to
 * the parent when asked, and passes the root to bind, which leaves all id lookups and the
 * construction to AddCategoryBindingFactory's shared instance.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;
import ui.category.AddCategoryBindingFactory;

/** fragment_add_category: bind runs AddCategoryBindingFactory. */
public final class FragmentAddCategoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final EditText etCategoryName;
  public final RecyclerView rvCategoryIcon;
  public final RecyclerView rvColor;
  public final ToolbarCustom tbAddCategory;
  public final TextView tvIconTitle;

  /**
   * The constructor only stores the views and checks none of them, so any check for a missing view
   * happens in whatever builds the binding.
   */
  public FragmentAddCategoryBinding(ConstraintLayout rootView, EditText etCategoryName, RecyclerView rvCategoryIcon, RecyclerView rvColor, ToolbarCustom tbAddCategory, TextView tvIconTitle) {
    this.rootView = rootView;
    this.etCategoryName = etCategoryName;
    this.rvCategoryIcon = rvCategoryIcon;
    this.rvColor = rvColor;
    this.tbAddCategory = tbAddCategory;
    this.tvIconTitle = tvIconTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAddCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root, not the parent, reaches bind; addView then
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_add_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddCategoryBinding bind(View rootView) {
    FragmentAddCategoryBinding binding = AddCategoryBindingFactory.instance.invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
