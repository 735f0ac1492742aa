/*
 * Builds a Room flow over the category table ordered by its index column, which re-runs the query
 * whenever the category table changes. Each resulting list is emitted into the view model's
 * category stream. Collection of such a flow suspends until the calling coroutine is cancelled.
 */
package app.ui.listeners

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.repository.CategoryQueryCallable
import app.fixedcost.model.CategoryDao
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.input.InputViewModel

suspend fun InputViewModel.loadCategoriesCoroutine() {
    val dao = settingsRepository.dao as CategoryDao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM category ORDER BY `index` ASC", 0)
    CoroutinesRoom.createFlow(
        dao.db as AppDB,
        false,
        arrayOf("category"),
        CategoryQueryCallable(dao, query, 1)
    ).collect { list ->
        @Suppress("UNCHECKED_CAST")
        _categories.emit(list as List<com.fenbevik.lorrafen.data.database.category.CategoryEntity>)
    }
}
