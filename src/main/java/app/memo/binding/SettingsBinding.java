/*
 * Holds a settings screen of four CustomItemSetting rows and a toolbar under a ConstraintLayout
 * root. The rows are separate numbered fields rather than a collection, so adding a row means
 * adding a field and a constructor parameter. The constructor stores each reference, and getRoot
 * returns the root.
 */
package app.memo.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class SettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomItemSetting setItem1;

  public final CustomItemSetting setItem2;

  public final CustomItemSetting setItem3;

  public final CustomItemSetting setItem4;

  public final ToolbarCustom toolbar;

  public SettingsBinding(ConstraintLayout rootView, CustomItemSetting setItem1,
      CustomItemSetting setItem2, CustomItemSetting setItem3,
      CustomItemSetting setItem4, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.setItem1 = setItem1;
    this.setItem2 = setItem2;
    this.setItem3 = setItem3;
    this.setItem4 = setItem4;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
