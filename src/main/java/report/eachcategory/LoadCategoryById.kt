/*
 * Stores the report's day, settings and category on the view model, then watches that category's
 * row as a Room flow and passes each emission to a CategoryCollector.
 */
package report.eachcategory

import app.repository.CategoryQueryCallable
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import java.util.Calendar
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

suspend fun loadCategoryById(
    vm: ReportEachCategoryViewModel, selectedDate: Calendar, settings: AccountEntity, categoryId: Long
) {
    // This changes the caller's Calendar in place, so the stored date starts at the beginning of
    // its day.
    CalendarUtil.truncateToDay(selectedDate)
    vm.selectedDate = selectedDate
    vm.settings = settings
    vm.categoryId = categoryId

    val dao = vm.daoHolder.value
    val sql = StringBuilder()
    sql.append("SELECT * ")
    sql.append("FROM category ")
    sql.append("WHERE id = ?")
    val statement = RoomSQLiteQuery.acquire(sql.toString(), 1)
    statement.bindLong(1, categoryId)
    val query = CoroutinesRoom.createFlow(
        dao.database, false,
        arrayOf("category"),
        CategoryQueryCallable(dao, statement, 2)
    )
    val collector = CategoryCollector(vm, 1)
    // Room flows emit again on every change to the category table, so this collect stays suspended
    // until the coroutine is cancelled.
    query.collect(collector)
}
