package app.data.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Room's blocking "SELECT * FROM table" query as its generated DAO code runs it: every row of
 * [table], read by [read] with the columns looked up by name. The backup export reads each whole
 * table through the DAOs' getAll().
 */
@Suppress("RestrictedApi")
internal fun <T> RoomDatabase.allRows(table: String, read: (Cursor, (String) -> Int) -> T): List<T> {
    assertNotSuspendingTransaction()
    return query(SimpleSQLiteQuery("SELECT * FROM `$table`")).use { c ->
        val column = { name: String -> c.getColumnIndexOrThrow(name) }
        val list = ArrayList<T>(c.count)
        while (c.moveToNext()) list.add(read(c, column))
        list
    }
}
