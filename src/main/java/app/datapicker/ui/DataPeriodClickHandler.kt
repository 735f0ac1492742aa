/*
 * Handles taps on the data-period screen according to type. Types 0 and 1 set the fragment's
 * allPeriod flag to false or true and redraw it through updatePeriodView. Type 2 opens a date
 * picker for the start, and any other type opens one for the end. The picker is seeded by parsing
 * the tapped row's shown text with the export date format. Its result goes to a
 * CalendarPickedHandler for the matching bound.
 */
package app.datapicker.ui

import android.view.View
import app.support.TypefaceHelper
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment
import java.util.Calendar

class DataPeriodClickHandler(
  val fragment: DataPeriodFragment,
  val type: Int
) : (View) -> Unit {
  override fun invoke(v: View) {
    when (this.type) {
      0 -> {
        this.fragment.allPeriod = false
        this.fragment.updatePeriodView()
      }
      1 -> {
        this.fragment.allPeriod = true
        this.fragment.updatePeriodView()
      }
      2 -> {
        val selectedDate: Calendar? =
          TypefaceHelper.parseDate(
            (v as CustomItemSetting).getContent(), this.fragment.getString(
              R.string.export_dialog_selected_date_format
            )
          )
        // When parseDate returns null, the tap does nothing and no picker opens.
        if (selectedDate != null) {
          DataPeriodFragment.showDatePicker(
            this.fragment,
            selectedDate,
            CalendarPickedHandler(
              this.fragment, v,
              0
            )
          )
        }
      }
      else -> {
        val selectedDate2: Calendar? =
          TypefaceHelper.parseDate(
            (v as CustomItemSetting).getContent(), this.fragment.getString(
              R.string.export_dialog_selected_date_format
            )
          )
        if (selectedDate2 != null) {
          DataPeriodFragment.showDatePicker(
            this.fragment,
            selectedDate2,
            CalendarPickedHandler(
              this.fragment, v,
              1
            )
          )
        }
      }
    }
  }
}
