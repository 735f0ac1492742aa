/*
 * Wraps one memo list row whose root is a SwipeRevealLayout and exposes its child views as fields.
 * bind looks up each required child by id, in a fixed order, inside a labelled block. The first
 * lookup that returns null breaks out of the block, and the id at that point is turned into its
 * resource name for the thrown exception. When every child is found, the root is cast and passed
 * with the children to the constructor.
 */
package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Binding of swipe_item as the memo list names its views: the SwipeRevealLayout root (swipeLayout,
 * and swipeContent for its open/close), the row content (rightPanel), the body (clBody) with the
 * title, the two icons, the remove circle and the revealed remove button.
 */
public final class MemoItemBinding implements ViewBinding {
  public final SwipeRevealLayout swipeLayout;

  public final SwipeRevealLayout swipeContent;

  public final ConstraintLayout rightPanel;

  public final RelativeLayout clBody;

  public final ImageView iconA;

  public final ImageView iconB;

  public final ImageView ivRemoveCircle;

  public final TextView title;

  public final TextView tvRemove;

  public MemoItemBinding(SwipeRevealLayout swipeLayout, ConstraintLayout rightPanel,
      RelativeLayout clBody, ImageView iconA, ImageView iconB, ImageView ivRemoveCircle,
      TextView title, TextView tvRemove) {
    this.swipeLayout = swipeLayout;
    // swipeContent is not a separate view: both fields point at the root, so opening or closing
    // through either acts on the same layout.
    this.swipeContent = swipeLayout;
    this.rightPanel = rightPanel;
    this.clBody = clBody;
    this.iconA = iconA;
    this.iconB = iconB;
    this.ivRemoveCircle = ivRemoveCircle;
    this.title = title;
    this.tvRemove = tvRemove;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return swipeLayout;
  }

  /** Binds a swipe_item tree; the exception names the first id not found. */
  public static MemoItemBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id holds exactly the id that was not
    // found. For example, if the clBody lookup fails, id is that lookup's id and not rightPanel's.
    missingId: {
      id = 2131296503;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = 2131296972;
      RelativeLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }
      id = 2131296704;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }
      id = 2131296728;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }
      id = 2131296730;
      ImageView ivRemoveCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCircle == null) {
        break missingId;
      }
      id = 2131297243;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = 2131297266;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }
      // The root itself must be a SwipeRevealLayout. Any other view type fails this cast with a
      // ClassCastException instead of the missing-view message.
      return new MemoItemBinding((SwipeRevealLayout) rootView, rightPanel, clBody, iconA, iconB,
          ivRemoveCircle, title, tvRemove);
    }
    // Reached only through break missingId, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
