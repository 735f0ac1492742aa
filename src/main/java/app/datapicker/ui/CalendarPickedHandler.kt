/*
 * Stores a date picked for DataPeriodFragment's export period. Type 0 writes period[0] after
 * clamping the Calendar down to PeriodBounds.upper of the period; any other type writes period[1]
 * after clamping it up to PeriodBounds.lower. With an upper bound of 5000 ms, a start picked at
 * 9000 ms is set to 5000 ms before CalendarUtil.truncateToDay runs on it. The stored date is then
 * formatted into the tapped CustomItemSetting, and DataPeriodClickHandler parses it back with the
 * same format string to seed the next picker.
 */
package app.datapicker.ui

import android.view.View
import app.collections.PeriodBounds
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment
import java.util.Calendar

class CalendarPickedHandler(
  val fragment: DataPeriodFragment,
  val view: View,
  val type: Int
) : (Calendar) -> Unit {
  override fun invoke(v: Calendar) {
    when (this.type) {
      0 -> {
        // The picker's Calendar is modified in place rather than copied.
        val calendar: Calendar = v
        // the start date is clamped so that it never passes the end date
        if (calendar.getTimeInMillis() > PeriodBounds.upper(this.fragment.period)) {
          calendar.setTimeInMillis(PeriodBounds.upper(this.fragment.period))
        }
        val period: LongArray = this.fragment.period
        CalendarUtil.truncateToDay(calendar)
        period.set(0, calendar.getTimeInMillis())
        val customItemSetting: CustomItemSetting = this.view as CustomItemSetting
        CalendarUtil.truncateToDay(calendar)
        customItemSetting.setContent(
          CalendarUtil.formatCalendar(
            calendar, this.fragment.getString(
              R.string.export_dialog_selected_date_format
            )
          )
        )
      }
      else -> {
        val calendar2: Calendar = v
        // the end date is clamped so that it never precedes the start date
        if (calendar2.getTimeInMillis() < PeriodBounds.lower(this.fragment.period)) {
          calendar2.setTimeInMillis(PeriodBounds.lower(this.fragment.period))
        }
        val period2: LongArray = this.fragment.period
        CalendarUtil.truncateToDay(calendar2)
        period2.set(1, calendar2.getTimeInMillis())
        val customItemSetting2: CustomItemSetting = this.view as CustomItemSetting
        CalendarUtil.truncateToDay(calendar2)
        customItemSetting2.setContent(CalendarUtil.formatCalendar(
          calendar2, this.fragment.getString(
            R.string.export_dialog_selected_date_format
          )
        ))
      }
    }
  }
}
