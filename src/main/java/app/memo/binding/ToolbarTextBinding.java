/*
 * Holds a toolbar and two title text views under a LinearLayout root. The titles are fields of
 * their own, separate from the toolbar field. The constructor stores each reference, and getRoot
 * returns the LinearLayout.
 */
package app.memo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class ToolbarTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarCustom toolbar;

  public final TextView toolbarTitle;

  public final TextView toolbarTitle1;

  public ToolbarTextBinding(LinearLayout rootView, ToolbarCustom toolbar,
      TextView toolbarTitle, TextView toolbarTitle1) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle1 = toolbarTitle1;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
