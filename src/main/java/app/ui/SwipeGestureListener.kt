/*
 * Turns flings and long presses on the calendar grid into month paging and opening a day. Both
 * callbacks cast the recycler view's gestureListener to CalendarFragment, so another listener type
 * throws ClassCastException, and a null listener makes them do nothing. A fling moves monthOffset
 * and currentMonth together by one month and then calls refresh, stopping at 0 and at
 * maxMonthOffset.
 */
package app.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.widget.SwipeRecyclerView
import java.util.Calendar
import kotlin.math.abs

internal class SwipeGestureListener(
    private val recyclerView: SwipeRecyclerView,
) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        // Without a start event no distance can be measured, so the fling is left unhandled.
        if (e1 == null) {
            return false
        }

        // e3はドラッグ開始した地点
        val e3 = e1
        val diffX = e3.x - e2.x
        val diffY = e3.y - e2.y
        // うまくスワイプできたか
        var result = false
        // A fling counts only when it moves more than 300 px across and less than dimensionSize
        // vertically. For example, going from x=800 to x=200 gives diffX 600, which pages forward.
        if (abs(diffX) > 300f && abs(diffY) < recyclerView.dimensionSize) {
            // 左方向へのスワイプなら翌月を表示
            if (e3.x > e2.x) {
                recyclerView.gestureListener?.let { listener ->
                    val fragment = listener as CalendarFragment
                    fragment.calendarAdapter.selectedPosition = null
                    val viewModel = fragment.calendarViewModel
                    val monthOffset = viewModel.monthOffset
                    if (monthOffset != viewModel.maxMonthOffset) {
                        viewModel.monthOffset = monthOffset + 1
                        viewModel.currentMonth.add(Calendar.MONTH, 1)
                        viewModel.refresh()
                    }
                }
            }
            // 右方向へのスワイプなら前月を表示
            else {
                recyclerView.gestureListener?.let { listener ->
                    val fragment = listener as CalendarFragment
                    fragment.calendarAdapter.selectedPosition = null
                    val viewModel = fragment.calendarViewModel
                    val monthOffset = viewModel.monthOffset
                    if (monthOffset != 0) {
                        viewModel.monthOffset = monthOffset - 1
                        viewModel.currentMonth.add(Calendar.MONTH, -1)
                        viewModel.refresh()
                    }
                }
            }
            // The fling is reported as handled, and the selection cleared, even when the month
            // stayed put at a limit.
            result = true
        }
        return result
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        recyclerView.getPositionAt(e)?.let { position ->
            recyclerView.gestureListener?.let { listener ->
                val fragment = listener as CalendarFragment
                // 先頭の7セルは長押しの対象外
                if (position >= 7) {
                    fragment.openDailyData(position)
                }
            }
        }
    }
}
