/*
 * Binds the category-by-year screen, made of a toolbar over a year pager. inflate builds
 * R.layout.fragment_category_year and hands the root to bind. bind returns the binding that
 * BindCategoryYear.INSTANCE.bind builds, which exposes both views through final fields.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.report.categoryyear.BindCategoryYear;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_category_year: toolbar over the year pager; bind runs BindCategoryYear. */
public final class FragmentCategoryYearBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ToolbarCustom toolbar;
  public final ViewPager pager;

  /**
   * Accepts the views as given with no null checks, so it relies on its caller to have found them.
   */
  public FragmentCategoryYearBinding(ConstraintLayout rootView, ToolbarCustom toolbar, ViewPager pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCategoryYearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCategoryYearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true, addView attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCategoryYearBinding bind(View rootView) {
    // No lookups happen in this method. Missing views are reported, if at all, by
    // BindCategoryYear.
    FragmentCategoryYearBinding binding = BindCategoryYear.INSTANCE.bind(rootView);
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
