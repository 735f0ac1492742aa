/*
 * Gives typed access to the views of one settings row inflated from view_item_setting. The inflate
 * overloads inflate that layout detached, add it to parent only when asked, and pass the root to
 * bind. bind leaves building the binding to ViewItemSettingBinder. The constructor stores whatever
 * views it receives, and getRoot returns rootView, the LinearLayout that callers attach.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.settings.ViewItemSettingBinder;
import com.fenbevik.lorrafen.R;

/**
 * Binding of view_item_setting, the row of CustomItemSetting; the root fills both rootView and llItemSetting. bind runs ViewItemSettingBinder's lookups.
 */
public final class ViewItemSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clViewItemSetting;

  public final ImageView ivIcon;

  public final LinearLayout llItemSetting;

  public final Switch swItemSetting;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public final View viewItemSetting;

  public ViewItemSettingBinding(LinearLayout rootView, ConstraintLayout clViewItemSetting, ImageView ivIcon, LinearLayout llItemSetting, Switch swItemSetting, TextView tvDescription, TextView tvTitle, View viewItemSetting) {
    // The fields are final and set once, so a binding stays tied to the tree it was built for. A
    // reinflated row needs a new binding.
    this.rootView = rootView;
    this.clViewItemSetting = clViewItemSetting;
    this.ivIcon = ivIcon;
    this.llItemSetting = llItemSetting;
    this.swItemSetting = swItemSetting;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewItemSetting = viewItemSetting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root rather than parent. The
    // addView call below does any attaching.
    View root = inflater.inflate(R.layout.view_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSettingBinding bind(@NonNull View rootView) {
    return ViewItemSettingBinder.INSTANCE.bind(rootView);
  }
}
