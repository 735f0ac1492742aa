package app.calendar.state

import android.content.Context
import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment

// The static-call shapes the calendar list's click callback (CallbackDispatcher 0) uses on CalendarFragment.

/** The entry dialog of [fragment]; the callbacks' results are dropped. */
fun CalendarFragment.Companion.showConfirmDialog(fragment: CalendarFragment, activity: Context?, isAlternate: Boolean, onPositive: () -> Any?, onNegative: () -> Any?) =
    fragment.showConfirmDialog(activity, isAlternate, { onPositive() }, { onNegative() })

/** Opens the entry screen for a day cell or an entry; [mask] is the default-argument mask of the first commit. */
@Suppress("UNUSED_PARAMETER")
fun CalendarFragment.Companion.navigateToDailyData(fragment: CalendarFragment, position: Int?, item: DailyDataItem?, mask: Int) =
    fragment.openDailyData(position, item)
