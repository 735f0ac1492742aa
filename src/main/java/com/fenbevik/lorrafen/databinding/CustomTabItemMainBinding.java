/*
 * Holds the views of one main-screen bottom tab (its icon and its label) and the layout's root;
 * inflate creates the layout unattached, adds it to the parent when asked, then passes the root to
 * bind, which builds the binding.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.TabItemMainBinder;
import com.fenbevik.lorrafen.R;

/**
 * Binding of layout_item_tab, one bottom tab of the main screen. bind runs TabItemMainBinder's lookups.
 */
public final class CustomTabItemMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imageTabItemIcon;

  public final TextView textTabItemLabel;

  public CustomTabItemMainBinding(LinearLayout rootView, ImageView imageTabItemIcon, TextView textTabItemLabel) {
    this.rootView = rootView;
    this.imageTabItemIcon = imageTabItemIcon;
    this.textTabItemLabel = textTabItemLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is created unattached, and the caller adds it wherever the tab
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the tab item
    // itself, not the parent that inflate returns when attaching, so bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemMainBinding bind(@NonNull View rootView) {
    return TabItemMainBinder.INSTANCE.invoke(rootView);
  }
}
