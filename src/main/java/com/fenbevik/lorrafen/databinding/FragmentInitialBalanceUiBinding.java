/*
 * Turns the initial balance layout into a binding: inflate reads the layout, and bind looks up the
 * toolbar, the amount field and the currency label by id. Each lookup goes through need, which
 * throws on a missing view, so a binding returned by bind never holds a null view.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_initial_balance_ui: the initial balance entry. */
public final class FragmentInitialBalanceUiBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ToolbarCustom toolbar;
  public final EditText etInitialBalance;
  public final TextView tvCurrency;

  public FragmentInitialBalanceUiBinding(LinearLayout rootView, ToolbarCustom toolbar, EditText etInitialBalance, TextView tvCurrency) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etInitialBalance = etInitialBalance;
    this.tvCurrency = tvCurrency;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInitialBalanceUiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInitialBalanceUiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params but
    // still returns the layout's own root rather than parent. The optional addView then attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_initial_balance_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInitialBalanceUiBinding bind(View rootView) {
    // The root is cast to LinearLayout, so any other root type throws ClassCastException. The
    // lookups run in argument order, so the first missing id is the one reported.
    return new FragmentInitialBalanceUiBinding((LinearLayout) rootView,
        need(rootView, R.id.toolbar),
        need(rootView, R.id.etInitialBalance),
        need(rootView, R.id.tvCurrency));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
