package app.graph

import com.fenbevik.lorrafen.ui.graph.GraphViewModel

/**
 * Emits [index] to [refreshGraphEvents].
 */
suspend fun GraphViewModel.request(index: Int) {
    // Suspends, so it must be called from a coroutine.
    refreshGraphEvents.emit(index)
}
