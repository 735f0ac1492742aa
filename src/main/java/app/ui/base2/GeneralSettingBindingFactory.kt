/*
 * Builds the general settings screen's binding from an inflated root view by looking up each
 * required child by id in a fixed order, stopping at the first one that is absent. The public
 * bindingFactory wraps the private bind so callers can pass it wherever a function from View to
 * this binding is expected. The lookups are nested so that every value handed to the binding
 * constructor is non-null, while missingId holds the id of the lookup in progress, letting the
 * final throw name the exact view that failed.
 */
package app.ui.base2

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.databinding.FragmentGeneralSettingBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/**
 * Holds no state, so bind can be used for any number of root views.
 */
object GeneralSettingBindingFactory {
    /**
     * Being a property of an object, this lambda is created once and reused; calling it is the
     * same as calling bind.
     */
    val bindingFactory: (View) -> FragmentGeneralSettingBinding = { bind(it) }

    /**
     * Returns a binding only when all eighteen child lookups succeed and otherwise throws, so
     * callers never receive a partly filled binding.
     */
    private fun bind(view: View): FragmentGeneralSettingBinding {
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.csi_frg_general_setting_navi_bank_account
        // findChildViewById returns null rather than throwing when the id is not found, which is
        // what drives the nested null checks.
        val csiSetBankAccount: CustomItemSetting? =
            ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_navi_bank_account)
        if (csiSetBankAccount != null) {
            // missingId is advanced before each lookup, never after, so on failure it names the
            // lookup that returned null; e.g. if bank account and category are found but
            // fixed-cost category is not, the message names
            // csi_frg_general_setting_navi_fixedcost_category.
            missingId = R.id.csi_frg_general_setting_navi_category
            val csiSetCategory: CustomItemSetting? =
                ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_navi_category)
            if (csiSetCategory != null) {
                missingId = R.id.csi_frg_general_setting_navi_fixedcost_category
                val csiSetFixedCostCategory: CustomItemSetting? =
                    ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_navi_fixedcost_category)
                if (csiSetFixedCostCategory != null) {
                    missingId = R.id.csi_frg_general_setting_backup_internal
                    val csiBackupInternal: CustomItemSetting? =
                        ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_backup_internal)
                    if (csiBackupInternal != null) {
                        missingId = R.id.csi_frg_general_setting_backup_external
                        val csiBackupExternal: CustomItemSetting? =
                            ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_backup_external)
                        if (csiBackupExternal != null) {
                            // When several views are absent, only the first one in this sequence
                            // is reported; the ones after it are never looked up.
                            missingId = R.id.csi_frg_general_setting_backup_sdcard_internal
                            val csiBackupSdcardInternal: CustomItemSetting? =
                                ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_backup_sdcard_internal)
                            if (csiBackupSdcardInternal != null) {
                                missingId = R.id.csi_frg_general_setting_backup_sdcard_external
                                val csiBackupSdcardExternal: CustomItemSetting? =
                                    ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_backup_sdcard_external)
                                if (csiBackupSdcardExternal != null) {
                                    // Restore external is looked up before restore internal, the
                                    // reverse of the backup pair above, and the constructor call
                                    // below follows this same order.
                                    missingId = R.id.csi_frg_general_setting_restore_external
                                    val csiRestoreExternal: CustomItemSetting? =
                                        ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_restore_external)
                                    if (csiRestoreExternal != null) {
                                        missingId = R.id.csi_frg_general_setting_restore_internal
                                        val csiRestoreInternal: CustomItemSetting? =
                                            ViewBindings.findChildViewById(view, R.id.csi_frg_general_setting_restore_internal)
                                        if (csiRestoreInternal != null) {
                                            // The view with id csi_frg_general_move_data_external
                                            // is held as csiRestoreDriExternal and passed in the
                                            // constructor slot right after csiRestoreInternal.
                                            missingId = R.id.csi_frg_general_move_data_external
                                            val csiRestoreDriExternal: CustomItemSetting? =
                                                ViewBindings.findChildViewById(view, R.id.csi_frg_general_move_data_external)
                                            if (csiRestoreDriExternal != null) {
                                                missingId = R.id.csi_frg_general_navigate_to_privacy_policy
                                                val csiNavigateToPrivacyPolicy: CustomItemSetting? =
                                                    ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_privacy_policy)
                                                if (csiNavigateToPrivacyPolicy != null) {
                                                    missingId = R.id.csi_frg_general_navigate_to_app_version
                                                    val csiNavigateToAppVersion: CustomItemSetting? =
                                                        ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_app_version)
                                                    if (csiNavigateToAppVersion != null) {
                                                        missingId = R.id.csi_frg_general_navigate_to_system_setting
                                                        val csiNavigateToSystemSetting: CustomItemSetting? =
                                                            ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_system_setting)
                                                        if (csiNavigateToSystemSetting != null) {
                                                            missingId = R.id.csi_frg_general_navigate_to_note
                                                            val csiNavigateToNote: CustomItemSetting? =
                                                                ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_note)
                                                            if (csiNavigateToNote != null) {
                                                                missingId = R.id.csi_frg_general_navigate_to_donate
                                                                val csiNavigateToDonate: CustomItemSetting? =
                                                                    ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_donate)
                                                                if (csiNavigateToDonate != null) {
                                                                    missingId = R.id.csi_frg_general_navigate_to_rate
                                                                    val csiNavigateToRate: CustomItemSetting? =
                                                                        ViewBindings.findChildViewById(view, R.id.csi_frg_general_navigate_to_rate)
                                                                    if (csiNavigateToRate != null) {
                                                                        // These last two lookups are typed as LinearLayout
                                                                        // and ToolbarCustom, so a view of another class
                                                                        // under these ids ends in a ClassCastException
                                                                        // instead of the missing-view exception.
                                                                        missingId = R.id.ll_frg_general_setting
                                                                        val llFrgGeneralSetting: LinearLayout? =
                                                                            ViewBindings.findChildViewById(view, R.id.ll_frg_general_setting)
                                                                        if (llFrgGeneralSetting != null) {
                                                                            missingId = R.id.tb_custom_general_setting
                                                                            val tbCustomGeneralSetting: ToolbarCustom? =
                                                                                ViewBindings.findChildViewById(view, R.id.tb_custom_general_setting)
                                                                            if (tbCustomGeneralSetting != null) {
                                                                                // Arguments are positional and sixteen of them share
                                                                                // the type CustomItemSetting, so swapping two still
                                                                                // compiles but binds the wrong rows; the root cast
                                                                                // throws ClassCastException if the root is not a
                                                                                // LinearLayout, and only after every child was
                                                                                // found.
                                                                                return FragmentGeneralSettingBinding(
                                                                                    view as LinearLayout,
                                                                                    csiSetBankAccount,
                                                                                    csiSetCategory,
                                                                                    csiSetFixedCostCategory,
                                                                                    csiBackupInternal,
                                                                                    csiBackupExternal,
                                                                                    csiBackupSdcardInternal,
                                                                                    csiBackupSdcardExternal,
                                                                                    csiRestoreExternal,
                                                                                    csiRestoreInternal,
                                                                                    csiRestoreDriExternal,
                                                                                    csiNavigateToPrivacyPolicy,
                                                                                    csiNavigateToAppVersion,
                                                                                    csiNavigateToSystemSetting,
                                                                                    csiNavigateToNote,
                                                                                    csiNavigateToDonate,
                                                                                    csiNavigateToRate,
                                                                                    llFrgGeneralSetting,
                                                                                    tbCustomGeneralSetting
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, since the innermost branch always returns;
        // getResourceName gives missingId in package:type/entry form and itself throws
        // Resources.NotFoundException for an id it cannot resolve.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }
}
