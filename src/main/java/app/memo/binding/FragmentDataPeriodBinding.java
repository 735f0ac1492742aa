/*
 * View binding for the export period layout. inflate builds the view tree and hands the root to
 * bind. bind leaves every field lookup to the function that DataPeriodBindingFunction's companion
 * supplies, so the mapping from fields to views lives there. The binding holds only view
 * references and keeps no state of its own.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.datapicker.ui.DataPeriodBindingFunction;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_data_period: the export period choice; bind runs DataPeriodBindingFunction (fields in its order, named as DataPeriodFragment reads them). */
public final class FragmentDataPeriodBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CustomItemSetting cisEndDate;
  public final CustomItemSetting cisStartDate;
  public final ImageView ivAllPeriodCheck;
  public final ImageView ivSpecifiedPeriodCheck;
  public final RelativeLayout rlAllPeriod;
  public final RelativeLayout rlSpecifiedPeriod;
  public final ToolbarCustom toolbar;

  public FragmentDataPeriodBinding(LinearLayout rootView, CustomItemSetting cisEndDate, CustomItemSetting cisStartDate, ImageView ivAllPeriodCheck, ImageView ivSpecifiedPeriodCheck, RelativeLayout rlAllPeriod, RelativeLayout rlSpecifiedPeriod, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.cisEndDate = cisEndDate;
    this.cisStartDate = cisStartDate;
    this.ivAllPeriodCheck = ivAllPeriodCheck;
    this.ivSpecifiedPeriodCheck = ivSpecifiedPeriodCheck;
    this.rlAllPeriod = rlAllPeriod;
    this.rlSpecifiedPeriod = rlSpecifiedPeriod;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDataPeriodBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentDataPeriodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching happens separately,
    // so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_data_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDataPeriodBinding bind(View rootView) {
    // The binding is whatever the supplied function returns for this root; no check happens here.
    FragmentDataPeriodBinding binding = DataPeriodBindingFunction.Companion.getBindFunction().invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name, so the message names the exact
      // missing view.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
