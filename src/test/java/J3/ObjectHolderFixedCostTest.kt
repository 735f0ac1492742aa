/*
 * Runs book-scoped holder queries on an in-memory database that each test instance builds and
 * closes after the test. The bank-account test seeds two books with one bank account each and
 * reads the first emission of the load flow. The fixed-cost test inserts a row, writes it again
 * under the returned id and reads the book's list back.
 */
package J3

import androidx.room.Room
import app.bankaccount.BankAccountEntity
import app.data.dao.AccountEntity
import app.fixedcost.model.FixedCostEntity
import com.fenbevik.lorrafen.data.database.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ObjectHolderFixedCostTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val accounts = ObjectHolder(11, db.getAccountDao())
    private val bankAccounts = ObjectHolder(8, db.getBankAccountDao())
    private val fixedCosts = ObjectHolder(10, db.getFixedCostDao())

    @After
    fun tearDown() = db.close()

    @Test
    fun loadBankAccountsGivesOnlyTheSelectedBooksAccounts() = runBlocking(Dispatchers.IO) {
        accounts.insertAccount(AccountEntity(id = 1L, name = "Main", selected = 0))
        accounts.insertAccount(AccountEntity(id = 2L, name = "Trip", selected = 1))
        bankAccounts.insertBankAccount(BankAccountEntity(null, "Cash", 0, 1L, 1))
        bankAccounts.insertBankAccount(BankAccountEntity(null, "Card", 0, 2L, 1))

        // Book 2 is the selected one, so only Card appears and Cash, tied to book 1, is left out.
        assertEquals(listOf("Card"), bankAccounts.loadBankAccounts().first().map { it.name })
    }

    @Test
    fun insertFixedCostUpdatesAStoredFixedCostInPlace() = runBlocking(Dispatchers.IO) {
        val id = fixedCosts.insertNewFixedCost(FixedCostEntity(null, 10L, 0L, "Rent", 500L, 1L, 1L, 1L, 4, 0, 10L, 0))

        // Reusing the id that insertNewFixedCost returned makes this a replacement, so the list
        // holds one row with 650 rather than both 500 and 650.
        fixedCosts.insertFixedCost(FixedCostEntity(id, 10L, 0L, "Rent", 650L, 1L, 1L, 1L, 4, 0, 10L, 0))

        assertEquals(listOf(650L), fixedCosts.getFixedCostsByAccount(1L).first().map { it.money })
    }
}
