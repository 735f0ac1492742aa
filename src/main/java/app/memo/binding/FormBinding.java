/*
 * Holds a form row inside a LinearLayout: an EditText for the amount, a category Spinner, label
 * and price text views, and a divider view. All references come from the constructor and are
 * stored unchanged, and getRoot returns the LinearLayout root.
 */
package app.memo.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText amountView;

  public final Spinner categoryView;

  public final TextView labelView;

  public final TextView priceView;

  public final View divider;

  public FormBinding(LinearLayout rootView, EditText amountView, Spinner categoryView,
      TextView labelView, TextView priceView, View divider) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.categoryView = categoryView;
    this.labelView = labelView;
    this.priceView = priceView;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
