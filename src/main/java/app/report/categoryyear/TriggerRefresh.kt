/*
 * Emits `true` on `loadedEvent` to tell observers the year data is ready.
 */
package app.report.categoryyear

import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel

suspend fun CategoryAllYearViewModel.triggerRefresh() {
    loadedEvent.emit(true)
}
