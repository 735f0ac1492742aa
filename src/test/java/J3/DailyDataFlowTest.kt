/*
 * Checks, on an in-memory Room AppDB that is built before each test and closed after it, that
 * getDailyDataFlow for one account emits only that account's entries, sorted by date, and leaves
 * out soft-deleted ones.
 */
package J3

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
class DailyDataFlowTest {
    private lateinit var db: AppDB

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun accountEntriesInDateOrderWithoutDeletedOrOtherAccounts() = runBlocking(Dispatchers.IO) {
        val dailyData = ObjectHolder(6, db.getDao())
        // The entries differ only in date and account id, and every other column is fixed.
        fun entry(date: Long, accountId: Long = 1) = DailyDataEntity(null, date, 10, "", 1, 1, accountId, 0, 0, 0)
        dailyData.insertMonthlyData(listOf(entry(300), entry(100), entry(200), entry(150, accountId = 2)))
        // The id is passed as null and assigned on insert, so the entry dated 200 is found again
        // through the flow to learn its id.
        val deleted = dailyData.getDailyDataFlow(1).first().first { it.date == 200L }
        dailyData.softDelete(deleted.id!!)

        // Account 1 got 300, 100 and 200, and account 2 got 150; removing 200 and the other
        // account's 150 leaves 100 then 300, in date order rather than insert order.
        assertEquals(listOf(100L, 300L), dailyData.getDailyDataFlow(1).first().map { it.date })
    }
}
