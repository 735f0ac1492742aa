/*
 * Handles the calendar screen's one-argument callbacks: caseIndex chooses the branch, and the type
 * of p1 depends on that branch. Some branches copy values into the fragment's binding or refill
 * its adapters in place. Cases 6, 7 and 8 move the view model's monthOffset and currentMonth
 * together and then call refresh. Case 9 opens a month picker whose callback is a new instance
 * with case 8, so the picked date returns through this same class.
 */
package app.calendar.state

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dailydata.DailyDataItem
import app.ledger.ui.CalendarItemHolder
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import app.dialog.showMonthPickerDialog

// One-argument callbacks of the calendar screen, selected by caseIndex.
class CalendarLambda(
    val fragment: CalendarFragment,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val holder = p1 as CalendarItemHolder
                // This branch needs an attached fragment; with no context, the click is ignored.
                val context = fragment.context ?: return Unit
                val position = holder.bindingAdapterPosition
                fragment.listDataAdapter.lastAnimatedPosition = position
                val item = fragment.listDataAdapter.items[position] as DailyDataItem
                // A fixedCostId of -1 marks the item as orphaned, so the dialog gets false. A null
                // dataDaily compares unequal to -1 and counts as not orphaned.
                val isOrphaned = item.dataDaily?.fixedCostId == -1L
                fragment.showConfirmDialog(
                    context,
                    !isOrphaned,
                    FragmentClickAction(fragment, position, 0),
                    FragmentReloadAction(fragment, item, !isOrphaned, 0),
                )
            }

            1 -> {
                val showMemo = p1 as Boolean
                fragment.listDataAdapter.setShowMemo(showMemo)
            }

            2 -> if (p1 as Boolean) {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the month
                // text does not shift when the arrow is hidden.
                fragment.binding.btCalendarCollapse.ivNext.visibility = View.INVISIBLE
            } else {
                fragment.binding.btCalendarCollapse.ivNext.visibility = View.VISIBLE
            }

            3 -> if (p1 as Boolean) {
                (fragment.binding.btCalendarCollapse.ivPrevious as ImageView).visibility = View.INVISIBLE
            } else {
                (fragment.binding.btCalendarCollapse.ivPrevious as ImageView).visibility = View.VISIBLE
            }

            4 -> {
                val month = p1 as String
                fragment.binding.btCalendarCollapse.monthText.text = month
            }

            5 -> {
                val year = p1 as String
                fragment.binding.btCalendarCollapse.yearText.text = year
            }

            6 -> {
                // Clearing the selection first keeps a selected day from carrying over to the new
                // month.
                fragment.calendarAdapter.selectedPosition = null
                val model = fragment.calendarViewModel
                val offset = model.monthOffset
                // monthOffset stays between 0 and maxMonthOffset. At the upper end, for example
                // offset 5 with a maximum of 5, the tap does nothing.
                if (offset != model.maxMonthOffset) {
                    model.monthOffset = offset + 1
                    model.currentMonth.add(Calendar.MONTH, 1)
                    model.refresh()
                }
            }

            7 -> {
                fragment.calendarAdapter.selectedPosition = null
                val model = fragment.calendarViewModel
                val offset = model.monthOffset
                // At offset 0 no earlier month is allowed, so the tap is ignored.
                if (offset != 0) {
                    model.monthOffset = offset - 1
                    model.currentMonth.add(Calendar.MONTH, -1)
                    model.refresh()
                }
            }

            8 -> {
                val dateMillis = (p1 as Number).toLong()
                val model = fragment.calendarViewModel
                val offset = model.monthOffset
                val currentMonth = model.currentMonth
                // The month difference is measured from the old currentMonth, so it must be taken
                // before currentMonth is overwritten. For example, if monthsBetween returns 2 and
                // offset is 1, the new offset is 3.
                model.monthOffset = CalendarUtil.monthsBetween(currentMonth, dateMillis) + offset
                model.currentMonth.timeInMillis = dateMillis
                model.refresh()
            }

            9 -> {
                val context = fragment.context ?: return Unit
                val selectedTime = fragment.calendarViewModel.currentMonth.timeInMillis
                // The picker's result comes back as p1 of case 8.
                context.showMonthPickerDialog(selectedTime, CalendarLambda(fragment, 8))
            }

            10 -> {
                val dailyData = p1 as List<*>
                // An empty list is ignored, so the previous days stay shown. The adapter's list is
                // refilled in place, which requires it to be an ArrayList.
                if (dailyData.isNotEmpty()) {
                    val adapter = fragment.calendarAdapter
                    @Suppress("UNCHECKED_CAST")
                    val items = adapter.items as ArrayList<Any?>
                    items.clear()
                    items.addAll(dailyData)
                    adapter.notifyDataSetChanged()
                }
            }

            11 -> {
                val weekdays = p1 as List<*>
                val adapter = fragment.dayOfWeekAdapter
                @Suppress("UNCHECKED_CAST")
                val items = adapter.items as ArrayList<Any?>
                // Unlike case 10, an empty list here clears the weekday row.
                items.clear()
                items.addAll(weekdays)
                adapter.notifyDataSetChanged()
            }

            12 -> {
                val model = fragment.calendarViewModel
                val dailyList = model.eventDates
                // loadAll replaces the whole of eventDates before refresh, so refresh sees only
                // the newly loaded dates.
                dailyList.clear()
                dailyList.addAll(model.loadAll())
                model.refresh()
            }

            else -> {
                // p1 is a Pair of the day's items and a number converted to Int. Every caseIndex
                // above 12 or below 0 lands here.
                val result = p1 as Pair<*, *>
                val adapter = fragment.listDataAdapter
                @Suppress("UNCHECKED_CAST")
                val items = result.first as List<DailyDataItem>
                adapter.setData(
                    items,
                    fragment.calendarViewModel.hasDailyData(items),
                    (result.second as Number).toInt(),
                    true,
                )
            }
        }
        return Unit
    }
}
