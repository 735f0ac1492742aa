/*
 * Checks fixedCostEntriesDue, which turns a fixed cost into daily entries for each period after
 * its last posting up to today. The entries are dated with the day-off shift applied and stop at
 * an end date.
 */
package app.util

import app.fixedcost.model.FixedCostEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.TimeZone

class FixedCostsTest {
    private val utc = TimeZone.getTimeZone("UTC")
    private fun ms(y: Int, m: Int, d: Int) = GregorianCalendar(utc).apply { clear(); set(y, m - 1, d) }.timeInMillis
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = utc }.format(millis)

    private fun monthly(start: Long, end: Long, lastInsert: Long, dayOff: Int) =
        FixedCostEntity(7L, start, end, "rent", 80000L, 3L, 2L, 1L, 4, 0, lastInsert, dayOff)

    @Test
    fun postsThePeriodsAfterTheLastInsertUpToTodayOnShiftedDays() {
        // Monthly on the 16th, posted up to 20 January; today is 20 April. March 16 2024 is a
        // Saturday and moves to the next weekday, the 18th.
        val due = fixedCostEntriesDue(monthly(ms(2024, 1, 16), 0L, ms(2024, 1, 20), 2), null, ms(2024, 4, 20), emptyList())
        assertEquals(listOf("2024-02-16", "2024-03-18", "2024-04-16"), due.map { day(it.date) })
        val first = due.first()
        // Each entry copies the money, the name as memo, the category, the bank account and the
        // book from the cost. It also takes type 0, the cost's id as fixedCostId, and delete 0.
        assertEquals("80000 rent 3 2 1 0 7 0", with(first) { "$money $memo $categoryId $bankAccountId $accountId $type $fixedCostId $delete" })
    }

    @Test
    fun stopsAtTheEndDate() {
        val due = fixedCostEntriesDue(monthly(ms(2024, 1, 10), ms(2024, 2, 10), ms(2024, 1, 10), 0), null, ms(2024, 6, 1), emptyList())
        // With a start of 10 January and an end of 10 February, only the 10 February period is due
        // even though today is 1 June; dayOff 0 keeps that Saturday.
        assertEquals(listOf("2024-02-10"), due.map { day(it.date) })
    }
}
