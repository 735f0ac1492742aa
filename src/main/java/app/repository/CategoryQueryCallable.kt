/*
 * Turns the rows of a Room query into CategoryEntity objects. The cursor is opened, read row by
 * row and always closed before returning, while the query itself is released only when the
 * callable is finalized.
 */
package app.repository

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.fixedcost.model.CategoryDao
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import java.util.concurrent.Callable

/**
 * Reads category rows for [query]: kind 1 returns the list, any other kind the first row or null.
 */
class CategoryQueryCallable(val dao: CategoryDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        val cursor = query(dao.database, query, false, null)
        try {
            // Each lookup throws if its column is absent from the result, before any row is read;
            // the finally block still closes the cursor.
            val idCol = getColumnIndexOrThrow(cursor, "id")
            val nameCol = getColumnIndexOrThrow(cursor, "name")
            val iconCol = getColumnIndexOrThrow(cursor, "icon")
            val colorCol = getColumnIndexOrThrow(cursor, "color")
            val typeCol = getColumnIndexOrThrow(cursor, "type")
            val indexCol = getColumnIndexOrThrow(cursor, "index")
            // Sized to the row count. With no rows, kind 1 gives an empty list and any other kind
            // gives null.
            val list = ArrayList<CategoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // A null id column stays null on the entity rather than being read as 0.
                list.add(
                    CategoryEntity(
                        if (cursor.isNull(idCol)) null else cursor.getLong(idCol),
                        cursor.getString(nameCol),
                        cursor.getString(iconCol),
                        cursor.getString(colorCol),
                        cursor.getInt(typeCol),
                        cursor.getInt(indexCol),
                    )
                )
            }
            return if (kind == 1) list else list.firstOrNull()
        } finally {
            cursor.close()
        }
    }

    /** Releases the query; call once the flow or the caller is done with it. */
    protected fun finalize() {
        query.release()
    }
}
