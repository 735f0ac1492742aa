/*
 * Builds the theme color settings binding: both inflate overloads end in bind, which returns
 * whatever ThemeColorSettingBindingFactory.INSTANCE builds from the inflated root. The constructor
 * stores its eleven arguments in final fields in parameter order, so each argument the factory
 * passes lands in the field at the same position.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.ui.theme.ThemeColorSettingBindingFactory;
import com.fenbevik.lorrafen.R;

/** fragment_theme_color_setting: bind runs ThemeColorSettingBindingFactory; the fields keep the one-letter names ThemeSettingFragment reads (a is the root). */
public final class FragmentThemeColorSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout b;
  public final CardView c;
  public final ImageView d;
  public final ImageView e;
  public final ImageView f;
  public final LinearLayout g;
  public final TextView h;
  public final TextView i;
  public final View j;
  public final ViewPager k;

  /**
   * Several parameters share a type: three are ImageView and two are TextView. Java's type checks
   * cannot catch a swapped pair, so the parameter order is the only link between a view and its
   * field.
   */
  public FragmentThemeColorSettingBinding(ConstraintLayout rootView, ConstraintLayout b, CardView c, ImageView d, ImageView e, ImageView f, LinearLayout g, TextView h, TextView i, View j, ViewPager k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentThemeColorSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentThemeColorSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root bind needs rather than parent.
    // A true attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_color_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentThemeColorSettingBinding bind(View rootView) {
    FragmentThemeColorSettingBinding binding = ThemeColorSettingBindingFactory.INSTANCE.invoke(rootView);
    return binding;
  }

  /**
   * Throws a NullPointerException carrying the id's resource name when no child has that id;
   * otherwise it returns the view cast to the caller's expected type.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
