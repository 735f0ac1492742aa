/*
 * Holds one of four dialog row layouts behind a single type: a root, a content view, an icon view
 * and a text view. The icon and text views are each exposed under two names. Each constructor
 * fixes layoutType, and the types of its parameters decide which constructor a call reaches.
 * getRoot uses layoutType to cast the root back to its concrete class.
 */
package app.memo.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditDialogBinding implements ViewBinding {
  // Which layout this binding wraps: 0 to 2 have a ConstraintLayout root, 3 a LinearLayoutCompat root
  public final int layoutType;

  /**
   * Typed as ViewGroup because the root is a ConstraintLayout or a LinearLayoutCompat, depending
   * on the constructor.
   */
  public final ViewGroup rootView;

  /**
   * This is an EditText, a TextView or a ConstraintLayout depending on the layout, so cast it with
   * layoutType in mind.
   */
  public final View contentView;

  public final View iconView;

  public final TextView textView;

  /** textView and iconView under the names AmountTextWatcher reads. */
  public final TextView label;

  public final View icon;

  /**
   * Layout type 3. icon and iconView receive the same button, and label and textView receive the
   * same subtitle view; every constructor keeps these pairs identical.
   */
  public EditDialogBinding(LinearLayoutCompat rootView, EditText editText,
      ImageView showPasswordBtn, TextView subInvalidTextView, TextView subTitleTextView,
      TextView titleTextView) {
    this.layoutType = 3;
    this.rootView = rootView;
    this.contentView = editText;
    this.iconView = showPasswordBtn;
    this.icon = showPasswordBtn;
    this.textView = subTitleTextView;
    this.label = subTitleTextView;
  }

  @Override
  public final View getRoot() {
    // Each cast matches the root type that its constructor accepts, so a cast cannot fail while
    // layoutType is only set by these constructors.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayoutCompat) rootView;
    }
  }

  public EditDialogBinding(ConstraintLayout rootView, ImageView iconView, TextView textView,
      TextView contentView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.iconView = iconView;
    this.icon = iconView;
    this.textView = textView;
    this.label = textView;
    this.contentView = contentView;
  }

  /**
   * The three ConstraintLayout constructors differ in their second parameter: an ImageView selects
   * type 1, a TextView selects type 2 and a ConstraintLayout selects type 0. In type 2, iconView
   * is a TextView.
   */
  public EditDialogBinding(ConstraintLayout rootView, TextView textView, TextView contentView,
      TextView iconView) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.textView = textView;
    this.label = textView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.icon = iconView;
  }

  public EditDialogBinding(ConstraintLayout rootView, ConstraintLayout contentView,
      ImageView iconView, TextView textView) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.icon = iconView;
    this.textView = textView;
    this.label = textView;
  }
}
