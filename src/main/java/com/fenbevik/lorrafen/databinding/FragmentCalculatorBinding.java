/*
 * Binds the calculator's anchor view and keypad group under a root of any view type. bind is the
 * only factory and there is no inflate, so the caller must inflate the layout first.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/** Binding of fragment_calculator: the keypad (keys carry their meaning in their tag) and its anchor. */
public final class FragmentCalculatorBinding implements ViewBinding {
  public final View rootView;
  public final View anchor;
  public final ViewGroup keypad;

  public FragmentCalculatorBinding(View rootView, View anchor, ViewGroup keypad) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.keypad = keypad;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentCalculatorBinding bind(View rootView) {
    View anchor = ViewBindings.findChildViewById(rootView, R.id.calculatorAnchor);
    // Assigning to ViewGroup casts the found view, so if the keypad id is on a view that is not a
    // group, this throws ClassCastException.
    ViewGroup keypad = ViewBindings.findChildViewById(rootView, R.id.calculatorKeypad);
    // Both lookups run before one combined check, so the message does not say which view was
    // absent. The root is stored without a cast.
    if (anchor == null || keypad == null) {
      throw new NullPointerException("Missing required view in fragment_calculator");
    }
    return new FragmentCalculatorBinding(rootView, anchor, keypad);
  }
}
