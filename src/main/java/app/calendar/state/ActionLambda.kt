/*
 * Bundles several unrelated no-argument callbacks into one Function0 class, with caseIndex picking
 * the branch that invoke runs and first and second carrying that branch's inputs. Most branches
 * read a view model from their inputs and start a coroutine in its viewModelScope through
 * CoroutineLauncher.launch, so the work ends when that view model is cleared. Other branches close
 * swipe rows, show a confirm dialog, or clear an analytics flag and navigate. Because invoke casts
 * its inputs without checks, the creator must pair each caseIndex with matching first and second
 * values, or invoke throws ClassCastException.
 */
package app.calendar.state

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.accountbook.collector.SaveAccountAction
import app.accountbook.collector.SwipeItemData
import app.accountbook.collector.SwipeViewHolder
import app.bankaccount.FirebaseAnalyticsWrapper
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.datapicker.ui.WriteCsvCoroutine
import app.transactionsearch.SearchLoadCoroutine
import app.ui.base2.GeneralSettingActionCallback
import app.util.AppUtils
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import java.io.File
import kotlin.jvm.internal.Lambda
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

// No-argument callbacks shared by several screens, selected by caseIndex.
class ActionLambda : Lambda<Any?>, Function0<Any?> {

    /**
     * The type of each input depends on caseIndex: case 0 reads first as a CalendarFragment and
     * second as a DailyDataItem, while the else branch reads a FirebaseAnalyticsWrapper and a
     * Fragment.
     */
    val first: Any?
    val second: Any?
    val caseIndex: Int


    /**
     * The constructor takes caseIndex between the two inputs, unlike the field order; super(0)
     * gives the Lambda base an arity of zero to match Function0.
     */
    constructor(first: Any?, caseIndex: Int, second: Any?) : super(0) {
        this.first = first
        this.second = second
        this.caseIndex = caseIndex
    }


    override fun invoke(): Any? {
        // Every branch returns Unit, and any caseIndex without its own branch, such as 1 or 7 to
        // 10, runs the else branch.
        when (caseIndex) {
            0 -> {
                val fragment = first as CalendarFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.calendarViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    FetchEventsCoroutine(viewModel, dailyData.idDailyData, true, null),
                    3,
                )
            }
            // Cases 2 and 3 start the same SearchLoadCoroutine with the clicked item's id and
            // differ only in which fragment supplies the search view model.
            2 -> {
                val fragment = first as SpendingTableFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.transactionSearchViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SearchLoadCoroutine(viewModel, dailyData.idDailyData, null),
                    3,
                )
            }
            3 -> {
                val fragment = first as TransactionSearchFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.transactionSearchViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SearchLoadCoroutine(viewModel, dailyData.idDailyData, null),
                    3,
                )
            }
            4 -> {
                val swipeViewHolder =
                    first as SwipeViewHolder
                // Telling the parent not to intercept keeps the list from taking over the touch
                // stream while the row handles it; a null parentView skips this step.
                swipeViewHolder.parentView?.requestDisallowInterceptTouchEvent(true)
                val openedView = swipeViewHolder.openedView
                val viewHolder =
                    second as SwipeItemData

                // Only the row that is currently open gets closed; a tap on any other row leaves
                // the open row as it is.
                if (openedView == viewHolder.itemView) {
                    val itemView = viewHolder.itemView
                    swipeViewHolder.close(itemView)
                    return Unit
                }
                return Unit
            }
            5 -> {
                val fragment = first as AccountListFragment
                val swipeViewHolder = fragment.swipeViewHolder
                val openedView = swipeViewHolder.openedView
                // Any open row is closed first, so no swiped item stays exposed while the account
                // is saved; with no row open, saving starts at once.
                if (openedView != null) {
                    swipeViewHolder.close(openedView)
                }
                val viewModel = fragment.accountListViewModel
                val accountEntity = second as AccountEntity
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SaveAccountAction(viewModel, accountEntity, null),
                    3,
                )
            }
            6 -> {
                val context = first as Context
                val string =
                    context.getString(2131886261)

                val message =
                    context.getString(2131886262)

                val string2 = context.getString(2131886177)
                val generalFragment = second as GeneralSettingFragment
                // The title, message and button text come from resources, and a
                // GeneralSettingActionCallback built from the settings fragment with case 5 is
                // passed as the dialog's callback.
                context.showConfirmDialog(
                    string,
                    message,
                    string2,
                    true,
                    null,
                    GeneralSettingActionCallback(generalFragment, 5),
                    null,
                )
            }
            11 -> {
                val viewModel = first as ExportViewModel
                val exportFormat = viewModel.exportFormat
                val activity = second as FragmentActivity
                // emit suspends, so the callback starts its own coroutine in viewModelScope to
                // push the file into exportedFile; a null file emits nothing.
                val uiCallback: (File?) -> Unit = { file -> file?.let { viewModel.viewModelScope.launch { viewModel.exportedFile.emit(it) } } }
                // CSV writing runs on Dispatchers.IO to keep file access off the main thread, and
                // exportFormat is read once before launch.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    WriteCsvCoroutine(null, uiCallback, viewModel, exportFormat),
                    2,
                )
            }
            else -> {
                val firebaseAnalyticsWrapper =
                    first as FirebaseAnalyticsWrapper
                // The flag is set before navigation, so it stays cleared even if navigation
                // throws.
                firebaseAnalyticsWrapper.setBoolean(
                    "cell_multiple_books_changed_to_premium",
                    false,
                )
                // findNavController throws IllegalStateException when second is not inside a
                // navigation host, so this branch needs a Fragment shown through navigation.
                NavHostFragment.findNavController(second as Fragment).sendThrottledMessage(
                    2131296353,
                    null,
                    400L,
                )
            }
        }
        return Unit
    }
}
