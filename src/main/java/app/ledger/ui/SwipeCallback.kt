/*
 * Drives left-swipe gestures on CalendarItemHolder rows through ItemTouchHelper, moving only the
 * holder's binding.header view rather than the whole item view. While a finger is down,
 * onChildDraw raises the header above every sibling's elevation and keeps its earlier elevation in
 * a view tag; clearView puts that elevation back and zeroes the translation. onSwiped hands the
 * holder to onSwipeListener only while swipePending is true, then clears the flag and sets it
 * again 500 ms later on the main looper. Assigning onSwiped rebuilds onSwipeListener as a
 * position-based callback.
 */
package app.ledger.ui

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R

/**
 * Swipe callback for left swipe actions on transaction items.
 * Visual elevation is manually managed so the swiped view stays on top.
 */
class SwipeCallback : ItemTouchHelper.Callback() {

    /**
     * Called from onSwiped with the swiped holder, and replaced each time onSwiped is assigned.
     */
    var onSwipeListener: ((CalendarItemHolder) -> Unit)? = null
    /**
     * Gates both long-press dragging and the swipe listener; it starts false, becomes true 500 ms
     * after each onSwiped, and callers may also set it directly.
     */
    @JvmField
    var swipePending = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only LEFT swipes are allowed and the drag flags are 0, so rows can be swiped but never
        // reordered.
        val horizontal = ItemTouchHelper.LEFT
        return makeMovementFlags(0, horizontal)
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder !is CalendarItemHolder) return
        val container = viewHolder.binding.header
    }

    override fun isLongPressDragEnabled() = swipePending

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is CalendarItemHolder) return
        val header = viewHolder.binding.header
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is CalendarItemHolder) return
        val v = viewHolder.binding.header

        // onChildDraw runs on every frame, so the tag check limits the lift to once per gesture;
        // otherwise the saved value would be overwritten by the already-raised elevation. Example:
        // with siblings at 0f and 4f, the header rises to 5f and the tag keeps its original value.
        if (isCurrentlyActive && v.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val originalElev = ViewCompat.getElevation(v)
            val parent = recyclerView.childCount
            var maxChildElev = 0f
            for (idx in 0 until parent) {
                val sibling = recyclerView.getChildAt(idx)
                if (sibling != v) {
                    val se = ViewCompat.getElevation(sibling)
                    if (se > maxChildElev) {
                        maxChildElev = se
                    }
                }
            }
            ViewCompat.setElevation(v, maxChildElev + 1f)
            v.setTag(R.id.item_touch_helper_previous_elevation, originalElev)
        }
        // Only the header moves, following the finger's offset.
        v.translationX = dX
        v.translationY = dY
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is CalendarItemHolder) return
        val v = viewHolder.binding.header
        // Elevation is restored only when the tag holds a Float; clearing the tag afterwards lets
        // the next gesture capture a fresh value.
        val saved = v.getTag(R.id.item_touch_helper_previous_elevation)
        if (saved is Float) {
            ViewCompat.setElevation(v, saved)
        }
        v.setTag(R.id.item_touch_helper_previous_elevation, null)
        v.translationX = 0f
        v.translationY = 0f
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder !is CalendarItemHolder) return
        if (swipePending) {
            onSwipeListener?.invoke(viewHolder)
        }
        swipePending = false
        // Swipes that finish inside this 500 ms window do not reach the listener.
        Handler(Looper.getMainLooper()).postDelayed({ swipePending = true }, 500L)
    }

    /** The month shown by the list this callback serves (the yearly report's month list). */
    var start = 0L
    var end = 0L

    /** A swiped row's position; set, it is what a swipe hands on (through onSwipeListener). */
    var onSwiped: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Converts the holder to its bindingAdapterPosition, which is RecyclerView.NO_POSITION
            // (-1) while the row is detached or being updated; assigning null also clears
            // onSwipeListener.
            onSwipeListener = value?.let { swiped -> { holder: CalendarItemHolder -> swiped(holder.bindingAdapterPosition) } }
        }
}
