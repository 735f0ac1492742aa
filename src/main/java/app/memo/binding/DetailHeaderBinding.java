/*
 * Wraps a detail header built on a ConstraintLayout, with an inner layout, an image, and date,
 * detail, note and price text views. An instance comes either from the constructor or from bind.
 * bind finds each child by resource ID under a given root and throws if any required view is
 * absent. getRoot returns the root that was stored.
 */
package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class DetailHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final ImageView imageView;

  public final TextView dateView;

  public final TextView detailView;

  public final TextView noteView;

  public final TextView priceView;

  public DetailHeaderBinding(ConstraintLayout rootView, ConstraintLayout layout,
      ImageView imageView, TextView dateView, TextView detailView, TextView noteView,
      TextView priceView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.dateView = dateView;
    this.detailView = detailView;
    this.noteView = noteView;
    this.priceView = priceView;
  }

  /**
   * Looks up eight IDs in a fixed order under rootView. Six of the views become fields, and two
   * only have to exist. rootView must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException.
   */
  public static DetailHeaderBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view was missing. A successful run returns from
    // inside the block and never reaches that code.
    missingId: {
      id = 2131296503;
      ConstraintLayout layout = (ConstraintLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // This ConstraintLayout, and the TextView looked up later with ID 2131297208, are checked
      // but not kept, so a layout without either one still makes bind throw.
      id = 2131296506;
      if ((ConstraintLayout) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131296704;
      ImageView imageView = (ImageView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297181;
      TextView dateView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131297208;
      if ((TextView) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131297232;
      TextView detailView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131297235;
      TextView noteView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = 2131297248;
      TextView priceView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new DetailHeaderBinding((ConstraintLayout) rootView, layout, imageView, dateView,
          detailView, noteView, priceView);
    }
    // For example, if the image lookup returns null, id is 2131296704 here and the message carries
    // that ID's resource name. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
