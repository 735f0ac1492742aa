// Copies androidx.room.RoomDatabase's internals (Room 2.6.1); AppDB now extends the library's RoomDatabase.
package com.fenbevik.lorrafen.data.database

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import h.k_2
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock
import y0.h_2
import y0.i
import y0.o_2

/**
 * Holds the database's executors, open helper and locks; queries and transactions go through
 * openHelper after the thread checks below.
 */
abstract class AppDB {
    /**
     * Volatile so each thread sees the latest assigned database; isOpen reads it once into a
     * local.
     */
    @Volatile
    var database: C0.c_2? = null
    lateinit var internalQueryExecutor: Executor
    var transactionExecutor: k_2? = null
    lateinit var internalOpenHelper: B0.a
    var allowMainThreadQueries = false
    var callbacks: List<*>? = null
    /**
     * Set during construction by calling the abstract createInvalidationTracker, so a subclass's
     * override runs before that subclass's own fields are initialized.
     */
    val invalidationTracker: o_2 = createInvalidationTracker()
    val autoMigrationSpecs = LinkedHashMap<Any, Any>()
    val closeLock = ReentrantReadWriteLock()
    val suspendingTransactionId = ThreadLocal<Any>()
    /**
     * Each single call is synchronized on the map, but iterating it still needs a manual lock on
     * the map.
     */
    val backingFieldMap: MutableMap<Any, Any> = Collections.synchronizedMap(LinkedHashMap())
    val typeConverters = LinkedHashMap<Any, Any>()

    val openHelper: B0.a
        get() = internalOpenHelper


    abstract fun clearAllTables()

    abstract fun createInvalidationTracker(): o_2

    abstract fun createOpenHelper(config: h_2): B0.a

    fun assertNotMainThread() {
        // With allowMainThreadQueries set the check is skipped; otherwise a call on the main
        // looper's thread throws IllegalStateException with the message below.
        if (allowMainThreadQueries) {
            return
        }
        check(Looper.getMainLooper().thread != Thread.currentThread()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    fun assertNotSuspendingTransaction() {
        // Passes if either condition holds; it throws only when both fail.
        check(openHelper.E().v() || suspendingTransactionId.get() == null) {
            "Cannot access database on a different coroutine context inherited from a suspending transaction."
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val db = openHelper.E()
        invalidationTracker.e(db)
        if (db.y()) {
            db.b()
        } else {
            db.a()
        }
    }

    open fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = emptyList<Any>()

    open fun getRequiredAutoMigrationSpecClasses(): Set<*> = emptySet<Any>()

    open fun getRequiredTypeConverterClasses(): Map<*, *> = emptyMap<Any, Any>()

    fun endTransaction() {
        openHelper.E().q()
        if (!openHelper.E().v()) {
            val tracker = invalidationTracker
            // Schedule a single refresh of the observed tables once the outermost transaction ends
            if (tracker.f.compareAndSet(false, true)) {
                tracker.a.internalQueryExecutor.execute(tracker.m)
            }
        }
    }

    fun isOpen(): Boolean {
        val db = database
        return db != null && db.isOpen()
    }

    /**
     * Checks both thread rules first; a non-null signal selects J with the signal, a null one
     * selects I.
     */
    fun query(query: B0.c_2, signal: CancellationSignal?): Cursor {
        assertNotMainThread()
        assertNotSuspendingTransaction()
        return if (signal != null) openHelper.E().J(query, signal) else openHelper.E().I(query)
    }

    fun setTransactionSuccessful() {
        openHelper.E().N()
    }

    companion object {
        @JvmStatic
        fun unwrapOpenHelper(clazz: Class<*>, openHelper: B0.a): Any? {
            if (clazz.isInstance(openHelper)) {
                return openHelper
            }
            return if (openHelper is i) unwrapOpenHelper(clazz, openHelper.a()) else null
        }
    }
}
