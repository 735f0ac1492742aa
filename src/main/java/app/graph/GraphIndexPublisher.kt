package app.graph

import com.fenbevik.lorrafen.ui.graph.GraphViewModel

/**
 * Emits [index] to [currentPage].
 */
suspend fun GraphViewModel.publish(index: Int) {
    // Suspends, so it must be called from a coroutine.
    currentPage.emit(index)
}
