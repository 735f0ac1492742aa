package app.ui2

import android.view.View
import kotlin.math.abs

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    companion object {
        /**
         * Shared by every instance, so one accepted click blocks all listeners for the interval.
         */
        private var lastClickTime: Long = 0
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (abs(lastClickTime - currentTime) >= intervalMillis) {
            lastClickTime = currentTime
            action(v)
        }
    }
}

/**
 * The one click throttle: the action runs for a click only when no throttled click was accepted
 * within the interval (400 ms by default).
 */
fun View.setDebouncedClickListener(intervalMillis: Long = 400L, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}
