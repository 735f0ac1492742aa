/*
 * Binds one row of the currency list. inflate builds item_currency, and bind requires four child
 * views but keeps only three of them, in fields whose names differ from their ids. The root must
 * be a ConstraintLayout or the cast in bind throws.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;

/** item_currency: one currency row (CurrencyAdapter builds it by hand). */
public final class ItemCurrencyBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView icon;
  public final TextView label;
  public final TextView input;

  public ItemCurrencyBinding(ConstraintLayout rootView, ImageView icon, TextView label, TextView input) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.input = input;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCurrencyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCurrencyBinding bind(View rootView) {
    // This is only a presence check. The view with id view_statusbar must exist in the row or bind
    // throws, but the view itself is not kept.
    need(rootView, R.id.view_statusbar);
    // Id-to-field mapping: icon_check goes to icon, tv_currency_code to label and tv_currency_name
    // to input. label and input are both TextViews, so their order here must match the
    // constructor.
    return new ItemCurrencyBinding((ConstraintLayout) rootView,
        need(rootView, R.id.icon_check),
        need(rootView, R.id.tv_currency_code),
        need(rootView, R.id.tv_currency_name));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
