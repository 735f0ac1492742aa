/*
 * Checks getItemsInRange on an in-memory Room AppDB rebuilt for each test. For one book and a date
 * range that includes both ends, type 0 gives the expense entries, 1 the income entries and 2 both
 * kinds. An entry flagged through updateSession(id, true) is left out afterwards.
 */
package J3

import androidx.room.Room
import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemsInRangeTest {
    private lateinit var db: AppDB

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun monthListKeepsTheTabsTypeAndDropsAnEntryMarkedDeleted() = runBlocking(Dispatchers.IO) {
        val dailyData = ObjectHolder(6, db.getDao())
        // Category 1 is an expense category, 2 an income one; an entry's type follows its category.
        ObjectHolder(9, db.getCategoryDao()).insertCategories(
            listOf(CategoryEntity(1, "Food", "ic", "000000", 0, 0), CategoryEntity(2, "Pay", "ic", "000000", 1, 1))
        )
        // The fifth argument is type + 1 (1 for type 0, 2 for type 1), which pairs each entry with
        // the matching category id inserted above.
        fun entry(date: Long, type: Int) = DailyDataEntity(null, date, 10, "", type + 1L, 1, 1, type, 0, 0)
        dailyData.insertMonthlyData(listOf(entry(100, 0), entry(200, 1), entry(300, 0), entry(900, 0)))
        val book = AccountEntity(id = 1)
        // A local fun cannot suspend, so dates runs the query in its own runBlocking; a row
        // without dataDaily maps to null.
        fun dates(type: Int) = runBlocking { dailyData.getItemsInRange(book, 100, 300, type).map { it.dataDaily?.date } }

        // The range 100..300 keeps both ends and drops the entry at 900; the expense entries in it
        // are 100 and 300.
        assertEquals(listOf(100L, 300L), dates(0))
        assertEquals(listOf(200L), dates(1))
        // Type 2 returns both kinds together, in date order.
        assertEquals(listOf(100L, 200L, 300L), dates(2))

        // single() fails the test unless exactly one expense entry falls on day 100.
        val expense = dailyData.getItemsInRange(book, 100, 100, 0).single()
        dailyData.updateSession(expense.idDailyData, true)
        // With the day-100 entry flagged, only the expense entry at 300 remains.
        assertEquals(listOf(300L), dates(0))
    }
}
