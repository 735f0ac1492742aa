package app.ledger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.ListHeaderRowBinding

/** A day header row of the month list. */
class SummaryHolder(val adapter: TransactionAdapter, val view: View) : RecyclerView.ViewHolder(view)

/** An entry row of the month list; swiped left to delete. */
class CalendarItemHolder(val adapter: TransactionAdapter, val view: View) : RecyclerView.ViewHolder(view) {
    val binding: ListHeaderRowBinding = ListHeaderRowBinding.bind(view)
}

/** The month list's totals row. */
class MonthTotalHolder(val adapter: TransactionAdapter, val view: View) : RecyclerView.ViewHolder(view)
