/*
 * Turns a list of DailyDataItem transactions into a flat RecyclerView row list. setData can
 * prepend a monthly-totals row, then sorts the transactions by date, groups them per day, and puts
 * a date row holding that day's signed subtotal before each group. getItemViewType reads each
 * item's kind, with null counting as a transaction, and the create and bind methods map kinds 2, 1
 * and anything else to SummaryHolder, CalendarItemHolder and MonthTotalHolder. The state set by
 * setData and setShowMemo (currencyUnit, amountOnRight, showMemo, balanceSummary) shapes every
 * bound amount and memo, and lastAnimatedPosition hides a single transaction row.
 */
package app.ledger.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.SummaryHeaderBinding
import app.util.AppUtils
import app.util2.CalendarUtil
import app.view.show
import kotlin.math.abs
import app.util.toCalendar

/**
 * Transaction list adapter with three view types:
 * - TYPE_TRANSACTION (1): individual transaction item
 * - TYPE_DATE_HEADER (2): date separator with daily net total
 * - TYPE_HEADER (3): monthly income/expense totals
 */
class TransactionAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt in full by setData; any change made to it from outside needs its own notify call.
     */
    val items = ArrayList<DailyDataItem>()
    var currencyUnit = 0
    private var amountOnRight = false

    var onItemClick: ((DailyDataItem, Int) -> Unit)? = null
    /**
     * Written only when setData runs with showBalance true; otherwise the previous pair is kept.
     */
    var balanceSummary: Pair<Long, Long> = 0L to 0L

    private var showMemo = true
    /**
     * Transaction position whose header is bound INVISIBLE; -1 matches no row.
     */
    var lastAnimatedPosition = -1
    /**
     * The row left open by a swipe, or -1: the row that lastAnimatedPosition hides while its delete
     * is asked, under the name the dialog's actions (FragmentClickAction, FragmentReloadAction) reset.
     */
    var swipedPosition: Int
        get() = lastAnimatedPosition
        set(value) { lastAnimatedPosition = value }

    /**
     * A null kind falls back to 1 (TYPE_TRANSACTION), so plain transaction items need no kind set.
     */
    override fun getItemViewType(position: Int): Int = items[position].kind ?: 1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE_HEADER -> {
                val view = inflater.inflate(R.layout.list_right, parent, false)
                SummaryHolder(this, view)
            }
            TYPE_TRANSACTION -> {
                val view = inflater.inflate(R.layout.list_header, parent, false)
                val holder = CalendarItemHolder(this, view)
                // The position is read when the click happens, not when the row is created, so it
                // tracks rows that have since moved; clicks within 400 ms are debounced, and
                // NO_POSITION is skipped.
                view.setDebouncedClickListener(400L) {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(items[position], position)
                    }
                }
                holder
            }
            else -> {
                val view = inflater.inflate(R.layout.summary_header, parent, false)
                MonthTotalHolder(this, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SummaryHolder -> {
                // A missing view fails at once, and the message carries the resource name of the
                // absent ID.
                val balanceView = holder.view.findViewById<TextView>(R.id.right_balance)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                                holder.view.resources.getResourceName(R.id.right_balance)
                    )
                val dateView = holder.view.findViewById<TextView>(R.id.right_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                                holder.view.resources.getResourceName(R.id.right_date)
                    )
                val category = holder.view as ConstraintLayout
                val item = holder.adapter.items[position]
                // For date rows setData stores the group's date in generatedId; when it is null
                // the date text is not rewritten.
                val calendar = item.generatedId?.let { it.toCalendar() }
                category.setBackgroundColor(
                    CollectionsIndexUtils.resolveColor(
                        holder.itemView.context,
                        R.attr.secondaryHeaderBackground
                    )
                )
                dateView.setTextColor(
                    CollectionsIndexUtils.resolveColor(
                        holder.itemView.context,
                        R.attr.primaryTextColor
                    )
                )
                calendar?.let {
                    val monthFormat = holder.adapter.context.getString(R.string.currentcalendersubtitle)
                    dateView.text = CalendarUtil.formatCalendar(it, monthFormat)
                }
                balanceView.setTextColor(
                    CollectionsIndexUtils.resolveColor(
                        holder.itemView.context,
                        R.attr.primaryTextColor
                    )
                )
                // amountOnRight matches setData's showBalance. Through formatSignedAmount, a
                // subtotal of 600 appears as the plain amount aligned END, or as "(+600…)" aligned
                // START.
                if (holder.adapter.amountOnRight) {
                    balanceView.text = holder.adapter.formatSignedAmount("%s", item.subtotal ?: 0L)
                    balanceView.gravity = Gravity.END
                } else {
                    balanceView.text = holder.adapter.formatSignedAmount("(%s)", item.subtotal ?: 0L)
                    balanceView.gravity = Gravity.START
                }
            }

            is CalendarItemHolder -> {
                val adapter = holder.adapter
                val item = adapter.items[position]
                // Used when the item has no category; a category replaces it below with its own
                // icon and tint.
                val iconName = item.category?.icon ?: "categorynashi"
                val iconRes = CollectionsIndexUtils.categoryIconRes(adapter.context, iconName)
                val binding = holder.binding
                binding.photo.setImageResource(iconRes)
                // Recycled views can still carry a previous row's tint, so the filter is cleared
                // before a category applies a new one.
                binding.photo.clearColorFilter()
                // category.color is given "#" in front and parsed by Color.parseColor, which
                // throws IllegalArgumentException on text that is not a valid color.
                item.category?.let { category ->
                    val color = Color.parseColor("#${category.color}")
                    binding.photo.apply {
                        setColorFilter(color)
                        setImageResource(
                            CollectionsIndexUtils.categoryIconRes(
                                adapter.context,
                                category.icon
                            )
                        )
                    }
                }
                val titleText = item.category?.name ?: adapter.context.getText(R.string.categorynashi)
                binding.subtitleView.apply { text = titleText; show() }
                val infoView = binding.tvMemo
                var memo = ""
                // When dataDaily is null, the amount view is left as bound before and memo stays
                // "".
                item.dataDaily?.let { data ->
                    if (adapter.showMemo) memo = data.memo ?: ""

                    val amount = data.money
                    val amountView = binding.tvAmount
                    // Category type 0 shows the negated money, and a zero amount gets a dash
                    // prefix; example: money 300 becomes formatAmount(true, -300). Other types
                    // show the money as stored.
                    val displayAmount = if (item.category?.type == 0) {
                        amountView.show()
                        adapter.formatAmount(true, -amount)
                    } else {
                        // In right-aligned mode the amount gets alignRightTextColor, and show() is
                        // not called on it here.
                        if (adapter.amountOnRight) {
                            amountView.setTextColor(
                                ContextCompat.getColor(
                                    adapter.context,
                                    R.color.alignRightTextColor
                                )
                            )
                        } else {
                            amountView.show()
                        }
                        adapter.formatAmount(false, amount)
                    }
                    amountView.text = displayAmount

                    infoView.show()
                }
                val fixedCostTitle = item.titleFixedCost
                // The fixed-cost title wins over the memo only while showMemo is on; with showMemo
                // off, memo is also "", so the text is empty.
                infoView.text = if (fixedCostTitle != null && adapter.showMemo) {
                    fixedCostTitle
                } else {
                    memo
                }
                val headerColor =
                    CollectionsIndexUtils.resolveColor(holder.itemView.context, R.attr.colorSeparator)
                binding.header.setBackgroundColor(headerColor)
                // Compared by adapter index, so the hidden row follows whatever item now sits at
                // that position.
                if (position == adapter.lastAnimatedPosition) {
                    binding.header.visibility = View.INVISIBLE
                } else {
                    binding.header.visibility = View.VISIBLE
                }
            }

            is MonthTotalHolder -> {
                // The binding is created again on each bind from the holder's view.
                val binding = SummaryHeaderBinding.bind(holder.view)
                val container = binding.llLabelTotalMonth
                // Makes every label in the totals container visible on each bind.
                for (i in 0 until container.childCount) {
                    container.getChildAt(i).show()
                }
                val adapter = holder.adapter
                // balanceSummary.first is the month's expense (negated) and second its income, so
                // despite their names incomeText shows the expense (secondaryText) and expenseText
                // the income (grid); summary_header labels them so.
                val incomeText = adapter.formatAmount(true, adapter.balanceSummary.first)
                binding.secondaryText.text = incomeText
                val expenseText = adapter.formatAmount(false, adapter.balanceSummary.second)
                binding.grid.text = expenseText
                // Adds the negated expense to the income to get the net. Example: first -800 and
                // second 1000 give 200, shown as "+200…" in alignLeftColor; a total of -300 gives
                // "-300…" in alignRightColor.
                val total = adapter.balanceSummary.second + adapter.balanceSummary.first
                val context = holder.itemView.context
                val signColor: Int
                val signPrefix: String
                if (total < 0) {
                    signColor = ContextCompat.getColor(context, R.color.alignRightColor)
                    signPrefix = "-"
                } else {
                    signColor = ContextCompat.getColor(context, R.color.alignLeftColor)
                    signPrefix = "+"
                }
                binding.primaryText.apply {
                    setTextColor(signColor)
                    text = signPrefix + adapter.formatAmount(false, abs(total))
                }
            }
        }
    }

    /**
     * includeZeroAsDash matters only when the amount is exactly 0, where the result becomes "-"
     * followed by the value and symbol.
     */
    fun formatAmount(includeZeroAsDash: Boolean, amount: Long): String {
        val value = AppUtils.formatValue(currencyUnit, amount)
        val symbol = CollectionsIndexUtils.getCurrencySuffix(context, currencyUnit)
        return if (amount == 0L && includeZeroAsDash) {
            "-$value$symbol"
        } else {
            "$value$symbol"
        }
    }

    fun setData(
        data: List<DailyDataItem>,
        balance: Pair<Long?, Long?>,
        currency: Int,
        showBalance: Boolean
    ) {
        // Cleared before anything is added, so each call replaces the whole list.
        items.clear()

        if (showBalance) {
            items.add(DailyDataItem().apply { kind = TYPE_HEADER })
            // A null side becomes 0.
            balanceSummary = (balance.first ?: 0L) to (balance.second ?: 0L)
        }

        if (data.isNotEmpty()) {
            val expanded = mutableListOf<DailyDataItem>()
            // compareBy puts null dates first, and groupBy keeps the order in which keys first
            // appear, so the groups come out in ascending date order. Within a day the
            // transactions keep their input order because the sort is stable.
            data.sortedWith(compareBy<DailyDataItem> { it.dataDaily?.date })
                .groupBy { it.dataDaily?.date }
                .forEach { (date, transactions) ->
                    expanded.add(
                        DailyDataItem().apply {
                            kind = TYPE_DATE_HEADER
                            generatedId = date
                            // Income (type 1) counts positive, everything else negative
                            subtotal = transactions.sumOf {
                                val money = it.dataDaily?.money ?: 0L
                                if (it.category?.type == 1) money else -money
                            }
                        }
                    )
                    expanded.addAll(transactions)
                }
            items.addAll(expanded)
        }

        // These fields are assigned before notifyDataSetChanged, so the rebind already sees the
        // new currency and alignment.
        currencyUnit = currency
        amountOnRight = showBalance
        notifyDataSetChanged()
    }

    fun formatSignedAmount(format: String, amount: Long): String {
        val formatted = AppUtils.formatValue(currencyUnit, amount) +
                CollectionsIndexUtils.getCurrencySuffix(context, currencyUnit)
        // A "+" is added only for positive amounts in the "(%s)" format; zero and the plain "%s"
        // format get no added sign. Example: 600 becomes "(+600…)".
        val prefixed = if (amount > 0 && format == "(%s)") "+$formatted" else formatted
        return format.format(prefixed)
    }

    /**
     * Rebinds every row, because the memo text depends on this flag.
     */
    fun setShowMemo(show: Boolean) {
        showMemo = show
        notifyDataSetChanged()
    }

    /**
     * These values must match the kind stored on the items; getItemViewType treats a null kind as
     * TYPE_TRANSACTION.
     */
    companion object {
        private const val TYPE_DATE_HEADER = 2
        private const val TYPE_TRANSACTION = 1
        private const val TYPE_HEADER = 3
    }

    // screens part 1 (calendar)
    /** The stored list grouping (AccountRepository.getCollectionsType); a change rebinds the rows. */
    var collectionsType = 0

    /**
     * The var collectionsType already generates a JVM setter named setCollectionsType(int), so
     * this function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("applyCollectionsType")
    fun setCollectionsType(type: Int) {
        // Stores the type and rebinds every row.
        collectionsType = type
        notifyDataSetChanged()
    }

    /** The row click under the first commit's name (position first); it forwards to onItemClick. */
    var listener: ((Int, DailyDataItem) -> Any?)?
        get() = onItemClick?.let { click -> { position: Int, item: DailyDataItem -> click(item, position) } }
        // The report lists set their row click (CallbackDispatcher) here.
        set(value) { onItemClick = value?.let { click -> { item: DailyDataItem, position: Int -> click(position, item); Unit } } }
}
