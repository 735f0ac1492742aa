package app.report.yearly

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.ItemBalanceforwardBinding

/** YearGraphAdapter's row (summary_item): the period's month (list) and its amount (title). */
class SummaryViewHolder(val adapter: YearGraphAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemBalanceforwardBinding = ItemBalanceforwardBinding.bind(view)
    val context: Context
        get() = itemView.context
    /** The date format of the period label. */
    val labelRes: Int = R.string.graph_year_month_format
}
