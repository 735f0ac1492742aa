/*
 * Holds a list item in one of three layouts. Two are built around a SwipeRevealLayout root. The
 * third is a plain ConstraintLayout form, which bind produces after looking up eight children by
 * resource ID. Each constructor sets layoutType, and the parameter types decide which constructor
 * a call reaches, so the views a caller passes fix the form. getRoot switches on layoutType,
 * returning outerLayout as the swipe root in the first two forms or contentLayout in the plain
 * form.
 */
package app.memo.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class SwipeItemBinding implements ViewBinding {
  // Which layout this binding wraps: 0 and 1 have a SwipeRevealLayout root, 2 a ConstraintLayout root
  public final int layoutType;

  /**
   * This is the root in layout 2. In layouts 0 and 1 it is a separate ConstraintLayout, passed in
   * alongside the swipe root.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Typed as ViewGroup because it is the SwipeRevealLayout root in layouts 0 and 1 but a child
   * ConstraintLayout in layout 2.
   */
  public final ViewGroup outerLayout;

  /**
   * This is a SwipeRevealLayout in layouts 0 and 1 and a ConstraintLayout in layout 2.
   */
  public final ViewGroup innerLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * firstView through fourthView are declared as plain View because their classes differ by
   * layout. In layout 2 all four are TextViews. In layout 0 they are three ImageViews and a
   * RelativeLayout, and in layout 1 three ImageViews and a ConstraintLayout.
   */
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final View fourthView;

  public SwipeItemBinding(ConstraintLayout contentLayout, ConstraintLayout outerLayout,
      ConstraintLayout innerLayout, TextView primaryText, TextView secondaryText,
      TextView firstView, TextView secondView, TextView thirdView, TextView fourthView) {
    this.layoutType = 2;
    this.contentLayout = contentLayout;
    this.outerLayout = outerLayout;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * Looks up eight IDs in order and keeps all eight, treating rootView itself as the
   * ConstraintLayout root, which gives layoutType 2. The first null result makes bind throw
   * NullPointerException naming that ID's resource. rootView must be a ConstraintLayout for the
   * final cast to succeed.
   */
  public static SwipeItemBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves this block with id set to the ID just tried. A full run returns
    // from inside the block instead.
    missingId: {
      id = 2131296776;
      ConstraintLayout outerLayout =
          (ConstraintLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      id = 2131296781;
      ConstraintLayout innerLayout =
          (ConstraintLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131297183;
      TextView primaryText = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297184;
      TextView secondaryText = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131297200;
      TextView firstView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131297201;
      TextView secondView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = 2131297233;
      TextView thirdView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131297234;
      TextView fourthView = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      return new SwipeItemBinding((ConstraintLayout) rootView, outerLayout, innerLayout,
          primaryText, secondaryText, firstView, secondView, thirdView, fourthView);
    }
    // For example, if only the third lookup fails, id is 2131297183 here, the message names that
    // resource, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // The casts hold because the layout 0 and layout 1 constructors only accept a
    // SwipeRevealLayout for outerLayout. In layout 2, outerLayout is an inner view and is not
    // returned.
    switch (layoutType) {
      case 0:
        return (SwipeRevealLayout) outerLayout;
      case 1:
        return (SwipeRevealLayout) outerLayout;
      default:
        return contentLayout;
    }
  }

  /**
   * Layout 0. Its third parameter is an ImageView, while layout 1's is a ConstraintLayout; that
   * difference is how Java picks between the two constructors that take a SwipeRevealLayout first.
   */
  public SwipeItemBinding(SwipeRevealLayout outerLayout, ConstraintLayout contentLayout,
      ImageView firstView, ImageView secondView, ImageView thirdView, RelativeLayout fourthView,
      SwipeRevealLayout innerLayout, TextView primaryText, TextView secondaryText) {
    this.layoutType = 0;
    this.outerLayout = outerLayout;
    this.contentLayout = contentLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Layout 1. Here fourthView comes third in the parameter list, but it is stored in the same
   * field as in layout 0, so callers read it the same way.
   */
  public SwipeItemBinding(SwipeRevealLayout outerLayout, ConstraintLayout contentLayout,
      ConstraintLayout fourthView, ImageView firstView, ImageView secondView, ImageView thirdView,
      SwipeRevealLayout innerLayout, TextView primaryText, TextView secondaryText) {
    this.layoutType = 1;
    this.outerLayout = outerLayout;
    this.contentLayout = contentLayout;
    this.fourthView = fourthView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
