/*
 * Binds the settings screen layout, whose resource is named fragment_setting (singular, unlike the
 * class). It has one field per settings row, two grouping LinearLayouts and the toolbar. inflate
 * always inflates detached, adds the root to the parent if asked, and then calls bind, which
 * leaves every lookup to FragmentSettingsBinder and returns its binding as is. The constructor
 * only copies its twenty-three arguments into final fields, so a binding never changes once it is
 * built.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/**
 * Binding of fragment_setting. FragmentSettingsBinder does the lookups.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomItemSetting cisAppInformation;

  public final CustomItemSetting cisBackupDrive;

  public final CustomItemSetting cisBackupRestoreData;

  public final CustomItemSetting cisCurrentVersion;

  public final CustomItemSetting cisDisplayLanguage;

  public final CustomItemSetting cisExportData;

  public final CustomItemSetting cisExportDataToOtherSoftware;

  public final CustomItemSetting cisGeneralSetting;

  public final CustomItemSetting cisHelpFaq;

  public final CustomItemSetting cisLorrafenApp;

  public final CustomItemSetting cisPlanChange;

  public final CustomItemSetting cisQrCodeReader;

  public final CustomItemSetting cisSimpleCalendar;

  public final CustomItemSetting cisSimpleDiary;

  public final CustomItemSetting cisSimpleNotepad;

  public final CustomItemSetting cisSimpleTodoList;

  public final CustomItemSetting cisSmartDiet;

  public final CustomItemSetting cisTaxReturnForm;

  public final CustomItemSetting cisThemeColor;

  public final LinearLayout llParentAllItem;

  public final LinearLayout llSeriesApp;

  public final ToolbarCustom tbSetting;

  /**
   * Nineteen of these parameters are CustomItemSetting, so the compiler cannot catch two rows
   * passed in swapped positions. Whoever calls this must follow the parameter order exactly, or
   * code that touches one field will act on another row's view.
   */
  public FragmentSettingsBinding(ConstraintLayout rootView, CustomItemSetting cisAppInformation, CustomItemSetting cisBackupDrive, CustomItemSetting cisBackupRestoreData, CustomItemSetting cisCurrentVersion, CustomItemSetting cisDisplayLanguage, CustomItemSetting cisExportData, CustomItemSetting cisExportDataToOtherSoftware, CustomItemSetting cisGeneralSetting, CustomItemSetting cisHelpFaq, CustomItemSetting cisLorrafenApp, CustomItemSetting cisPlanChange, CustomItemSetting cisQrCodeReader, CustomItemSetting cisSimpleCalendar, CustomItemSetting cisSimpleDiary, CustomItemSetting cisSimpleNotepad, CustomItemSetting cisSimpleTodoList, CustomItemSetting cisSmartDiet, CustomItemSetting cisTaxReturnForm, CustomItemSetting cisThemeColor, LinearLayout llParentAllItem, LinearLayout llSeriesApp, ToolbarCustom tbSetting) {
    this.rootView = rootView;
    this.cisAppInformation = cisAppInformation;
    this.cisBackupDrive = cisBackupDrive;
    this.cisBackupRestoreData = cisBackupRestoreData;
    this.cisCurrentVersion = cisCurrentVersion;
    this.cisDisplayLanguage = cisDisplayLanguage;
    this.cisExportData = cisExportData;
    this.cisExportDataToOtherSoftware = cisExportDataToOtherSoftware;
    this.cisGeneralSetting = cisGeneralSetting;
    this.cisHelpFaq = cisHelpFaq;
    this.cisLorrafenApp = cisLorrafenApp;
    this.cisPlanChange = cisPlanChange;
    this.cisQrCodeReader = cisQrCodeReader;
    this.cisSimpleCalendar = cisSimpleCalendar;
    this.cisSimpleDiary = cisSimpleDiary;
    this.cisSimpleNotepad = cisSimpleNotepad;
    this.cisSimpleTodoList = cisSimpleTodoList;
    this.cisSmartDiet = cisSmartDiet;
    this.cisTaxReturnForm = cisTaxReturnForm;
    this.cisThemeColor = cisThemeColor;
    this.llParentAllItem = llParentAllItem;
    this.llSeriesApp = llSeriesApp;
    this.tbSetting = tbSetting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs. With attachToParent true, a null parent
      // makes this addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // How each row is found, and what happens when one is absent, is decided entirely by
    // FragmentSettingsBinder.
    return app.settings.FragmentSettingsBinder.INSTANCE.bind(rootView);
  }
}
