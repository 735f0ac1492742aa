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
