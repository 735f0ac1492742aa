package app.memo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/** The period header: previous and next arrows around the month and year (or range) texts. */
public final class GraphHeaderBinding implements ViewBinding {
  public final View rootView;
  public final ImageView ivNext;
  public final ImageView ivPrevious;
  public final LinearLayout llContent;
  public final TextView monthText;
  public final TextView yearText;

  public GraphHeaderBinding(View rootView, ImageView ivNext, ImageView ivPrevious, LinearLayout llContent,
      TextView monthText, TextView yearText) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llContent = llContent;
    this.monthText = monthText;
    this.yearText = yearText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GraphHeaderBinding bind(View rootView) {
    ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
    ImageView ivPrevious = ViewBindings.findChildViewById(rootView, R.id.ivPrevious);
    LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
    TextView monthText = ViewBindings.findChildViewById(rootView, R.id.monthText);
    TextView yearText = ViewBindings.findChildViewById(rootView, R.id.yearText);
    if (ivNext == null || ivPrevious == null || llContent == null || monthText == null || yearText == null) {
      throw new NullPointerException("Missing required view in the period header");
    }
    return new GraphHeaderBinding(rootView, ivNext, ivPrevious, llContent, monthText, yearText);
  }
}
