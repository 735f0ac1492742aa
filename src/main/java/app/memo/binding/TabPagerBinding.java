/*
 * Holds a toolbar and a ViewPager under a ConstraintLayout root. The constructor stores the three
 * references, and getRoot returns the root. The fields have the same names and types as
 * PagerBinding's.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class TabPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ToolbarCustom toolbar;

  public final ViewPager pager;

  public TabPagerBinding(ConstraintLayout rootView, ToolbarCustom toolbar, ViewPager pager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
