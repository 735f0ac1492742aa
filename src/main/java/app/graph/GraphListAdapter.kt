/*
 * Shows every row of the list in one of three layouts, fixed by `mode` at construction, and
 * `items` must hold the element type that `mode` expects: `CategoryEntity` for 0, a `Pair` of a
 * number and a nullable `Long` for 1, and `Int` for any other value. Each holder keeps a reference
 * to this adapter and reads `items` and `settings` through it when bound. Click handlers read the
 * holder's current position when tapped, so they always use the latest content. `replaceItems`
 * swaps the whole content and redraws every row.
 */
package app.graph

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.databinding.ItemBalanceforwardTotalBinding
import app.report.balanceforward.BalanceForwardHolder
import app.report.balanceforward.BalanceForwardTotalHolder
import app.util.AppUtils
import app.util2.CalendarUtil
import app.view.showIfNotEmpty
import com.fenbevik.lorrafen.R
import app.util.toCalendar
import androidx.viewbinding.ViewBindings

/**
 * List adapter with three item kinds, chosen by [mode]:
 * - [MODE_ALL_TIME] (0) — category rows with icon, amount and summary
 * - [MODE_YEAR] (1) — a date with its balance, or "--" when there is none
 * - any other value — a plain number
 */
class GraphListAdapter(
        private val mode: Int = MODE_ALL_TIME) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements are cast by mode in `onBindViewHolder` and the click handlers, so a mismatched
     * element throws `ClassCastException`.
     */
    val items = mutableListOf<Any>()
    /**
     * Only year mode reads this, casting it to `AccountEntity` for the currency and
     * `monthStartYear`, so it must be set before those rows bind or the cast throws.
     */
    var settings: Any? = null
    /**
     * Invoked with the tapped row's category in `MODE_ALL_TIME`.
     */
    var onReportCategoryListener: ((CategoryEntity) -> Unit)? = null
    /**
     * Invoked with the tapped row's `Int` in modes other than 0 and 1.
     */
    var onItemClick: ((Any) -> Unit)? = null

    override fun getItemCount() = when (mode) {
        MODE_ALL_TIME -> items.size
        MODE_YEAR -> items.size
        else -> items.size
    }

    /**
     * `viewType` is ignored, so the holder kind comes from `mode` alone and all rows of one
     * adapter share one layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            MODE_ALL_TIME -> {
                val view = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_category_view, viewGroup, false)
                val holder = DayOfWeekAdapter(this, view)
                // Position is read at tap time rather than at creation, because a holder is
                // rebound to different rows, and `NO_POSITION` taps on a row being removed are
                // dropped.
                view.setDebouncedClickListener(400L) {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onReportCategoryListener?.invoke(items[position] as CategoryEntity)
                    }
                }
                holder
            }
            MODE_YEAR -> {
                val view = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_balanceforward, viewGroup, false)
                BalanceForwardHolder(this, view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_balanceforward_total, null, false)
                // The total row is bound by hand, and the call throws `NullPointerException`
                // naming the resource when the caption view is absent.
                val caption = ViewBindings.findChildViewById<View>(view, R.id.caption) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + view.resources.getResourceName(R.id.caption))
                val layout = view as ConstraintLayout
                val binding = ItemBalanceforwardTotalBinding(layout, caption, 1)
                val holder = BalanceForwardTotalHolder(this, binding)
                layout.setDebouncedClickListener(400L) {
                    onItemClick?.invoke(items[holder.bindingAdapterPosition])
                }
                holder
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (mode) {
            MODE_ALL_TIME -> {
                viewHolder as DayOfWeekAdapter
                val item = viewHolder.adapter.items[i] as CategoryEntity
                // `color` is stored without the hash, so "FF5722" becomes "#FF5722", and a
                // malformed value makes `parseColor` throw `IllegalArgumentException`.
                val color = Color.parseColor("#" + item.color)
                val context = viewHolder.itemView.context
                // `icon` is a drawable resource name looked up at bind time, and `getIdentifier`
                // returns 0 when no drawable has that name.
                val imgSrc = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
                viewHolder.binding.apply {
                    photo.setImageResource(imgSrc)
                    subtitleView.text = item.name
                    // Type 0 amounts get a leading minus, so "1,200" is shown as "-1,200"; other
                    // types show `amountText` unchanged.
                    titleView.text = if (item.type == 0) "-" + item.amountText else item.amountText
                    valueView.text = item.percentText
                    valueView.visibility = View.VISIBLE
                    photo.setColorFilter(color)
                    subtitleView.showIfNotEmpty()
                    titleView.showIfNotEmpty()
                    valueView.showIfNotEmpty()
                    val context = viewHolder.itemView.context
                    header.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, R.attr.bgLayerColor1))
                    detailView.visibility = View.GONE
                }
            }
            MODE_YEAR -> {
                viewHolder as BalanceForwardHolder
                val adapter = viewHolder.adapter
                // A `monthStartYear` of 1 selects the title string and any other value selects the
                // start string, and that text is then passed to `formatCalendar` as its format.
                @StringRes val resource: Int = if ((adapter.settings as AccountEntity).monthStartYear != 1) R.string.balance_before_date_start else R.string.balance_before_date_title
                val item = adapter.items[viewHolder.bindingAdapterPosition] as Pair<*, *>
                viewHolder.binding.apply {
                    list.text = CalendarUtil.formatCalendar(((item.first as Number).toLong()).toCalendar(),
                            viewHolder.itemView.context.getString(resource))
                    // A null balance shows "-- " plus the currency suffix; otherwise the `Long` is
                    // formatted with the account currency and given the same suffix.
                    title.text = if (item.second == null) "-- " + CollectionsIndexUtils.getCurrencySuffix(viewHolder.itemView.context, (adapter.settings as AccountEntity).currency) else AppUtils.formatValue((adapter.settings as AccountEntity).currency, item.second as Long) + CollectionsIndexUtils.getCurrencySuffix(viewHolder.itemView.context, (adapter.settings as AccountEntity).currency)
                }
            }
            else -> {
                viewHolder as BalanceForwardTotalHolder
                // The item is shown through `toString`, so 7 is shown as "7".
                val item = viewHolder.adapter.items[viewHolder.bindingAdapterPosition] as Int
                viewHolder.binding.caption.text = item.toString()
            }
        }
    }

    /**
     * The adapter's own list is cleared and refilled, so later changes to the passed list don't
     * reach it, and `notifyDataSetChanged` then rebinds every row.
     */
    fun replaceItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Only modes 0 and 1 have constants; any other value selects the total layout.
         */
        const val MODE_ALL_TIME = 0
        const val MODE_YEAR = 1
    }
}
