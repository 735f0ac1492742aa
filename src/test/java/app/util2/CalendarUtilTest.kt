package app.util2

import app.data.dao.AccountEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class CalendarUtilTest {
    private val utc = TimeZone.getTimeZone("UTC")

    private fun cal(y: Int, m: Int, d: Int): Calendar =
        GregorianCalendar(utc).apply { clear(); set(y, m - 1, d) }

    private fun ms(y: Int, m: Int, d: Int) = cal(y, m, d).timeInMillis

    private fun day(millis: Long) =
        SimpleDateFormat("yyyy-MM-dd").apply { timeZone = utc }.format(millis)

    private fun range(p: Pair<Long, Long>) = "${day(p.first)}..${day(p.second)}"

    private fun account(dayStart: Int, monthStartYear: Int = 1) =
        AccountEntity(dayStartMonth = dayStart, monthStartYear = monthStartYear)

    @Test
    fun monthRangeStartsOnDayStartAndClampsToMonthEnd() {
        val none = emptyList<Long>()
        assertEquals("2024-03-25..2024-04-24", range(CalendarUtil.monthRange(25, 0, cal(2024, 3, 10), none)))
        // From day 27 on the period starts in the previous month.
        assertEquals("2024-02-28..2024-03-27", range(CalendarUtil.monthRange(28, 0, cal(2024, 3, 10), none)))
        // Day 30 is clamped to the end of February, at the start or at the end of the period.
        assertEquals("2024-02-29..2024-03-29", range(CalendarUtil.monthRange(30, 0, cal(2024, 3, 10), none)))
        assertEquals("2024-01-30..2024-02-28", range(CalendarUtil.monthRange(30, 0, cal(2024, 2, 10), none)))
    }

    @Test
    fun monthRangeShiftsWeekendsAndHolidaysByOption() {
        // 25 May 2024 is a Saturday, 25 June a Tuesday.
        val may = cal(2024, 5, 10)
        assertEquals("2024-05-25..2024-06-24", range(CalendarUtil.monthRange(25, 0, may, emptyList())))
        assertEquals("2024-05-24..2024-06-24", range(CalendarUtil.monthRange(25, 1, may, emptyList())))
        assertEquals("2024-05-27..2024-06-24", range(CalendarUtil.monthRange(25, 2, may, emptyList())))
        // Holidays move the start on, and the end follows the next period's moved start.
        val holidays = listOf(ms(2024, 5, 27), ms(2024, 6, 25))
        assertEquals("2024-05-28..2024-06-25", range(CalendarUtil.monthRange(25, 2, may, holidays)))
    }

    @Test
    fun containingMonthRangeMovesToThePeriodHoldingTheDate() {
        val none = emptyList<Long>()
        assertEquals("2024-02-25..2024-03-24", range(CalendarUtil.containingMonthRange(ms(2024, 3, 10), account(25), none)))
        assertEquals("2024-03-25..2024-04-24", range(CalendarUtil.containingMonthRange(ms(2024, 3, 30), account(25), none)))
        assertEquals("2024-03-28..2024-04-27", range(CalendarUtil.containingMonthRange(ms(2024, 3, 29), account(28), none)))
    }

    @Test
    fun fiscalYearRangeFollowsStartMonthAndPeriodMonth() {
        val none = emptyList<Long>()
        // With start month April, a date in the February 2024 period belongs to the year from April 2023.
        assertEquals("2023-04-25..2024-04-24", range(CalendarUtil.fiscalYearRange(4, 25, 0, none, cal(2024, 3, 10))))
        assertEquals("2024-04-25..2025-04-24", range(CalendarUtil.fiscalYearRange(4, 25, 0, none, cal(2024, 5, 10))))
        // 10 January 2024 lies in the December 2023 period, so in the year from January 2023.
        assertEquals("2023-01-25..2024-01-24", range(CalendarUtil.fiscalYearRange(1, 25, 0, none, cal(2024, 1, 10))))
        assertEquals("2023-01-25..2024-01-24", range(CalendarUtil.containingFiscalYearRange(ms(2024, 1, 10), account(25), none)))
    }

    @Test
    fun getYearForDateNamesTheYearTheFiscalYearStartsIn() {
        val none = emptyList<Long>()
        assertEquals(2023, CalendarUtil.getYearForDate(ms(2024, 3, 10), account(25, 4), none))
        assertEquals(2024, CalendarUtil.getYearForDate(ms(2024, 5, 10), account(25, 4), none))
        // With day 28 the year from January 2025 already starts on 28 December 2024.
        assertEquals(2025, CalendarUtil.getYearForDate(ms(2024, 12, 30), account(28), none))
    }

    @Test
    fun nearestYearIndexPicksTodaysFiscalYearElseTheLatest() {
        val acc = account(25, 4)
        val today = Calendar.getInstance().also { CalendarUtil.truncateToDay(it) }
        val y = CalendarUtil.getYearForDate(today.timeInMillis, acc, emptyList())
        assertEquals(1, CalendarUtil.nearestYearIndex(acc, emptyList(), listOf(y - 1, y, y + 1)))
        assertEquals(1, CalendarUtil.nearestYearIndex(acc, emptyList(), listOf(y - 3, y - 2)))
        assertEquals(0, CalendarUtil.nearestYearIndex(acc, emptyList(), emptyList()))
    }

    @Test
    fun monthsBetweenCountsCalendarMonthsAcrossYears() {
        assertEquals(3, CalendarUtil.monthsBetween(cal(2023, 11, 30), ms(2024, 2, 1)))
    }
}
