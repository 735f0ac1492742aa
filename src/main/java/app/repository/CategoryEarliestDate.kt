package app.repository

import J3.ObjectHolder
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.dailydata.DailyDataDao

/**
 * The earliest date on or after [date] of a live entry of the category and account (daily data
 * holder), or 0 when none matches.
 */
fun CategoryEarliestDate(holder: ObjectHolder, date: Long, categoryId: Long, accountId: Long): Long {
    val dao = holder.value as DailyDataDao
    val statement = RoomSQLiteQuery.acquire(
        "SELECT date FROM daily_data WHERE date >= ? AND categoryId = ? AND accountId = ? AND `delete` = 0 ORDER BY date ASC LIMIT 1", 3)
    statement.bindLong(1, date)
    statement.bindLong(2, categoryId)
    statement.bindLong(3, accountId)
    val cursor = query(dao.database, statement, false, null)
    try {
        return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
    } finally {
        cursor.close()
        statement.release()
    }
}
