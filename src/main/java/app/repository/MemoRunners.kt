package app.repository

import app.memo.MemoDao
import entity.MemoEntity
import J3.ObjectHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes one memo row through the memo DAO held by [holder] (kind 7). */
class MemoDeleteRunner(val holder: ObjectHolder, val memo: MemoEntity, continuation: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = holder.value as MemoDao
        dao.database.runInTransaction { dao.deletionAdapter.handle(memo) }
    }
}

/** Writes the changed fields of one existing memo row. */
class MemoRefreshRunner(val holder: ObjectHolder, val memo: MemoEntity, continuation: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = holder.value as MemoDao
        dao.database.runInTransaction { dao.updateAdapter.handle(memo) }
    }
}

/** Inserts one memo row and sets the new id on it. */
class MemoSaveRunner(val holder: ObjectHolder, val memo: MemoEntity, continuation: Continuation<*>?) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = holder.value as MemoDao
        dao.database.runInTransaction { memo.id = dao.insertionAdapter.insertAndReturnId(memo) }
    }
}
