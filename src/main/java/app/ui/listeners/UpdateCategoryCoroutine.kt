/*
 * Saves a category by calling the settings repository's insertCategory on the IO dispatcher,
 * suspending the caller until it returns.
 */
package app.ui.listeners

import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.input.InputViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InputViewModel.updateCategoryCoroutine(category: CategoryEntity) {
    withContext(Dispatchers.IO) {
        settingsRepository.insertCategory(category)
    }
}
