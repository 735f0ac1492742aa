/*
 * Holds the views of the main screen's layout: a ConstraintLayout root, a tab strip, a background
 * view and a pager whose swiping can be locked. inflate builds the view tree and passes it to
 * bind. bind leaves every lookup to FragmentMainBinder and returns what that binder produces, and
 * getRoot hands back the root stored in that binding.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.SwipeLockableViewPager;
import com.google.android.material.tabs.TabLayout;

import app.main.FragmentMainBinder;
import com.fenbevik.lorrafen.R;

/**
 * fragment_main: the tab bar (tabLayout), the line above it (view) and the page pager (viewpager2).
 */
public final class FragmentMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TabLayout tlTabs;

  public final View viewBackground;

  public final SwipeLockableViewPager viewPager;

  public FragmentMainBinding(ConstraintLayout rootView, TabLayout tlTabs, View viewBackground,
      SwipeLockableViewPager viewPager) {
    this.rootView = rootView;
    this.tlTabs = tlTabs;
    this.viewBackground = viewBackground;
    this.viewPager = viewPager;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params. Attaching happens below and only on request, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainBinding bind(View view) {
    return FragmentMainBinder.INSTANCE.invoke(view);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
