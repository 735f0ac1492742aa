package app.datapicker.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.bankaccount.FirebaseAnalyticsWrapper
import app.dialog.showConfirmDialog
import app.ledger.ui.ViewClickAction
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AccountRepository

/**
 * The export screen's quota steps (called as FlowObserver.exportDirectly / exportWithQuota /
 * showQuotaDialog in the first commit): premium exports without counting; a free user is told how
 * many of the 5 exports are left and each written file counts one (ViewClickAction kind 19 adds to
 * KEY_GET_EXPORT_TIMES and shares the file); with none left, the plan screen is offered instead.
 */
object ExportQuota {

    fun exportDirectly(activity: FragmentActivity, model: ExportViewModel) {
        model.viewModelScope.launch(Dispatchers.IO) {
            writeCsv(model, model.exportFormat) { file ->
                file?.let { model.viewModelScope.launch { model.exportedFile.emit(it) } }
            }
        }
    }

    fun exportWithQuota(activity: FragmentActivity, remaining: Int, model: ExportViewModel, store: AccountRepository) {
        activity.showConfirmDialog(
            title = activity.getString(R.string.export_times_left, remaining),
            details = null,
            confirmListener = {
                model.viewModelScope.launch(Dispatchers.IO) {
                    writeCsv(model, model.exportFormat) { file ->
                        activity.runOnUiThread { ViewClickAction(store, 19, activity)(file) }
                    }
                }
            }
        )
    }

    fun showQuotaDialog(fragment: Fragment, planActionId: Int, analytics: FirebaseAnalyticsWrapper) {
        fragment.requireContext().showConfirmDialog(
            title = fragment.getString(R.string.export_limit_reached),
            details = null,
            confirmListener = {
                analytics.logEvent("export_limit_open_plan", true)
                fragment.findNavController().navigate(planActionId)
            }
        )
    }
}
