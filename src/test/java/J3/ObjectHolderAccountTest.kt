/*
 * Checks, against an in-memory Room database, that switching the current book through the account
 * holder clears the flag on the row that was selected and sets it on the chosen one, so only one
 * row ends up with selected equal to 1.
 */
package J3

import androidx.room.Room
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
class ObjectHolderAccountTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val accounts = ObjectHolder(11, db.getAccountDao())

    @After
    fun tearDown() = db.close()

    @Test
    fun changeCurrentAccountLeavesOnlyTheChosenBookSelected() = runBlocking(Dispatchers.IO) {
        accounts.insertAccount(AccountEntity(id = 1L, name = "Main", selected = 1))
        accounts.insertAccount(AccountEntity(id = 2L, name = "Trip", selected = 0))

        // The argument carries only an id and a name, and the assertion reads the flags back from
        // the table rather than from this object.
        accounts.changeCurrentAccount(AccountEntity(id = 2L, name = "Trip"))

        val selected = accounts.getAllAccounts().associate { it.id to it.selected }
        assertEquals(mapOf(1L to 0, 2L to 1), selected)
    }
}
