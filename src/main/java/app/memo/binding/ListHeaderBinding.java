/*
 * Holds a list header in one of two layouts that both have a ConstraintLayout root, with header
 * content, a body view, and title and value text. The GridLayout constructor marks layout 0 and
 * keeps a nested SummaryBinding as the header. The LinearLayout constructor marks layout 1, and it
 * is the one bind uses after finding each child by resource ID.
 */
package app.memo.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class ListHeaderBinding implements ViewBinding {
  // Which layout this binding wraps; both have a ConstraintLayout root
  public final int layoutType;

  public final ConstraintLayout rootView;

  /**
   * Declared as Object because it holds either a SummaryBinding, which is not a view, or a
   * LinearLayout. Check layoutType before casting.
   */
  public final Object headerContent;

  /**
   * This is a GridLayout in layout 0 and a TextView in layout 1.
   */
  public final View bodyView;

  public final TextView titleText;

  public final TextView valueText;

  public ListHeaderBinding(ConstraintLayout rootView, SummaryBinding headerContent,
      GridLayout bodyView, TextView titleText, TextView valueText) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.headerContent = headerContent;
    this.bodyView = bodyView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Looks up eight IDs in order under rootView and throws NullPointerException naming the first
   * one that is missing. Four results are kept, and the other four only have to exist. rootView
   * must be a ConstraintLayout for the final cast to succeed.
   */
  public static ListHeaderBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block with id set to the failing ID, which the code below
    // turns into a resource name for the message.
    missingId: {
      id = 2131296784;
      LinearLayout headerContent = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = 2131296800;
      if ((LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131297186;
      TextView titleText = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297217;
      TextView valueText = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297229;
      TextView bodyView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = 2131297231;
      if ((TextView) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131297233;
      if ((TextView) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131297234;
      if ((TextView) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      // The arguments follow the parameter order of the layout 1 constructor, so a bound header
      // always has layoutType 1 and a LinearLayout as headerContent.
      return new ListHeaderBinding((ConstraintLayout) rootView, headerContent, titleText,
          valueText, bodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Both branches return the same root, so layoutType makes no difference here.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public ListHeaderBinding(ConstraintLayout rootView, LinearLayout headerContent,
      TextView titleText, TextView valueText, TextView bodyView) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.headerContent = headerContent;
    this.titleText = titleText;
    this.valueText = valueText;
    this.bodyView = bodyView;
  }
}
