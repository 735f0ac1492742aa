package app.dispatch

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment

class IntTaskRunnable(
    val target: Any?,
    val position: Int,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                (target as TypefaceCallback).onTypefaceRequestFailed(position)
            }
            1 -> {
                val calendarFragment = target as CalendarFragment
                // progressDialog receives the target position before it is passed to
                // startSmoothScroll.
                calendarFragment.progressDialog?.targetPosition = position
                calendarFragment.binding.recyclerView.layoutManager?.startSmoothScroll(calendarFragment.progressDialog)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val sheetBehavior = target as SideSheetBehavior<View>
                val view = sheetBehavior.p.get()
                // p.get() can return null; then no call is made.
                if (view != null) {
                    sheetBehavior.t(view, position, false)
                }
            }
        }
    }
}
