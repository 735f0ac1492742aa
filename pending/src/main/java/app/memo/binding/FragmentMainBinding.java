package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.main.FragmentMainBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.SwipeLockableViewPager;
import com.google.android.material.tabs.TabLayout;

/** fragment_main: the tab bar over the swipe-lockable pager; bind runs FragmentMainBinder. */
public final class FragmentMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TabLayout tlTabs;
  public final View viewBackground;
  public final SwipeLockableViewPager viewPager;

  public FragmentMainBinding(ConstraintLayout rootView, TabLayout tlTabs, View viewBackground, SwipeLockableViewPager viewPager) {
    this.rootView = rootView;
    this.tlTabs = tlTabs;
    this.viewBackground = viewBackground;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainBinding bind(View rootView) {
    FragmentMainBinding binding = FragmentMainBinder.INSTANCE.invoke(rootView);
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
