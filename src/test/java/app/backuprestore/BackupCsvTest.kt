/*
 * Exercises the CSV helpers behind the backup file and the whole-table reads that feed its export.
 * Line writing and parsing, section detection and date formatting are checked as round trips or
 * single lookups without the database. Only the last test inserts rows into the in-memory database
 * and reads them back.
 */
package app.backuprestore

import androidx.room.Room
import app.dailydata.DailyDataEntity
import app.fixedcost.model.FixedCostEntity
import app.purchase.AppConstants
import app.purchase.DataCategory
import app.util.FileUtils
import com.fenbevik.lorrafen.data.database.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The backup file's CSV cells and sections, and the whole-table reads the backup export makes. */
@RunWith(RobolectricTestRunner::class)
class BackupCsvTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = db.close()

    @Test
    fun cellsWithCommasAndQuotesSurviveALine() {
        val cells = arrayOf("1", "lunch, with \"friends\"", "", "memo")
        // A cell holding a comma and embedded quotes, and an empty cell, must come back unchanged,
        // so the quoting in toCsvLine has to match the parsing in parseCsvLine.
        assertEquals(cells.toList(), FileUtils.parseCsvLine(FileUtils.toCsvLine(cells)))
    }

    @Test
    fun onlyAHeaderRowOpensASection() {
        assertEquals(DataCategory.FixedCost, FileUtils.parseDataCategory(AppConstants.fixedCostHeader.toList()))
        // A data row yields null, so it never starts a new section.
        assertNull(FileUtils.parseDataCategory(listOf("1", "name", "icon", "color", "0", "1")))
    }

    @Test
    fun aWrittenTimeReadsBackToTheSecond() {
        // The value ends in 000 milliseconds, so a round trip that is precise to the second
        // returns it exactly.
        val time = 1_700_000_000_000L
        assertEquals(time, FileUtils.parseLongValue(FileUtils.formatDate(time)))
    }

    @Test
    fun getAllReadsEveryColumnOfEveryRow() = runBlocking(Dispatchers.IO) {
        val entry = DailyDataEntity(5L, 1_700_000_000_000L, 1200L, "taxi", 3L, 2L, 1L, 1, 7L, 1)
        db.getDao().insertAll(arrayOf(entry))
        val fixedCost = FixedCostEntity(4L, 10L, 0L, "rent", 80000L, 3L, 2L, 1L, 1, 0, 20L, 2)
        db.getFixedCostDao().insert(fixedCost)

        // Equality with the inserted rows shows that every column is read back, down to the last
        // field of each entity.
        assertEquals(listOf(entry), db.getDao().getAll())
        assertEquals(listOf(fixedCost), db.getFixedCostDao().getAll())
    }
}
