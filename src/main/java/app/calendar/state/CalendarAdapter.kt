/*
 * Feeds a RecyclerView either a grid of calendar day cells or a list of text rows, chosen by which
 * constructor runs. Day mode colors each cell by range, today and weekday, and finds today's
 * position while binding. List mode inflates text rows with a click handler. Both
 * onCreateViewHolder and onBindViewHolder switch on the same mode value, so a holder is always
 * bound by the branch that created it.
 */
package app.calendar.state

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.setDebouncedClickListener
import app.ledger.ui.ViewClickAction
import app.calendar.model.CalendarDay
import app.ui.base2.RelativeLayoutHolder
import com.fenbevik.lorrafen.databinding.ItemCalendarDayBinding
import app.memo.binding.DialogBinding
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util2.CalendarUtil
import java.util.Calendar
import app.collections.CollectionsIndexUtils
import app.util.toCalendar

/**
 * Adapter working in two modes: [kind] 0 shows calendar days, any other [kind] shows a clickable text list.
 * [selectedPosition] holds today's position in the day mode and the click callback in the list mode.
 */
class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val kind: Int
    val context: Context
    val items: List<Any?>
    var selectedPosition: Any?

    constructor(applicationContext: Context) : super() {
        kind = 0
        context = applicationContext
        items = ArrayList<CalendarDay>()
        selectedPosition = null
    }

    /**
     * The click callback is stored in selectedPosition; that field is only read as Int? in day
     * mode.
     */
    constructor(context: Context, items: List<Any?>, onItemClick: Function2<*, *, *>) : super() {
        kind = 1
        this.context = context
        this.items = items
        selectedPosition = onItemClick
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // Day mode creates only CalendarDayHolder or throws, so this cast holds.
                val dayHolder = holder as CalendarDayHolder
                // Today is searched for only until it is found; once set, later binds skip the
                // date check.
                if ((selectedPosition as Int?) == null) {
                    val date = (items[position] as CalendarDay).date
                    // Today with the time of day cleared.
                    val today = Calendar.getInstance()
                    CalendarUtil.truncateToDay(today)
                    // Exact millisecond equality, so a day's date must be stored as the same
                    // start-of-day value to match.
                    if (date == today.timeInMillis) {
                        // Uses the holder's adapter position rather than the position argument.
                        selectedPosition = dayHolder.bindingAdapterPosition
                    }
                }
                val adapter = dayHolder.adapter
                val day = adapter.items[position] as CalendarDay
                val calendar = day.date.toCalendar()
                val binding = dayHolder.binding
                binding.textDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                val dayText = binding.textDay
                // Reset to normal first because a reused holder may still be bold from showing
                // today.
                dayText.setTypeface(null, Typeface.NORMAL)
                (binding.textIncome as TextView).text = day.incomeText
                (binding.textExpense as TextView).text = day.expenseText
                val itemView = dayHolder.itemView
                // Out-of-range cells take their own background and never get the today highlight,
                // even at today's position.
                if (day.isOutOfRange) {
                    itemView.setBackgroundColor(CollectionsIndexUtils.resolveColor(itemView.context, 2130968656))
                } else {
                    // Reads the position set above, so the cell that is detected as today is
                    // highlighted in the same bind.
                    val todayPosition = adapter.selectedPosition as Int?
                    if (todayPosition != null && position == todayPosition) {
                        itemView.setBackgroundColor(CollectionsIndexUtils.resolveColor(itemView.context, 2130968655))
                        dayText.setTypeface(null, Typeface.BOLD)
                    } else {
                        itemView.setBackgroundColor(CollectionsIndexUtils.resolveColor(itemView.context, 2130968654))
                    }
                }
                // Sunday or holiday wins over Saturday; for example, a Saturday holiday gets the
                // Sunday and holiday color, not the Saturday one.
                val textColor = if (!day.isSunday && !day.isHoliday) {
                    if (!day.isSaturday) {
                        CollectionsIndexUtils.resolveColor(itemView.context, 2130969799)
                    } else {
                        ContextCompat.getColor(adapter.context, 2131099688)
                    }
                } else {
                    ContextCompat.getColor(adapter.context, 2131100459)
                }
                dayText.setTextColor(textColor)
            }
            else -> {
                ((holder as RelativeLayoutHolder).binding.view as TextView).text = items[position] as CharSequence
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492966, null, false)
                // Tracks which child id is being looked up so the error names the first missing
                // one.
                var missingId = 2131297206
                val dayView: TextView? = ViewBindings.findChildViewById(view, 2131297206)
                if (dayView != null) {
                    missingId = 2131297218
                    val secondView: TextView? = ViewBindings.findChildViewById(view, 2131297218)
                    if (secondView != null) {
                        missingId = 2131297229
                        val thirdView: TextView? = ViewBindings.findChildViewById(view, 2131297229)
                        if (thirdView != null) {
                            val binding = ItemCalendarDayBinding(view as ConstraintLayout, dayView, secondView, thirdView)
                            return CalendarDayHolder(this, binding)
                        }
                    }
                }
                // Reached when any of the three children is missing; the message carries the
                // resource name of that id.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(2131492972, parent, false)
                val textView: TextView? = ViewBindings.findChildViewById(view, 2131297253)
                if (textView == null) {
                    val resourceName = view.resources.getResourceName(2131297253)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val binding = DialogBinding(4, textView, view as RelativeLayout)
                val holder: RecyclerView.ViewHolder = RelativeLayoutHolder(binding)
                val itemView: View = holder.itemView
                // On click, passes this adapter, the fixed code 15 and the holder to
                // ViewClickAction, using a 400 ms value for the listener.
                itemView.setDebouncedClickListener(400L) { ViewClickAction(this, 15, holder).invoke(it) }
                return holder
            }
        }
    }
}

/** A day cell of the grid, bound through its adapter. */
class CalendarDayHolder(val adapter: CalendarAdapter, val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)
