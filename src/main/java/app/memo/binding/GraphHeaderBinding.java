/*
 * Binds the period header used by several screens and exposes its arrows and texts under each
 * screen's names. bind looks up the views itself and fills missing text views from fallbacks. It
 * fails only when an arrow, the content row or every title text is absent. Both constructors end
 * up in the six-argument one, which derives the alias fields, so the aliases always match their
 * source fields.
 */
package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/**
 * The period header (graph_header, layout_graph_header): previous and next arrows around the
 * period's texts. The calendar and input screens name the arrows ivPrevious/ivNext and the texts
 * monthText/yearText; the report screens name the arrows left/prev and right/next and the text
 * title (also yearText). Each pair is one view.
 */
public final class GraphHeaderBinding implements ViewBinding {
  public final View rootView;
  public final ImageView ivNext;
  public final ImageView ivPrevious;
  public final LinearLayout llContent;
  public final TextView monthText;
  public final TextView yearText;
  public final ImageView left;
  public final ImageView prev;
  public final ImageView right;
  public final ImageView next;
  public final TextView title;

  public GraphHeaderBinding(View rootView, ImageView ivNext, ImageView ivPrevious, LinearLayout llContent,
      TextView monthText, TextView yearText) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llContent = llContent;
    this.monthText = monthText;
    this.yearText = yearText;
    this.left = ivPrevious;
    this.prev = ivPrevious;
    this.right = ivNext;
    this.next = ivNext;
    this.title = monthText;
  }

  /**
   * Entry point with report-screen names: the one title fills both monthText and yearText. The
   * arrows are passed on as next then prev, to match the main constructor's order, which puts
   * ivNext first.
   */
  public GraphHeaderBinding(View rootView, ImageView prev, ImageView next, LinearLayout llContent, TextView title) {
    this(rootView, next, prev, llContent, title, title);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GraphHeaderBinding bind(View rootView) {
    ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
    ImageView ivPrevious = ViewBindings.findChildViewById(rootView, R.id.ivPrevious);
    LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    TextView monthText = ViewBindings.findChildViewById(rootView, R.id.monthText);
    TextView yearText = ViewBindings.findChildViewById(rootView, R.id.yearText);
    // Fallback chain: a header with only tvTitle ends up with monthText = yearText = tvTitle. A
    // header with monthText but no yearText shows both through monthText.
    if (monthText == null) {
      monthText = tvTitle;
    }
    if (yearText == null) {
      yearText = monthText;
    }
    // yearText is not checked here, because after the fallback it can be null only when monthText
    // is, and that case already throws.
    if (ivNext == null || ivPrevious == null || llContent == null || monthText == null) {
      throw new NullPointerException("Missing required view in the period header");
    }
    return new GraphHeaderBinding(rootView, ivNext, ivPrevious, llContent, monthText, yearText);
  }
}
