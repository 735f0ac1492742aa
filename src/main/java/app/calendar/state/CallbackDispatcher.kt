/*
 * Routes callbacks from several screens through one two-argument function: kind picks the branch,
 * and target is the fragment that branch casts to and acts on. In the transaction-list kinds, p1
 * is a position and p2 is a DailyDataItem. These kinds either navigate with the item stored in a
 * Bundle or, for entries with a fixed-cost id, show a dialog whose handler receives the item.
 * Other kinds recolour a category, reorder categories, start a CSV import, copy an export period
 * into a view model, or refresh purchase state. Each branch returns Unit, and a mismatched kind
 * and target fails with a ClassCastException at the first cast.
 */
package app.calendar.state

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.backuprestore.ImportCsvTask
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.dailydata.DailyDataItem
import app.report.yearly.YearlyCallback
import app.report.yearly.YearlyUnitCallback
import app.settings.SettingsFragment
import app.spendingtable.ConfirmCallback
import app.transactionsearch.UnitCallback
import app.util.AppUtils
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment
import java.io.InputStream
import java.util.Collections
import lorrafen.viewmodel.factory.BaseActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dialog.showConfirmDialog
import app.dialog.showDeleteEntryDialog
import app.util.AppUtils.Companion.sendThrottledMessage

