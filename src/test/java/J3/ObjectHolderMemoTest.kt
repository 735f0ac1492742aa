/*
 * Saves memos by running a MemoSaveRunner block on the IO dispatcher against a memo holder over an
 * in-memory database. It then checks that the list query filters by type and book and orders by
 * the stored index.
 */
package J3

import androidx.room.Room
import app.memo.MemoDao
import app.repository.MemoSaveRunner
import com.fenbevik.lorrafen.data.database.AppDB
import entity.MemoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ObjectHolderMemoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val memos = ObjectHolder(7, db.getMemoDao())

    @After
    fun tearDown() = db.close()

    /**
     * The runner is passed as the block of withContext, so each save completes before the next one
     * starts.
     */
    private suspend fun save(memo: MemoEntity) = withContext(Dispatchers.IO, MemoSaveRunner(memos, memo, null))

    @Test
    fun memoListHoldsOnlyTheTypeAndBookInIndexOrder() = runBlocking(Dispatchers.IO) {
        save(MemoEntity(null, "lunch", 0, 1L, 2))
        save(MemoEntity(null, "salary", 1, 1L, 0))
        save(MemoEntity(null, "trip", 0, 2L, 0))
        save(MemoEntity(null, "coffee", 0, 1L, 1))

        // Type 0 in book 1 keeps lunch (index 2) and coffee (index 1) and returns coffee first;
        // salary differs in type and trip in book.
        val texts = memos.getMemosByTypeAndAccount(0, 1L).first().map { it.template }
        assertEquals(listOf("coffee", "lunch"), texts)
    }
}
