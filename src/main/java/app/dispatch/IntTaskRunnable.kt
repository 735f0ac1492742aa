/*
 * Runnable that, for taskId 1, sets the fragment's progressDialog target position and starts it as
 * a smooth scroll on the calendar list; other ids do nothing.
 */
package app.dispatch

import com.fenbevik.lorrafen.ui.calendar.CalendarFragment

class IntTaskRunnable(
    val target: Any?,
    val position: Int,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            1 -> {
                val calendarFragment = target as CalendarFragment
                // The position must be set before startSmoothScroll so the scroll begins toward
                // it.
                calendarFragment.progressDialog?.targetPosition = position
                calendarFragment.binding.recyclerView.layoutManager?.startSmoothScroll(calendarFragment.progressDialog)
            }
        }
    }
}
