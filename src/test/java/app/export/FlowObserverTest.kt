/*
 * Checks the two accounting-software CSV layouts built from one exported daily row. One layout has
 * no header and a fixed 25-column row; the other has a row as wide as its header.
 */
package app.export

import app.dailydata.DailyDataExport
import app.purchase.ExportFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlowObserverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val row = DailyDataExport("2024/01/05", "食費", "1200", "現金", "1200", "lunch", "支出")

    @Test
    fun yayoiHasNoHeaderAndPutsDebitAndCreditInItsColumns() {
        assertEquals(0, FlowObserver.csvHeader(context, ExportFormat.YAYOI_SOFT).size)
        // The last argument lands in column 1, and the row's fields are spread over columns 3, 4,
        // 8, 10, 14 and 16; column 0 holds 2000.
        val line = FlowObserver.csvRow(context, row, ExportFormat.YAYOI_SOFT, 3)
        assertEquals(25, line.size)
        assertEquals(listOf("2000", "3", "2024/01/05", "食費", "1200", "現金", "1200", "lunch"),
            listOf(line[0], line[1], line[3], line[4], line[8], line[10], line[14], line[16]))
    }

    @Test
    fun freeeRowLeadsWithTheTypeUnderItsHeader() {
        val header = FlowObserver.csvHeader(context, ExportFormat.FREEE_SOFT)
        val line = FlowObserver.csvRow(context, row, ExportFormat.FREEE_SOFT, 1)
        assertEquals(header.size, line.size)
        // The row's last field leads, then the passed 1, and only one of the two equal amounts is
        // kept.
        assertArrayEquals(arrayOf("支出", "1", "2024/01/05", "食費", "1200", "現金", "lunch"), line)
    }
}
