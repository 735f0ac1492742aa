package app.memo.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Several one-view rows share this class (a text label, a colour swatch, an icon, a radio
 * button); layoutType says which, view is that row's single bound view and root its layout.
 */
public final class DialogBinding implements ViewBinding {
  public final int layoutType;

  public final View view;

  public final ViewGroup root;

  public DialogBinding(int layoutType, View view, ViewGroup root) {
    this.layoutType = layoutType;
    this.view = view;
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
