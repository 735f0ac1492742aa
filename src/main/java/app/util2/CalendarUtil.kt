package app.util2

import app.data.dao.AccountEntity
import app.util.toCalendar
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

abstract class CalendarUtil {
    companion object{
        @JvmStatic
        fun monthRange(
            dayStart: Int,
            startDateOfMonthOption: Int,
            calendar: Calendar,
            listDateHoliday: List<Long>,
        ): Pair<Long, Long> {
            // Returns the first and last day of the period built around dayStart, as UTC-midnight
            // millis. Example: dayStart 25, option 0 and a date in March give 25 March to 24
            // April.
            val cal = calendar.clone() as Calendar

            // From dayStart 27 on, the period starts in the previous month. Example: dayStart 28
            // and a date in March give 28 February to 27 March.
            if (dayStart >= 27) {
                cal.add(Calendar.MONTH, -1)
            }

            val startCal = cal.clone() as Calendar
            val endCal = startCal.clone() as Calendar

            truncateToDay(startCal)
            truncateToDay(endCal)

            endCal.add(Calendar.MONTH, 1)

            val maxStart = startCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            val maxEnd = endCal.getActualMaximum(Calendar.DAY_OF_MONTH)

            // A day past the month's end is clamped. Example: dayStart 26 in February stays 26,
            // but 30 becomes the 28th, or the 29th in a leap year.
            startCal.set(Calendar.DAY_OF_MONTH, minOf(dayStart, maxStart))
            endCal.set(Calendar.DAY_OF_MONTH, minOf(dayStart, maxEnd))

            // The end boundary is moved the same way as the next period's start before one day is
            // taken off. The range therefore ends the day before the next period begins.
            skipNonWorkingDays(startCal, startDateOfMonthOption, listDateHoliday)
            skipNonWorkingDays(endCal, startDateOfMonthOption, listDateHoliday)

            endCal.add(Calendar.DAY_OF_MONTH, -1)

            return Pair(startCal.timeInMillis, endCal.timeInMillis)
        }

        @JvmStatic
        fun containingMonthRange(time:Long,account: AccountEntity, list:List<Long>):Pair<Long,Long>{
            val cal=time.toCalendar()
            val monthCalendar=time.toCalendar()

            // A date before its own month's period belongs to the previous period, and one after
            // it to the next. Only one month of shift is tried.
            val monthRange=monthRange(account.dayStartMonth,account.startDateOfMonthOption,monthCalendar,list)
            when{
                time< monthRange.first->{
                    cal.add(Calendar.MONTH,-1,)
                    return monthRange(account.dayStartMonth,account.startDateOfMonthOption,cal,list)
                }
                time> monthRange.second->{
                    cal.add(Calendar.MONTH,1)
                    return monthRange(account.dayStartMonth,account.startDateOfMonthOption,cal,list)
                }
                else->return monthRange
            }
        }

        @JvmStatic
        fun fiscalYearRange(monthStartYear:Int,dayStart:Int,startDateOfMonthOption:Int,listDateHoliday:List<Long>,calendarByYear:Calendar):Pair<Long,Long>{


            // The month whose period contains the date decides the fiscal year; monthStartYear is
            // 1-based. Example: with monthStartYear 4, a date whose period month is February 2024
            // falls in the fiscal year that starts with the April 2023 period and ends with the
            // March 2024 period.
            // The year is the period's own, which differs from the date's across New Year.
            val period= clampToRange(dayStart,startDateOfMonthOption,calendarByYear,listDateHoliday)
            val year=period.get(Calendar.YEAR)
            val month=period.get(Calendar.MONTH)

            val resolvedYear=if (month<monthStartYear-1){
                year-1
            }else{
                year
            }
            val calendar= Calendar.getInstance()
            truncateToDay(calendar)
            calendar.set(Calendar.YEAR,resolvedYear)
            calendar.set(Calendar.MONTH,monthStartYear-1)
            calendar.set(Calendar.DAY_OF_MONTH,1)
            // monthRange works on a clone, so calendar can then be advanced 11 months to reach the
            // fiscal year's last period.
            val startRange=monthRange(dayStart, startDateOfMonthOption,calendar, listDateHoliday)
            calendar.add(Calendar.MONTH,11)
            val endRange=monthRange(dayStart, startDateOfMonthOption,calendar, listDateHoliday)
            return Pair(startRange.first,endRange.second)

        }

        @JvmStatic
        fun currentFiscalYearRange(
            monthStartYear: Int,
            dayStart: Int,
            startDateOfMonthOption: Int,
            listDateHoliday: List<Long>,
        ): Pair<Long, Long> {
            return fiscalYearRange(
                monthStartYear,
                dayStart,
                startDateOfMonthOption,
                listDateHoliday,
                Calendar.getInstance()
            )
        }

        @JvmStatic
        fun containingFiscalYearRange(time:Long, account: AccountEntity, listDateHoliday:List<Long>): Pair<Long, Long> {

            val calendarContainer = time.toCalendar()
            val range = fiscalYearRange(
                account.monthStartYear,
                account.dayStartMonth,
                account.startDateOfMonthOption,
                listDateHoliday,
                calendarContainer
            )

            // A date on either side of the computed year is retried one calendar year earlier or
            // later.
            when {
                time < range.first -> {
                    calendarContainer.add(Calendar.YEAR, -1)
                }
                time > range.second -> {
                    calendarContainer.add(Calendar.YEAR, 1)
                }
                else -> {
                    return range // đã đúng năm hiện tại
                }
            }

            // 👉 dùng lại fiscalYearRange cho năm mới
            return fiscalYearRange(
                account.monthStartYear,
                account.dayStartMonth,
                account.startDateOfMonthOption,
                listDateHoliday,
                calendarContainer
            )
        }

        @JvmStatic
        fun isWeekend(calendar: Calendar): Boolean {
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            return day in listOf(Calendar.SATURDAY, Calendar.SUNDAY)
        }

        @JvmStatic
        fun formatCalendar(calendar: Calendar, pattern: String): String {
            // Formats in UTC so that dates made by truncateToDay show their own day.
            val sdf = SimpleDateFormat(pattern, Locale.JAPAN).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            return sdf.format(calendar.time)
        }

        @JvmStatic
        fun rethrowUnchecked(e: IOException) {
            val throwable: Throwable = e
            if (throwable is RuntimeException) {
                throw throwable
            }
            if (throwable !is Error) {
                throw RuntimeException(e)
            }
            throw throwable
        }

        // Maps a zero-based index to one of the values 1..3, defaulting to 1.
        @JvmStatic
        fun valueForIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun skipNonWorkingDays(
            calendar: Calendar,
            dayOption: Int,
            listDateHoliday: List<Long>,
        ) {
            // While the day is a Saturday, a Sunday or an exact holiday millis value, the date
            // moves. Option 0 leaves it as it is, 1 moves back one day at a time, and any other
            // value moves forward.
            while (
                (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                        || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                        || calendar.timeInMillis in listDateHoliday)
                && dayOption != 0
            ) {
                if (dayOption == 1) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
        }

        @JvmStatic
        fun requireNonNullProvides(result: Any?) {
            if (result == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun truncateToDay(cal: Calendar) {
            cal.apply {
                // The local year, month and day are read before the zone is switched to UTC, so
                // the result is UTC midnight of the local date. Example: 01:00 on 10 March at
                // UTC+7 is 18:00 on 9 March in UTC; reading the fields first keeps 10 March.
                // Holiday millis must use this same encoding to match in skipNonWorkingDays.
                val year = get(Calendar.YEAR)
                val month = get(Calendar.MONTH)
                val day = get(Calendar.DATE)
                timeZone = TimeZone.getTimeZone("UTC")
                set(year, month, day, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        @JvmStatic
        fun findViewByIdRecursive(view: View, targetId: Int): View? {
            // Only descendants are searched: the view's own id is never checked. A view that is
            // not a ViewGroup returns null.
            if (view !is ViewGroup) return null

            val childCount = view.childCount
            for (index in 0 until childCount) {
                val result: View? = view.getChildAt(index).findViewById(targetId)
                if (result != null) {
                    return result
                }
            }
            return null
        }

        @JvmStatic
        fun findNavController(view: View): NavController {
            return Navigation.findNavController(view)
        }

        @JvmStatic
        fun clampToRange(
            dayStart: Int,
            startDateOfMonthOption: Int,
            cal: Calendar,
            listDateHoliday: List<Long>
        ): Calendar {

            val result = cal.clone() as Calendar
            truncateToDay(result)

            val range = monthRange(dayStart, startDateOfMonthOption, result, listDateHoliday)
            val startMillis = range.first
            val endMillis = range.second

            // The month of the returned calendar names the period that contains the date, which
            // can differ from its calendar month. The day of month is kept.
            when {
                result.timeInMillis < startMillis -> result.add(Calendar.MONTH, -1)
                result.timeInMillis > endMillis -> result.add(Calendar.MONTH, 1)
            }

            return result
        }

        @JvmStatic
        fun currentDate(list:ArrayList<Long>,dayStart: Int,startDateOfMonthOption: Int): Calendar = clampToRange(dayStart, startDateOfMonthOption, Calendar.getInstance(), list)

        @JvmStatic
        fun getYearForDate(
            dateIndex: Long,
            account: AccountEntity,
            listDateHoliday: List<Long>
        ): Int {

            val cal = dateIndex.toCalendar()

            val monthStartYear = account.monthStartYear
            val dayStart = account.dayStartMonth
            val startDateOfMonthOption = account.startDateOfMonthOption

            val currentYear = cal.get(Calendar.YEAR)

            // start of accounting year
            val tempCal = Calendar.getInstance()
            truncateToDay(tempCal)
            // The reference is the fiscal year that starts in the date's own calendar year.
            tempCal.set(currentYear, monthStartYear - 1, 1)

            val startRange = monthRange(dayStart, startDateOfMonthOption, tempCal, listDateHoliday)

            // end of accounting year
            tempCal.add(Calendar.MONTH, 11)
            val endRange = monthRange(dayStart, startDateOfMonthOption, tempCal, listDateHoliday)

            return when {
                dateIndex < startRange.first -> {
                    cal.add(Calendar.YEAR, -1)
                    cal.get(Calendar.YEAR)
                }

                dateIndex > endRange.second -> {
                    cal.add(Calendar.YEAR, 1)
                    cal.get(Calendar.YEAR)
                }

                else -> {
                    cal.get(Calendar.YEAR)
                }
            }
        }

        @JvmStatic
        fun nearestYearIndex(account: AccountEntity,list:List<Long>,listData:List<Int>): Int{
            val today = Calendar.getInstance()
            truncateToDay(today)

            var todayYear = getYearForDate(
                today.timeInMillis,
                account,
                list
            )

            if (todayYear !in listData) {
                todayYear = listData.minByOrNull { todayYear - it } ?: return 0
            }

            return listData.indexOf(todayYear)
        }

        @JvmStatic
        fun monthsBetween(calendar: Calendar,index:Long): Int {
            val currentCal = index.toCalendar()
            // Example: a calendar in November 2023 and an index in February 2024 give 1 × 12 + (1
            // − 10) = 3. An earlier index gives a negative count.
            return (currentCal.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 +
                    (currentCal.get(Calendar.MONTH) - calendar.get(Calendar.MONTH))
        }

    }
}