// Shared two-argument callback; kind selects which screen's handler runs.
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The arguments are cast before any branch work, so a caller passing the wrong types fails
     * before touching the fragment.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 (calendar): a fixedCostId of -1L opens daily-data editing. Any other id, or a
            // null dataDaily (null != -1L is true), shows the confirm dialog instead.
            p1 as Int; p2 as DailyDataItem
            if (p2.dataDaily?.fixedCostId != -1L) {
                (target as CalendarFragment).run {
                    CalendarFragment.showConfirmDialog(
                        this,
                        context as BaseActivity,
                        true,
                        UnitLambda.INSTANCE,
                        AccountSelectionHandler(
                            this,
                            0,
                            p2
                        )
                    )
                }
            } else {
                (target as CalendarFragment).run {
                    CalendarFragment.navigateToDailyData(
                        this,
                        null,
                        p2,
                        1
                    )
                }
            }
            Unit
        }

        1 -> {
            p1 as Int; p2 as DailyDataItem
            // isRegular is true for any fixedCostId other than -1L and also for a null dataDaily.
            // Only -1L entries navigate to the daily-data screen, with the item stored under
            // EXTRA_KEY_DAILY_DATA_ITEM.
            val isRegular = p2.dataDaily?.fixedCostId != -1L
            (target as ReportEachCategoryFragment).let {
                if (!isRegular) it.findNavController().sendThrottledMessage(
                    R.id.dailyDataFragment,
                    Bundle().apply { putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", p2) }
                )
                else ReportEachCategoryFragment.handleItemClick(it, p1, p2)
            }
            Unit
        }

        2 -> {
            (target as AddCategoryFragment).let {
                // Kind 2: p1 is the chosen colour string and p2 is ignored. Only the adapter's
                // selected row is redrawn.
                val adapter = it.miscCategoryAdapter
                adapter.color = p1 as String
                adapter.notifyItemChanged(adapter.selected)
            }
            Unit
        }

        3 -> {
            (target as ListCategoryFragment).run {
                // Kind 3 reorders only while three things hold: the toolbar's right action shows
                // the done text, no row is open (openPosition == -1), and p2 is an Int. Otherwise
                // the move is dropped without any effect.
                if (binding.tbListCategory.textRightAction == getString(R.string.done) && categoriesAdapter.openPosition == -1 && p2 is Int) {
                    val adapter = categoriesAdapter
                    val rawItem: Any =
                        adapter.items[p1 as Int]
                    val item = rawItem as CategoryEntity
                    val id1 = item.id
                    val name = item.name
                    val icon = item.icon
                    val color = item.color
                    // The p1 item's index is saved here because the next step overwrites it before
                    // the p2 item can take it.
                    val sortOrder = item.index
                    (adapter.items[p1] as CategoryEntity).run {
                        this.also {
                            // Swaps the two sort indices and flags both entities changed. For
                            // example, with p1=2 holding index 5 and p2=3 holding index 7, the
                            // item ending at position 3 carries 7 and the one at position 2
                            // carries 5, so list order and index agree.
                            it.index = (adapter.items[p2 as Int] as CategoryEntity).index
                        }.changed = true
                    }
                    (adapter.items[p2] as CategoryEntity).also {
                        it.index = sortOrder
                    }.changed = true
                    // The list swap and notifyItemMoved use the same p1 and p2, keeping the
                    // adapter's data and its displayed rows in step.
                    Collections.swap(
                        adapter.items,
                        p1,
                        p2
                    )
                    adapter.notifyItemMoved(
                        p1,
                        p2
                    )
                }
            }
            Unit
        }

        4 -> {
            p1 as Int; p2 as DailyDataItem
            // Kind 4 inverts the test used by kinds 0 and 1: -1L navigates to customLabel, while
            // any other id or a null dataDaily shows the delete-entry dialog.
            if (p2.dataDaily?.fixedCostId == -1L) {
                (target as BudgetMonthFragment).let {
                    it.findNavController().sendThrottledMessage(
                        R.id.customLabel,
                        Bundle().apply { putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", p2) }
                    )
                }
            } else {
                (target as BudgetMonthFragment).let {
                    // The dialog is skipped when the fragment has no context, so the click then
                    // has no effect.
                    it.context?.let { context ->
                        context.showDeleteEntryDialog(
                            true,
                            YearlyUnitCallback.Companion.INSTANCE,
                            YearlyCallback(
                                it,
                                p2
                            )
                        )
                    }
                }
            }
            Unit
        }

        5 -> {
            p1 as Int; p2 as DailyDataItem
            // Kind 5 mirrors kind 4 for the spending table, but its non-navigating path shows the
            // delete-failure confirm dialog and hands the item to AccountSelectionHandler with 2.
            if (p2.dataDaily?.fixedCostId == -1L) {
                (target as SpendingTableFragment).findNavController().let {
                    it.sendThrottledMessage(
                        R.id.searchTransactionFragment,
                        Bundle().apply { putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", p2) }
                    )
                }
            } else {
                (target as SpendingTableFragment).let {
                    it.context?.let { context ->
                        context.showConfirmDialog(
                            context.getString(R.string.transaction_delete_failure),
                            context.getString(R.string.transaction_delete_failure_message),
                            context.getString(R.string.ok),
                            true,
                            ConfirmCallback.INSTANCE,
                            AccountSelectionHandler(
                                it,
                                2,
                                p2
                            )
                        )
                    }
                }
            }
            Unit
        }

        6 -> {
            p1 as Int; p2 as DailyDataItem
            // Kind 6 follows kind 5 for transaction search, using UnitCallback and 3 in place of
            // ConfirmCallback and 2.
            if (p2.dataDaily?.fixedCostId == -1L) {
                (target as TransactionSearchFragment).findNavController().let {
                    it.sendThrottledMessage(
                        R.id.enterRevenueExpenses,
                        Bundle().apply { putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", p2) }
                    )
                }
            } else {
                (target as TransactionSearchFragment).let {
                    it.context?.let { context ->
                        context.showConfirmDialog(
                            context.getString(R.string.transaction_delete_failure),
                            context.getString(R.string.transaction_delete_failure_message),
                            context.getString(R.string.ok),
                            true,
                            UnitCallback.INSTANCE,
                            AccountSelectionHandler(
                                it,
                                3,
                                p2
                            )
                        )
                    }
                }
            }
            Unit
        }

        7 -> {
            // Kind 7 launches the CSV import of the picked Uri's stream on Dispatchers.IO inside
            // viewModelScope. The work therefore runs off the main thread and is cancelled when
            // that view model is cleared, and this call returns without waiting for the import.
            p1 as Uri; p2 as InputStream
            (target as SettingsFragment).let {
                val viewModel = it.backupRestoreViewModel
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ImportCsvTask(
                        viewModel,
                        p1,
                        p2
                    )
                )
            }
            Unit
        }


        9 -> {
            p1 as String; p2 as Bundle
            // Kind 9: a missing EXTRA_KEY_IS_ALL_PERIOD counts as all-period, and a missing period
            // array leaves period unchanged. A present array sets period to its first and last
            // values, e.g. [100, 250, 400] gives (100, 400) and a one-element array gives the same
            // value twice. An empty array makes first() throw.
            val longArray = p2.getLongArray("EXTRA_KEY_PERIOD")
            val allPeriod = p2.getBoolean("EXTRA_KEY_IS_ALL_PERIOD", true)
            (target as ExportDataToOtherSoftFragment).run {
                exportViewModel.run {
                    this.allPeriod.setChecked(allPeriod)
                }
                longArray?.let {
                    exportViewModel.period = Pair(it.first(), it.last())
                }
            }
            Unit
        }

        10 -> {
            // Kind 10 applies the same period handling to ExportDataFragment's viewModel. In both
            // kinds 9 and 10, p1 is only type-checked.
            p1 as String; p2 as Bundle
            val longArray = p2.getLongArray("EXTRA_KEY_PERIOD")
            val allPeriod = p2.getBoolean("EXTRA_KEY_IS_ALL_PERIOD", true)
            (target as ExportDataFragment).run {
                viewModel.run {
                    this.allPeriod.setChecked(allPeriod)
                }
                longArray?.let {
                    viewModel.period = Pair(it.first(), it.last())
                }
            }
            Unit
        }

        else -> {
            // Any kind not matched above lands here. getBoolean returns false when
            // KEY_DETAIL_PURCHASE is absent, so only an explicit true refreshes the restore state
            // from the stored purchase state.
            p1 as String; p2 as Bundle
            if (p2.getBoolean("KEY_DETAIL_PURCHASE")) {
                (target as PlanChangeFragment).let {
                    it.updateRestoreState(it.settingPref.purchaseState())
                }
            }
            Unit
        }
    }
}
