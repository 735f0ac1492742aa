/*
 * Holds a toolbar and a ViewPager under a ConstraintLayout root. It has the same views as
 * PagerBinding and TabPagerBinding but different field names: toolbar_view for the toolbar and
 * layout for the pager.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class ViewPagerToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ToolbarCustom toolbar_view;

  public final ViewPager layout;

  public ViewPagerToolbarBinding(ConstraintLayout rootView, ToolbarCustom toolbarView,
      ViewPager layout) {
    this.rootView = rootView;
    this.toolbar_view = toolbarView;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
