/*
 * Wraps either of two summary layouts. One has a ConstraintLayout root with title and content
 * text; the other has a LinearLayout root with a title and a RecyclerView. bind builds the first
 * from an existing view, and inflate builds the second from a fresh inflation. Both find children
 * by resource ID and throw NullPointerException naming the first missing one. layoutType records
 * which form was built, and getRoot casts according to it.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class SummaryItemBinding implements ViewBinding {
  // Which layout this binding wraps: 0 has a ConstraintLayout root, 1 a LinearLayout root
  public final int layoutType;

  public final ViewGroup rootView;

  /**
   * This is a TextView in layout 0 and a RecyclerView in layout 1.
   */
  public final View content;

  public final TextView title;

  public SummaryItemBinding(LinearLayout rootView, RecyclerView content, TextView title) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  /**
   * Requires an ImageView that is checked but not stored, then builds layout 0. rootView must be a
   * ConstraintLayout, or the cast throws ClassCastException.
   */
  public static SummaryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296700;
      if ((ImageView) CalendarUtil.findViewByIdRecursive(rootView, id) == null) {
        break missingId;
      }

      id = 2131297181;
      TextView title = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297240;
      TextView content = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new SummaryItemBinding((ConstraintLayout) rootView, title, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SummaryItemBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot set to false, so the returned root is not
    // attached to any hierarchy and gets no layout params from a parent.
    View root = inflater.inflate(2131492984, null, false);
    int id;
    missingId: {
      id = 2131296987;
      RecyclerView list = (RecyclerView) CalendarUtil.findViewByIdRecursive(root, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297292;
      TextView title = (TextView) CalendarUtil.findViewByIdRecursive(root, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout constructor sets layoutType 1, so the object from inflate always answers
      // getRoot through the LinearLayout branch.
      return new SummaryItemBinding((LinearLayout) root, list, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // The constructors keep these casts valid: only type 0 takes a ConstraintLayout root, and only
    // type 1 takes a LinearLayout root.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  public SummaryItemBinding(ConstraintLayout rootView, TextView title, TextView content) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.title = title;
    this.content = content;
  }
}
