package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.R;

/**
 * layout_graph_header: a year (or period) title between a previous and a next arrow. The screens
 * name the arrows left/prev and right/next and the title title/yearText; each pair is one view.
 */
public final class GraphHeaderBinding implements ViewBinding {
  public final View rootView;
  public final ImageView left;
  public final ImageView prev;
  public final ImageView right;
  public final ImageView next;
  public final LinearLayout llContent;
  public final TextView title;
  public final TextView yearText;

  public GraphHeaderBinding(View rootView, ImageView prev, ImageView next, LinearLayout llContent, TextView title) {
    this.rootView = rootView;
    this.left = prev;
    this.prev = prev;
    this.right = next;
    this.next = next;
    this.llContent = llContent;
    this.title = title;
    this.yearText = title;
  }

  public static GraphHeaderBinding bind(View rootView) {
    int[] ids = {R.id.ivPrevious, R.id.ivNext, R.id.llContent, R.id.tvTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new GraphHeaderBinding(rootView, (ImageView) views[0], (ImageView) views[1], (LinearLayout) views[2], (TextView) views[3]);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
