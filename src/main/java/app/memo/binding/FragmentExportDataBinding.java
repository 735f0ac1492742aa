/*
 * View binding for the export settings layout. inflate inflates the layout, optionally adds it to
 * a parent and hands the root to bind. bind delegates to the function that
 * ExportDataBindingFunction's companion supplies, and that function decides which views reach the
 * constructor. The constructor also files four of the rows under a second name, so two fields can
 * point at one view.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.datapicker.ui.ExportDataBindingFunction;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_export_data: export settings; bind runs ExportDataBindingFunction (fields in its order, named as ExportDataFragment reads them). */
public final class FragmentExportDataBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final CustomItemSetting cisCharacterCode;
  public final CustomItemSetting cisDataDisplayOrder;
  public final CustomItemSetting cisDataPeriod;
  public final CustomItemSetting cisDataTarget;
  public final CustomItemSetting cisExportType;
  public final LinearLayout llExport;
  public final ToolbarCustom toolbar;
  public final TextView tvDescription;
  public final TextView tvExportData;
  public final TextView tvExportPdf;
  public final TextView tvPrint;
  public final TextView tvTitle;
  /** The first commit's export callback's names for the period, character code, order and target rows. */
  public final CustomItemSetting itemPeriod;
  public final CustomItemSetting itemEncoding;
  public final CustomItemSetting itemOrder;
  public final CustomItemSetting itemType;

  /**
   * Thirteen views come in and four of them are stored twice, giving seventeen fields.
   */
  public FragmentExportDataBinding(RelativeLayout rootView, CustomItemSetting cisCharacterCode, CustomItemSetting cisDataDisplayOrder, CustomItemSetting cisDataPeriod, CustomItemSetting cisDataTarget, CustomItemSetting cisExportType, LinearLayout llExport, ToolbarCustom toolbar, TextView tvDescription, TextView tvExportData, TextView tvExportPdf, TextView tvPrint, TextView tvTitle) {
    this.rootView = rootView;
    this.cisCharacterCode = cisCharacterCode;
    this.cisDataDisplayOrder = cisDataDisplayOrder;
    this.cisDataPeriod = cisDataPeriod;
    this.cisDataTarget = cisDataTarget;
    this.cisExportType = cisExportType;
    this.llExport = llExport;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvExportData = tvExportData;
    this.tvExportPdf = tvExportPdf;
    this.tvPrint = tvPrint;
    this.tvTitle = tvTitle;
    // Each item field is the same object as its cis field, so a change made through either name
    // shows in both. itemType is the data-target row, and cisExportType has no second name.
    this.itemPeriod = cisDataPeriod;
    this.itemEncoding = cisCharacterCode;
    this.itemOrder = cisDataDisplayOrder;
    this.itemType = cisDataTarget;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentExportDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExportDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. When
    // attachToParent is set, the root is added afterwards, so bind gets the root either way.
    View root = inflater.inflate(R.layout.fragment_export_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExportDataBinding bind(View rootView) {
    // Whatever the supplied function returns is passed back unchanged.
    FragmentExportDataBinding binding = ExportDataBindingFunction.Companion.getBindFunction().invoke(rootView);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // Fails on the first missing id and gives its full resource name.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
