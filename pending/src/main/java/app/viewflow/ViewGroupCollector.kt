package app.viewflow

import android.view.View
import android.view.ViewGroup

internal class ViewGroupCollector(
    private val view: View,
) {
    // Yields the view itself, then every descendant when it is a ViewGroup.
    suspend fun SequenceScope<View>.collectInto() {
        yield(view)
        // A plain view ends the sequence after itself; only a ViewGroup adds its descendants.
        if (view is ViewGroup) {
            yieldAll(
                ViewTreeIterator(F5.p_2(5, view))
            )
        }
    }
}
