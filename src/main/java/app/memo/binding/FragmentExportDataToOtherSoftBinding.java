/*
 * View binding for the layout that exports to other software. inflate inflates the layout,
 * optionally attaches it and passes the root to bind, which returns whatever the ExportBinder
 * object builds. The constructor takes eleven views under layout-style names and fans them out to
 * sixteen fields. Several of those fields are the same view under different names, so setting a
 * text or listener through one alias affects all of them.
 */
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

/** fragment_export_data_to_other_soft: export for other software; bind runs ExportBinder (each view under the names the screen and its handler read). */
public final class FragmentExportDataToOtherSoftBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  /** The export button (btnExecuteExportData). */
  public final CustomItemSetting tvExportData;
  /** The accounting-software format row (exportFormatPicker), as the screen and its handler name it. */
  public final CustomItemSetting cisAccountingSoft;
  /**
   * cisExportFormat and formatSetting are the same format row as cisAccountingSoft.
   */
  public final CustomItemSetting cisExportFormat;
  public final CustomItemSetting formatSetting;
  /** The character-code row (encodingPicker). */
  public final CustomItemSetting cisCharacterCode;
  /**
   * encodingSetting is the same row as cisCharacterCode.
   */
  public final CustomItemSetting encodingSetting;
  /** The fixed-cost row (enableFixedCostItemToExport). */
  public final CustomItemSetting fixedCostSetting;
  /** The period row (tvPeriodSetting). */
  public final CustomItemSetting cisDataPeriod;
  /**
   * cisAllPeriod is the same period row as cisDataPeriod, not a separate all-period option.
   */
  public final CustomItemSetting cisAllPeriod;
  /** The how-to-import row (tvHowToCorZ). */
  public final CustomItemSetting cisHowToExport;
  /** The rows' container (layerPreviewExport). */
  public final LinearLayout llExport;
  /** The free exports left (cllGetExportTimes, tvNumGetExportTimes). */
  public final RelativeLayout cllGetExportTimes;
  /**
   * exportTimesLayout is the same layout as cllGetExportTimes.
   */
  public final RelativeLayout exportTimesLayout;
  public final TextView tvNumGetExportTimes;
  public final ToolbarCustom toolbar;

  /**
   * The parameters carry layout-style names, and the assignments below map each one to its field
   * names. Callers must pass views in parameter order, which differs from the field order.
   */
  public FragmentExportDataToOtherSoftBinding(ConstraintLayout rootView, CustomItemSetting btnExecuteExportData, CustomItemSetting exportFormatPicker, CustomItemSetting encodingPicker, CustomItemSetting enableFixedCostItemToExport, CustomItemSetting tvPeriodSetting, CustomItemSetting tvHowToCorZ, LinearLayout layerPreviewExport, RelativeLayout cllGetExportTimes, ToolbarCustom toolbarExportFragment, TextView tvNumGetExportTimes) {
    this.rootView = rootView;
    this.tvExportData = btnExecuteExportData;
    this.cisAccountingSoft = exportFormatPicker;
    this.cisExportFormat = exportFormatPicker;
    this.formatSetting = exportFormatPicker;
    this.cisCharacterCode = encodingPicker;
    this.encodingSetting = encodingPicker;
    this.fixedCostSetting = enableFixedCostItemToExport;
    this.cisDataPeriod = tvPeriodSetting;
    this.cisAllPeriod = tvPeriodSetting;
    this.cisHowToExport = tvHowToCorZ;
    this.llExport = layerPreviewExport;
    this.cllGetExportTimes = cllGetExportTimes;
    this.exportTimesLayout = cllGetExportTimes;
    this.tvNumGetExportTimes = tvNumGetExportTimes;
    this.toolbar = toolbarExportFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentExportDataToOtherSoftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExportDataToOtherSoftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added separately when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_export_data_to_other_soft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExportDataToOtherSoftBinding bind(View rootView) {
    // The ExportBinder singleton does all the binding, and its result is returned unchanged.
    FragmentExportDataToOtherSoftBinding binding = ExportBinder.INSTANCE.invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // Fails on the first missing id and names it by its full resource name.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
