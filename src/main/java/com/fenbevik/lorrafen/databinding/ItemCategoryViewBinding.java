/*
 * Binds item_category_view to a holder of its root ConstraintLayout and six children: an
 * ImageView, three TextViews and two plain Views. inflate builds the view tree unattached and
 * passes its root to bind. bind looks each child up by id in a fixed order, then either returns
 * the filled holder or throws for the first child it cannot find.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class ItemCategoryViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView photo;
  public final TextView subtitleView;
  public final TextView titleView;
  public final TextView valueView;
  public final View header;
  public final View detailView;

  public ItemCategoryViewBinding(ConstraintLayout rootView, ImageView photo, TextView subtitleView, TextView titleView, TextView valueView, View header, View detailView) {
    this.rootView = rootView;
    this.photo = photo;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.header = header;
    this.detailView = detailView;
  }

  public static ItemCategoryViewBinding bind(View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several views are missing. With
    // both header and detailView absent, only header is named.
    missingId: {
      id = com.fenbevik.lorrafen.R.id.photo;
      ImageView photo = (ImageView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (photo == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.subtitleView;
      TextView subtitleView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.titleView;
      TextView titleView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.valueView;
      TextView valueView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (valueView == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.header;
      // header and detailView are kept as plain Views, so any view type carrying these ids is
      // accepted.
      View header = (View) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.detailView;
      View detailView = (View) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      // This is reached only after all six children were found.
      return new ItemCategoryViewBinding((ConstraintLayout) rootView, photo, subtitleView, titleView, valueView, header, detailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCategoryViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, which bind needs, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(com.fenbevik.lorrafen.R.layout.item_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
