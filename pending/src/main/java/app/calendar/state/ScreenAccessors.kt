package app.calendar.state

import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment

/** The spending table's search view model under the name ActionLambda 2 reads. */
val SpendingTableFragment.transactionSearchViewModel
    get() = spendingViewModel
