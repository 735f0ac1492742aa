/*
 * Holds a RecyclerView and a FrameLayout named frame under a FrameLayout root. The constructor
 * stores all three references, and getRoot returns the root rather than frame.
 */
package app.memo.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout frame;

  public final RecyclerView list;

  public FrameListBinding(FrameLayout rootView, FrameLayout frame, RecyclerView list) {
    this.rootView = rootView;
    this.frame = frame;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
