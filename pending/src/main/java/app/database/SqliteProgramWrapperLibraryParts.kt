// Copies androidx.sqlite's FrameworkSQLiteProgram (statement binding); no app code uses it.
package app.database

import android.database.sqlite.SQLiteProgram
import sqlite.SqlProgram

/**
 * Forwards every bind call and close unchanged to the wrapped SQLiteProgram, with the same index
 * and value, so code written against SqlProgram binds statement arguments through the framework
 * program; the overrides are final, so subclasses cannot change this forwarding.
 */
open class SqliteProgramWrapper(val delegate: SQLiteProgram) : SqlProgram {
    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    final override fun bindNull(index: Int) = delegate.bindNull(index)

    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    final override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    final override fun close() = delegate.close()
}
