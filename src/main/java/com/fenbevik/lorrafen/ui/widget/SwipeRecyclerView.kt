/*
 * Turns raw touches on a calendar grid into two gestures: a quick tap selects a day and scrolls to
 * it, and two presses on the same cell within 250 ms open that day's data. onTouch remembers the
 * last pressed cell and the press time across events and maps each touch point to an adapter
 * position through getPositionAt. It then reaches the host, which must be a CalendarFragment for
 * the cast to succeed, to update the host's calendar adapter. Positions below 7 are ignored, and
 * position - 7 indexes the fragment's calendar items. Every event is also passed to a
 * GestureDetector, whose result decides whether the touch is consumed.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.CalendarDay
import app.ui.CalendarHost
import app.ui.SwipeGestureListener
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment

class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    RecyclerView(context, attrs), View.OnTouchListener {

    /**
     * Time of the last down event; compared against 250 ms on the next down and 100 ms on the up.
     */
    private var pressStartTime = 0L
    /**
     * Adapter position under the last down, or null when the finger was not over a child.
     */
    private var lastTouchedPosition: Int? = null
    private val gestureDetector = GestureDetector(context, SwipeGestureListener(this))
    /**
     * Time of the last openDailyData attempt, which stops a third quick press from opening the day
     * again.
     */
    private var lastLongPressTime = 0L
    /**
     * Read from resources once, when the view is constructed.
     */
    val dimensionSize = this.resources.getDimension(R.dimen.calendar_dimen_size)
    private var listener: CalendarHost? = null
    val gestureListener: CalendarHost? get() = listener

    init {
        // Registering itself makes onTouch see each event first; when it returns true,
        // RecyclerView's own onTouchEvent, and so its scrolling, is skipped for that event.
        setOnTouchListener(this)
    }

    fun setGestureListener(listener: CalendarHost) {
        this.listener = listener
    }

    override fun onTouch(symbol: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) {
            return false
        } else {
            when (motionEvent.action) {
                // Action 0 is MotionEvent.ACTION_DOWN.
                0 -> {
                    // A second press on the same cell within 250 ms
                    val currentPosition = this.getPositionAt(motionEvent)
                    if (this.lastTouchedPosition == currentPosition && System.currentTimeMillis() - this.pressStartTime < 250L) {
                        val position = this.lastTouchedPosition?.toInt()
                        if (position != null) {
                            // Example: presses on cell 10 at 1000 ms and 1200 ms open it and set
                            // lastLongPressTime to 1200; a third press at 1400 ms still pairs with
                            // the second, but 1400 - 1200 is under 250, so nothing opens.
                            if (System.currentTimeMillis() - this.lastLongPressTime >= 250L) {
                                gestureListener?.let {
                                    (it as CalendarFragment).let { fragment ->
                                        if (position >= 7) {
                                            fragment.openDailyData(position)
                                        }
                                    }
                                }
                                // Updated even when the position is below 7 or no listener is
                                // registered.
                                this.lastLongPressTime = System.currentTimeMillis()
                            }
                        }
                        this.lastTouchedPosition = null
                        this.pressStartTime = 0L
                    }

                    // Every down, including one that just opened a day, becomes the first press of
                    // the next pair.
                    this.lastTouchedPosition = this.getPositionAt(motionEvent)
                    this.pressStartTime = System.currentTimeMillis()
                }

                // Action 1 is MotionEvent.ACTION_UP; only a lift on the same cell within 100 ms of
                // the down counts as a tap.
                1 -> {
                    if (this.lastTouchedPosition == this.getPositionAt(motionEvent) && System.currentTimeMillis() - this.pressStartTime < 100L) {
                        this.lastTouchedPosition?.let { position ->
                            gestureListener?.let {
                                (it as CalendarFragment).let { calendarFragment ->
                                    if (position >= 7) {
                                        calendarFragment.run {
                                            val calendarAdapter = calendarAdapter
                                            // Example: adapter position 12 maps to calendar item
                                            // 5.
                                            val index = position - 7

                                            // An out-of-range day is not selected, but it is still
                                            // scrolled to below.
                                            if (!(calendarAdapter.items[index] as CalendarDay).isOutOfRange) {
                                                val selectedPosition =
                                                    calendarAdapter.selectedPosition
                                                // The previous selection is notified before the new
                                                // index is stored, so both the old and the new cell
                                                // are rebound; tapping the already selected day
                                                // rebinds nothing.
                                                if (selectedPosition == null || selectedPosition != index) {
                                                    calendarAdapter.selectedPosition?.let {
                                                        calendarAdapter.notifyItemChanged(
                                                            it as Int
                                                        )
                                                    }
                                                    calendarAdapter.selectedPosition = index
                                                    calendarAdapter.notifyItemChanged(index)
                                                }

                                            }
                                            // Runs whether or not the day was selectable.
                                            scrollToDate((this.calendarAdapter.items[index] as CalendarDay).date)
                                        }

                                    }
                                }

                            }
                        }

                    }
                }
            }

            var result = false
            try {
                // Exceptions from the detector are printed, and the event is then reported as not
                // consumed.
                result = gestureDetector.onTouchEvent(motionEvent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }

    /**
     * Returns null for a null event or when no child lies under the point, and
     * RecyclerView.NO_POSITION for a child that is not bound to the adapter. Two misses compare
     * equal as null, but a null position is never acted on.
     */
    fun getPositionAt(motionEvent: MotionEvent?): Int? {
        val position: Int? = null
        val event = motionEvent
        var childAdapterPosition = position
        if (event != null) {
            val childView = this.findChildViewUnder(event.x, event.y)
            childAdapterPosition = if (childView != null) this.getChildAdapterPosition(childView) else position
        }

        return childAdapterPosition
    }
}
