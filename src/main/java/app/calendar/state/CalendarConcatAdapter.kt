/*
 * Supplies the weekday header row of a calendar grid as a RecyclerView adapter. The no-argument
 * constructor stores an empty mutable list in backing, so every isLegacy branch follows that list.
 * onCreateViewHolder inflates the card layout and wraps it in a DayHolder that keeps this adapter.
 * onBindViewHolder reads the day number at the position back through that holder's adapter to set
 * the label text and color. When backing is not a mutable list, the count is 0 and creating a
 * holder throws.
 */
package app.calendar.state

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.memo.binding.CardBinding
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import java.lang.ref.WeakReference
import java.util.Calendar
import app.collections.CollectionsIndexUtils
import androidx.viewbinding.ViewBindings
import android.view.View

/**
 * Built without arguments, the adapter of the weekday header row.
 * Built with sub adapters, it shows their items one after another.
 */
class CalendarConcatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 0 for the weekday header, 1 for concatenated sub adapters. */
    val mode: Int

    /** Weekday numbers in the header mode, the sub adapter state otherwise. */
    val backing: Any

    /** The header's weekday numbers (header mode only). */
    @Suppress("UNCHECKED_CAST")
    val items: List<Any?> get() = backing as List<Any?>

    /** Whether the object was constructed with the default constructor. */
    private val isLegacy: Boolean get() = this.backing is MutableList<*>

    /**
     * The only constructor shown sets mode 0 and an empty list, so isLegacy is true and the item
     * count is 0 until entries are added to that list.
     */
    constructor() : super() {
        mode = 0
        backing = ArrayList<Int>()
    }



    override fun getItemCount(): Int {
        return when (isLegacy) {
            // There is one cell per stored day number, so seven entries make one header row.
            true -> (this.backing as MutableList<*>).size
            else -> {
                0
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (isLegacy) {
            false -> {
                throw IllegalStateException("CalendarConcatAdapter is only built as the weekday header")
            }
            true -> {
                // With a null root, no layout params from the RecyclerView are applied at
                // inflation.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card, null, false)
                val caption = ViewBindings.findChildViewById<View>(view, R.id.caption) as TextView?
                if (caption == null) {
                    val resourceName = view.resources.getResourceName(R.id.caption)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                DayHolder(this, CardBinding(view as ConstraintLayout, caption, 0))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (isLegacy) {
            false -> {
            }
            true -> {
                val dayHolder = (holder as DayHolder)
                val binding = dayHolder.binding
                val dayOfWeekTextView = binding.caption
                val context = dayHolder.itemView.context
                binding.root.setBackgroundColor(CollectionsIndexUtils.resolveColor(context, R.attr.systemBackground))

                @Suppress("UNCHECKED_CAST")
                val days = (dayHolder.adapter.backing as MutableList<Int>)
                // Stored values are used as Calendar.DAY_OF_WEEK numbers, so 1 is Sunday and 7 is
                // Saturday.
                val dayEnum = days[position]
                // A current Calendar is passed through CalendarUtil.truncateToDay, moved to the
                // stored weekday and formatted with the "E" pattern, so only the weekday decides
                // the label.
                dayOfWeekTextView.text = CalendarUtil.formatCalendar(Calendar.getInstance().apply {
                    CalendarUtil.truncateToDay(this)
                    set(Calendar.DAY_OF_WEEK, dayEnum)
                }, "E")
                // Sunday (1) gets the red color, Saturday (7) the secondary text color, and every
                // other day the primary text color.
                dayOfWeekTextView.setTextColor(when (days[position]) {
                    1 -> ContextCompat.getColor(dayHolder.itemView.context, R.color.red_mellow)
                    7 -> CollectionsIndexUtils.resolveColor(dayHolder.itemView.context, R.attr.secondaryText)
                    else -> CollectionsIndexUtils.resolveColor(dayHolder.itemView.context, R.attr.primaryText)
                })
            }
        }
    }

}
