/*
 * Binds each (start time, amount) pair to a summary row. The start time is clamped by CalendarUtil
 * using the account's month settings and then formatted as the row label. The amount is formatted
 * in the account currency, given a suffix and colored. setData must run before the first bind
 * because it sets the lateinit items and account. timeZones is lateinit too and is not assigned in
 * this class, so the caller must set it before binding.
 */
package app.report.yearly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.collections.CollectionsIndexUtils
import app.data.dao.AccountEntity
import app.ledger.ui.ViewClickAction
import app.util.AppUtils
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import java.util.TimeZone
import app.ui2.setDebouncedClickListener
import app.util.toCalendar

/**
 * Adapter for displaying yearly financial summary data in a RecyclerView.
 * Handles formatting of year labels and financial values with appropriate styling.
 */
class YearGraphAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: List<Pair<Long, Long?>>
    lateinit var timeZones: ArrayList<Long>
    lateinit var account: AccountEntity
    var onItemClick: ((Any?) -> Unit)? = null
    /**
     * When this is false, every non-null amount uses the theme's primary text color.
     */
    private var highlightNegative = false

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as SummaryViewHolder
        val adapter = viewHolder.adapter
        // Reads the item through the holder's adapter at bindingAdapterPosition rather than
        // through the position parameter.
        val item = adapter.items[viewHolder.bindingAdapterPosition] as Pair<Long, Long?>

        val calendar = adapter.account.run {
            CalendarUtil.clampToRange(
                dayStartMonth,
                startDateOfMonthOption,
                item.first.toCalendar(),
                adapter.timeZones,
            )
        }

        viewHolder.binding.list.text =
            CalendarUtil.formatCalendar(calendar, viewHolder.context.getString(viewHolder.labelRes))

        val amount = item.second
        // A null amount is shown as a formatted 0, but it still takes the primary text color
        // below.
        val label = if (amount == null) {
            AppUtils.formatValue(adapter.account.currency, 0)
        } else {
            val amountValue = amount
            AppUtils.formatValue(adapter.account.currency, amountValue)
        } + CollectionsIndexUtils.getCurrencySuffix(viewHolder.context, adapter.account.currency)

        val context = viewHolder.context
        viewHolder.binding.title.text = label
        val color = if (amount != null) {
            when {
                // With highlighting on, an amount of -500 gets the expense color, while 0 or 300
                // gets labelColor.
                adapter.highlightNegative && amount < 0L ->
                    ContextCompat.getColor(context, R.color.color_expense)

                adapter.highlightNegative && amount >= 0L ->
                    ContextCompat.getColor(context, R.color.labelColor)

                else ->
                    CollectionsIndexUtils.resolveColor(context, R.attr.textColorPrimary)
            }
        } else {
            CollectionsIndexUtils.resolveColor(context, R.attr.textColorPrimary)
        }
        viewHolder.binding.title.setTextColor(color)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        SummaryViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.summary_item, parent, false)).apply {
            // Clicks go through a 400 ms debounced listener to ViewClickAction with action 9, this
            // adapter and the holder.
            itemView.setDebouncedClickListener(400L,
                { ViewClickAction(this@YearGraphAdapter, 9, this)(it) },
            )
        }

    fun setData(
        items: List<Pair<Long, Long?>>,
        account: AccountEntity,
        highlightNegative: Boolean,
    ) {
        this@YearGraphAdapter.account = account
        this@YearGraphAdapter.items = items
        this.highlightNegative = highlightNegative
        // Redraws every row, because no per-item diff is computed.
        notifyDataSetChanged()
    }
}
