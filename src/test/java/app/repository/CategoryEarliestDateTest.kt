/*
 * Seeds daily entries through the daily-data holder and checks CategoryEarliestDate. The result is
 * the earliest date from a start date that belongs to the given category and book and is not
 * soft-deleted, or 0 when no entry matches.
 */
package app.repository

import J3.ObjectHolder
import androidx.room.Room
import app.dailydata.DailyDataEntity
import com.fenbevik.lorrafen.data.database.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryEarliestDateTest {
    private lateinit var db: AppDB

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun earliestLiveEntryOfTheCategoryAndAccountFromTheDate() = runBlocking(Dispatchers.IO) {
        val dailyData = ObjectHolder(6, db.getDao())
        fun entry(date: Long, category: Long = 1, account: Long = 1) = DailyDataEntity(null, date, 10, "", category, 1, account, 0, -1, 0)
        dailyData.insertMonthlyData(listOf(entry(50), entry(300), entry(200), entry(120, category = 2), entry(110, account = 2), entry(150)))
        // Inserted rows get generated ids, so the entry dated 150 is looked up in the flow before
        // it is soft-deleted.
        dailyData.softDelete(dailyData.getDailyDataFlow(1).first().first { it.date == 150L }.id!!)

        // From 100, the entry at 120 has another category, the one at 110 another book, and the
        // one at 150 is deleted, which leaves 200 ahead of 300.
        assertEquals(200L, CategoryEarliestDate(dailyData, 100, 1, 1))
        // Nothing matches from 400, so the result is 0.
        assertEquals(0L, CategoryEarliestDate(dailyData, 400, 1, 1))
    }
}
