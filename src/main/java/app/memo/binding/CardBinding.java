package app.memo.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two layouts of identical shape share this class. layoutType is stored as given, and both
 * branches of getRoot return rootView, so any value works.
 */
public final class CardBinding implements ViewBinding {
  // Which layout this binding wraps; both share the same shape
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final TextView textView;

  public CardBinding(ConstraintLayout rootView, TextView textView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /** The weekday header cell reads its text view as caption (the id of the card layout). */
  public TextView getCaption() {
    return textView;
  }
}
