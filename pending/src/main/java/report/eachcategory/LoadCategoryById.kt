package report.eachcategory

import app.data.category.CategoryQueryCallable
import app.data.dao.AccountEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import java.util.Calendar
import y0.g_2
import y0.r_2

suspend fun loadCategoryById(
    vm: ReportEachCategoryViewModel, selectedDate: Calendar, settings: AccountEntity, categoryId: Long
) {
    CalendarUtil.truncateToDay(selectedDate)
    // State is stored before the query so the collector reads the new category and settings.
    vm.selectedDate = selectedDate
    vm.settings = settings
    vm.categoryId = categoryId

    val dao = vm.daoHolder.value
    val sql = StringBuilder()
    sql.append("SELECT * ")
    sql.append("FROM category ")
    sql.append("WHERE id = ?")
    val statement = r_2.a(1, sql.toString())
    // Binds the id to the single placeholder; parameter indexes start at 1.
    statement.p(1, categoryId)
    val query = g_2.a(
        dao.database,
        arrayOf("category"),
        CategoryQueryCallable(dao, statement, 2)
    )
    val collector = CategoryCollector(vm, 1)
    query.collect(collector)
}
