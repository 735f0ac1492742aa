package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.backuprestore.ExportBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_export_data_to_other_soft: export for other software; bind runs ExportBinder (fields in its order, named as ExportDataToOtherSoftFragment reads them). */
public final class FragmentExportDataToOtherSoftBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final CustomItemSetting cisAccountingSoft;
  public final CustomItemSetting cisAllPeriod;
  public final CustomItemSetting cisCharacterCode;
  public final CustomItemSetting cisDataPeriod;
  public final CustomItemSetting cisExportFormat;
  public final CustomItemSetting cisHowToExport;
  public final LinearLayout llExport;
  public final RelativeLayout cllGetExportTimes;
  public final ToolbarCustom toolbar;
  public final TextView tvExportData;

  public FragmentExportDataToOtherSoftBinding(ConstraintLayout rootView, CustomItemSetting cisAccountingSoft, CustomItemSetting cisAllPeriod, CustomItemSetting cisCharacterCode, CustomItemSetting cisDataPeriod, CustomItemSetting cisExportFormat, CustomItemSetting cisHowToExport, LinearLayout llExport, RelativeLayout cllGetExportTimes, ToolbarCustom toolbar, TextView tvExportData) {
    this.rootView = rootView;
    this.cisAccountingSoft = cisAccountingSoft;
    this.cisAllPeriod = cisAllPeriod;
    this.cisCharacterCode = cisCharacterCode;
    this.cisDataPeriod = cisDataPeriod;
    this.cisExportFormat = cisExportFormat;
    this.cisHowToExport = cisHowToExport;
    this.llExport = llExport;
    this.cllGetExportTimes = cllGetExportTimes;
    this.toolbar = toolbar;
    this.tvExportData = tvExportData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentExportDataToOtherSoftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExportDataToOtherSoftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_export_data_to_other_soft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExportDataToOtherSoftBinding bind(View rootView) {
    FragmentExportDataToOtherSoftBinding binding = ExportBinder.INSTANCE.invoke(rootView);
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
