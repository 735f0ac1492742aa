/*
 * Holds an item row with an icon and two text views in a LinearLayout. The constructor only stores
 * references and does not check them for null, so a null argument leaves a null field.
 */
package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconView;

  public final TextView text;

  public final TextView text2;

  public ItemInfoBinding(LinearLayout rootView, ImageView iconView,
      TextView text, TextView text2) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
