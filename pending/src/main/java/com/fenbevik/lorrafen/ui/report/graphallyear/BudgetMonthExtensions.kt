package com.fenbevik.lorrafen.ui.report.graphallyear

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.dailydata.DailyDataItem
import app.dialog.showConfirmDialog
import app.ledger.ui.TransactionAdapter
import app.ui.base.ThemedFragment
import app.util.AppUtils.Companion.sendThrottledMessage
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.main.MainViewModel
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/** The activity's MainViewModel (ThemedFragment.mainViewModel) under the getter name the month list calls. */
fun ThemedFragment.getMainViewModel(): MainViewModel = mainViewModel

/**
 * A tapped entry of the month list: an ordinary entry opens in the input screen to be edited; a
 * fixed-cost entry cannot be edited there, which a dialog says (as the spending table does).
 */
fun BudgetMonthFragment.openItemDetail(item: DailyDataItem) {
    if (item.dataDaily?.fixedCostId == -1L) {
        findNavController().sendThrottledMessage(
            R.id.enterRevenueExpenses,
            Bundle().apply { putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", item) }
        )
    } else {
        val context = context ?: return
        context.showConfirmDialog(
            context.getString(R.string.transaction_delete_failure),
            context.getString(R.string.transaction_delete_failure_message),
            context.getString(R.string.ok),
            true
        )
    }
}

/** Shows the month's entries (DailyDataItem rows) in the book's currency, without a totals row. */
fun TransactionAdapter.submitList(list: List<Any>) {
    setData(list.filterIsInstance<DailyDataItem>(), Pair(0L, 0L), currencyUnit, false)
}

/** Drops the row left open by a swipe. */
fun TransactionAdapter.clearSelection() {
    if (swipedPosition != -1) {
        swipedPosition = -1
        notifyDataSetChanged()
    }
}

/** The toolbar's left text action goes back (navigateUp) instead of closing the activity. */
fun ToolbarCustom.enableLeftAction() {
    clickHandler = { findNavController().navigateUp() }
}
