/*
 * Holds a RecyclerView and a toolbar under a ConstraintLayout root. The constructor stores the
 * three references, and getRoot returns the root. ListToolbarBinding and ToolbarRecyclerBinding
 * have the same fields and types.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class SecondaryListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public final ToolbarCustom toolbar;

  public SecondaryListBinding(ConstraintLayout rootView, RecyclerView list,
      ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
