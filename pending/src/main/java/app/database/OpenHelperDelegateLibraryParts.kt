// Copies androidx.sqlite's FrameworkSQLiteOpenHelper (the lazily built SQLiteOpenHelper); Room's served copy is the one built, and no app code uses this.
package app.database

import android.content.Context
import callback.OpenHelperCallback
import sqlite.OpenHelper

class OpenHelperDelegate(
    val context: Context,
    val databaseName: String?,
    val callback: OpenHelperCallback
) : OpenHelper {

    var writeAheadLogging = false
    /**
     * The helper is built on first access to value, using the name and WAL flag in effect at that
     * moment.
     */
    val helper = lazy(ActionLambda(0, this))

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Before creation only the flag is stored and applied at build time.
        if (helper.isInitialized()) {
            (helper.value as DatabaseHelper).setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLogging = enabled
    }

    override fun getWritableDatabase(): DatabaseWrapper = (helper.value as DatabaseHelper).getDatabase(true)

    override fun close() {
        // close never forces the helper to be created.
        if (helper.isInitialized()) (helper.value as DatabaseHelper).close()
    }
}
