/*
 * Binds the currency screen's toolbar and list. inflate builds R.layout.fragment_currency and
 * passes the root to bind. bind gets a bind function from CurrencyBindingFunction's companion and
 * applies it to the root, so that function decides which lookups and checks happen.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.currency.ui.CurrencyBindingFunction;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_currency: the currency list; bind runs CurrencyBindingFunction. */
public final class FragmentCurrencyBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final RecyclerView rvCurrency;
  public final ToolbarCustom toolbar;

  /**
   * The list comes before the toolbar in the parameter order, unlike the other bindings here, so
   * callers must match it.
   */
  public FragmentCurrencyBinding(ConstraintLayout rootView, RecyclerView rvCurrency, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.rvCurrency = rvCurrency;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCurrencyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only gives layout params. addView below attaches,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCurrencyBinding bind(View rootView) {
    // The function is fetched from the companion on every bind call, so whatever getBindFunction
    // returns at that moment is the one used.
    FragmentCurrencyBinding binding = CurrencyBindingFunction.Companion.getBindFunction().invoke(rootView);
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
