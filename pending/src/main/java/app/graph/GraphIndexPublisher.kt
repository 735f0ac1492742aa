package app.graph

import com.fenbevik.lorrafen.ui.graph.GraphViewModel

/**
 * Emits [index] to [publishRepository].
 */
suspend fun GraphViewModel.publish(index: Int) {
    // Suspends, so it must be called from a coroutine.
    publishRepository.emit(index)
}
