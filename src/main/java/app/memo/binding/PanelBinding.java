/*
 * Holds a panel with a sub label and two value text views. The panel is a ConstraintLayout kept in
 * a field separate from the root. The constructor stores all five references, and getRoot returns
 * rootView, not panel.
 */
package app.memo.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout panel;

  public final TextView sub;

  public final TextView value1;

  public final TextView value2;

  public PanelBinding(ConstraintLayout rootView, ConstraintLayout panel,
                      TextView sub, TextView value1,
                      TextView value2) {
    this.rootView = rootView;
    this.panel = panel;
    this.sub = sub;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
