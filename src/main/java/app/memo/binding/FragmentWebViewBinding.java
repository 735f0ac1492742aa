/*
 * Binds the web page screen: a ConstraintLayout root holding two inner ConstraintLayouts, four
 * ImageViews, three TextViews and a WebView. inflate builds fragment_web_view, and bind leaves the
 * lookups to WebViewBindingFunction and returns its binding unchanged. The constructor stores its
 * eleven arguments by position into final fields.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.settings.WebViewBindingFunction;
import com.fenbevik.lorrafen.R;

/** fragment_web_view: bind runs WebViewBindingFunction (fields in its order, named as WebViewFragment reads them). */
public final class FragmentWebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clWebView;
  public final ConstraintLayout clWebViewBottom;
  public final ImageView ivBack;
  public final ImageView ivForward;
  public final ImageView ivRefresh;
  public final ImageView ivBackToolBar;
  public final TextView tvTitle;
  public final TextView tvContactUs;
  public final TextView tvDone;
  public final WebView webView;

  /**
   * The four ImageView slots and the three TextView slots share types, so only position tells
   * ivBack from ivBackToolBar or tvTitle from tvDone. Reordering these parameters without changing
   * the caller still compiles but swaps the views.
   */
  public FragmentWebViewBinding(ConstraintLayout rootView, ConstraintLayout clWebView, ConstraintLayout clWebViewBottom, ImageView ivBack, ImageView ivForward, ImageView ivRefresh, ImageView ivBackToolBar, TextView tvTitle, TextView tvContactUs, TextView tvDone, WebView webView) {
    this.rootView = rootView;
    this.clWebView = clWebView;
    this.clWebViewBottom = clWebViewBottom;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivRefresh = ivRefresh;
    this.ivBackToolBar = ivBackToolBar;
    this.tvTitle = tvTitle;
    this.tvContactUs = tvContactUs;
    this.tvDone = tvDone;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added to the parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebViewBinding bind(View rootView) {
    FragmentWebViewBinding binding = WebViewBindingFunction.INSTANCE.invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
