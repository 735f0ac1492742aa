/*
 * Checks DateUtils calendar arithmetic in UTC. addPeriod moves a date by a number of periods of a
 * frequency code, and resolveDayOff moves a weekend date off to a weekday that is not a holiday.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class DateUtilsTest {
    private val utc = TimeZone.getTimeZone("UTC")
    private fun cal(y: Int, m: Int, d: Int): Calendar = GregorianCalendar(utc).apply { clear(); set(y, m - 1, d) }
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = utc }.format(millis)
    /**
     * Works on a clone so the default start is never changed; frequency and times go straight to
     * addPeriod.
     */
    private fun moved(frequency: Int, times: Int, start: Calendar = cal(2024, 1, 31)) =
        (start.clone() as Calendar).also { DateUtils.addPeriod(null, frequency, it, times) }.timeInMillis

    @Test
    fun addPeriodStepsEachFrequencyFromTheStart() {
        // From 31 January, two periods of code 1 add 2 days, two of code 2 add 14 days and two of
        // code 3 add 28 days.
        assertEquals("2024-02-02", day(moved(1, 2)))
        assertEquals("2024-02-14", day(moved(2, 2)))
        assertEquals("2024-02-28", day(moved(3, 2)))
        // Months are added in one step from the start: the 31st clamps in short months only.
        assertEquals("2024-02-29", day(moved(4, 1)))
        assertEquals("2024-03-31", day(moved(4, 2)))
        assertEquals("2025-02-28", day(moved(5, 1, cal(2024, 2, 29))))
        // A single payment has no second date.
        assertEquals("2024-01-31", day(moved(0, 0)))
        // One period of code 0 pushes the date past the end of the year 9999.
        assertTrue(moved(0, 1) > cal(9999, 12, 31).timeInMillis)
    }

    @Test
    fun resolveDayOffShiftsWeekendsAndHolidaysByOption() {
        val saturday = cal(2024, 3, 16)
        val holidays = listOf(cal(2024, 3, 18).timeInMillis, cal(2024, 3, 15).timeInMillis)
        assertEquals("2024-03-16", day(DateUtils.resolveDayOff(null, 0, saturday, holidays)))
        // Option 1 moves back, and since Friday the 15th is a holiday, the result is the 14th.
        assertEquals("2024-03-14", day(DateUtils.resolveDayOff(null, 1, saturday, holidays)))
        // Option 2 moves forward past Sunday and the Monday holiday to Tuesday the 19th.
        assertEquals("2024-03-19", day(DateUtils.resolveDayOff(null, 2, saturday, holidays)))
        assertEquals("2024-03-16", day(DateUtils.resolveDayOff(null, -1, saturday, holidays)))
        // resolveDayOff leaves the passed calendar at the 16th.
        assertEquals("2024-03-16", day(saturday.timeInMillis))
    }
}
