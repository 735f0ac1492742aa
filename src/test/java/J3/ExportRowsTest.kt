/*
 * Checks that getDailyDataWithCategoryBank returns only the entries of the account book whose
 * selected column is 1, using an in-memory Room AppDB.
 */
package J3

import androidx.room.Room
import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExportRowsTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own fresh
     * database, which tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()

    @After
    fun tearDown() = db.close()

    @Test
    fun exportRowsAreTheSelectedBooksEntries() = runBlocking(Dispatchers.IO) {
        val accounts = ObjectHolder(11, db.getAccountDao())
        accounts.insertAccount(AccountEntity(id = 1L, name = "Main", selected = 0))
        accounts.insertAccount(AccountEntity(id = 2L, name = "Trip", selected = 1))
        fun entry(date: Long, accountId: Long) = DailyDataEntity(null, date, 10, "", 1, 1, accountId, 0, 0, 0)
        val ledger = ObjectHolder(6, db.getDao())
        ledger.insertMonthlyData(listOf(entry(100, 1), entry(200, 2), entry(300, 2)))

        // Of the entries dated 100 (book 1), 200 and 300 (book 2), only book 2's are expected,
        // because book 2 is the selected one.
        assertEquals(listOf(200L, 300L), ledger.getDailyDataWithCategoryBank().map { it.dataDaily.date })
    }
}
