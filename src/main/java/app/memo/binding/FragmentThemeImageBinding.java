/*
 * Binds one theme preview page: a LinearLayout root that holds a single ImageView. inflate creates
 * fragment_theme_image detached, attaches it when asked, and passes it to bind, which returns
 * whatever ThemeImageBindingFactory builds from that root.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.theme.ThemeImageBindingFactory;
import com.fenbevik.lorrafen.R;

/** fragment_theme_image: one theme preview page; bind runs ThemeImageBindingFactory. */
public final class FragmentThemeImageBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView imageView;

  public FragmentThemeImageBinding(LinearLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentThemeImageBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the page is built detached for the caller to add later.
    return inflate(inflater, null, false);
  }

  public static FragmentThemeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentThemeImageBinding bind(View rootView) {
    FragmentThemeImageBinding binding = ThemeImageBindingFactory.INSTANCE.invoke(rootView);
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
