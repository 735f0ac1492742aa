/*
 * Wraps the inflated about screen. inflate builds the view tree from
 * R.layout.fragment_app_information and passes the root to bind. bind looks up the toolbar and
 * four setting rows under that root and stores them in final fields. If a view is absent, bind
 * throws a NullPointerException that names the first missing id.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_app_information: the about rows (AppInformationBinder hands bind on to this class). */
public final class FragmentAppInformationBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ToolbarCustom toolbar;
  public final CustomItemSetting cisLayoutPolicy;
  public final CustomItemSetting cisLayoutReview;
  public final CustomItemSetting cisLayoutShareApp;
  public final CustomItemSetting cisLayoutTerms;

  public FragmentAppInformationBinding(LinearLayout rootView, ToolbarCustom toolbar, CustomItemSetting cisLayoutPolicy, CustomItemSetting cisLayoutReview, CustomItemSetting cisLayoutShareApp, CustomItemSetting cisLayoutTerms) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cisLayoutPolicy = cisLayoutPolicy;
    this.cisLayoutReview = cisLayoutReview;
    this.cisLayoutShareApp = cisLayoutShareApp;
    this.cisLayoutTerms = cisLayoutTerms;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAppInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppInformationBinding bind(View rootView) {
    // Java evaluates arguments left to right, so the toolbar is checked first and the first absent
    // view is the one reported. The root cast expects the layout's top element to be a
    // LinearLayout and throws ClassCastException otherwise.
    return new FragmentAppInformationBinding((LinearLayout) rootView,
        need(rootView, R.id.toolbar),
        need(rootView, R.id.cisLayoutPolicy),
        need(rootView, R.id.cisLayoutReview),
        need(rootView, R.id.cisLayoutShareApp),
        need(rootView, R.id.cisLayoutTerms));
  }

  /**
   * The generic return lets each call site infer its field's view type. The unchecked result is
   * cast where it is passed on, so a view of the wrong type fails with ClassCastException there.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
