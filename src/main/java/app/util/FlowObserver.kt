package app.util

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bankaccount.FirebaseAnalyticsWrapper
import app.datapicker.ui.ExportQuota
import app.dialog.showSingleChoiceDialog
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import repository.AccountRepository

/**
 * The export-to-software screen's dialogs under the names its handler (ExportFragmentCallback)
 * calls: the encoding choice, and the export quota steps of ExportQuota.
 */
object FlowObserver {
    /** UTF-8 or Shift_JIS, [current] checked; the chosen label goes to [onSelected]. */
    fun showEncodingDialog(context: Context, current: String?, onSelected: (String) -> Unit): Dialog =
        context.showSingleChoiceDialog(context.getString(R.string.utf8Encoding), context.getString(R.string.shiftJisEncoding), null, current, onSelected)

    /** Premium: exports at once, without counting. */
    fun showPurchaseFlowSelecter(activity: FragmentActivity, model: ExportViewModel) = ExportQuota.exportDirectly(activity, model)

    /** Free with exports left: tells how many and counts the written file. */
    fun showGetProAllFeaturesOptionDialog(activity: FragmentActivity, remaining: Int, model: ExportViewModel, store: AccountRepository) =
        ExportQuota.exportWithQuota(activity, remaining, model, store)

    /** Free with none left: offers the plan screen ([planActionId]). */
    fun movePurchaseMonthEvent(fragment: Fragment, planActionId: Int, analytics: FirebaseAnalyticsWrapper) =
        ExportQuota.showQuotaDialog(fragment, planActionId, analytics)
}
