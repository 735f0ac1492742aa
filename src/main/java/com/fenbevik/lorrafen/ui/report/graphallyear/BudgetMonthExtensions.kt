package com.fenbevik.lorrafen.ui.report.graphallyear

import androidx.navigation.findNavController
import app.calendar.state.CallbackDispatcher
import app.dailydata.DailyDataItem
import app.ledger.ui.TransactionAdapter
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.main.MainViewModel
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/** The activity's MainViewModel (ThemedFragment.mainViewModel) under the getter name the month list calls. */
fun ThemedFragment.getMainViewModel(): MainViewModel = mainViewModel

/**
 * A tapped entry of the month list goes to the first commit's row click for this list
 * (CallbackDispatcher kind 4): an ordinary entry opens to be edited, a fixed-cost one offers to be
 * deleted.
 */
fun BudgetMonthFragment.openItemDetail(item: DailyDataItem) {
    CallbackDispatcher(4, this).invoke(listDataAdapter.items.indexOf(item), item)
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
