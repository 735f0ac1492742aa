/*
 * Draws grid lines between the cells of a seven-column calendar grid. getItemOffsets reserves
 * dividerSize pixels to the right of each cell not in the last column and below each cell from the
 * second row on. onDraw paints rectangles into that space for every attached child. Both methods
 * derive column and row from the adapter position, so they rely on seven cells per row starting at
 * position 0.
 */
package app.calendar.state

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import app.collections.CollectionsIndexUtils

class CalendarDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels as a float, and toInt drops the fraction, so 2.625 becomes 2.
     */
    val dividerSize = context.resources.getDimension(R.dimen.dimen_1_5).toInt()

    /**
     * Adds a divider right of every cell but the last of a row
     * and below every cell past the first row.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 6 gives 7 % 7 == 0, so the last column gets no right gap.
        // RecyclerView.NO_POSITION (-1) gives 0 and also gets none.
        if ((position + 1) % 7 != 0) {
            outRect.right = dividerSize
        }
        if (position >= 7) {
            outRect.bottom = dividerSize
        }
    }

    /**
     * Draws the divider right of each cell and, past the first row,
     * the divider below it.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // ItemDecoration.onDraw runs before the children draw, so only the parts of these
        // rectangles inside the reserved gaps stay visible.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val bounds = Rect().apply {
                left = child.right
                right = child.right + dividerSize
                top = child.top
                bottom = child.bottom
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = when (parent.getChildAdapterPosition(child)) {
                    in 7 .. Int.MAX_VALUE -> CollectionsIndexUtils.resolveColor(parent.context, R.attr.calendarDividerIntersection)
                    else -> CollectionsIndexUtils.resolveColor(parent.context, R.attr.calendarDividerPurelyVertical)
                }
            }
            c.drawRect(bounds, paint)
            when (parent.getChildAdapterPosition(child)) {
                // divider below cells past the first row
                in 7 .. Int.MAX_VALUE -> {
                    val b = Rect().apply {
                        left = child.left
                        // The line extends by dividerSize so the horizontal divider also fills the
                        // corner where it meets the vertical one.
                        right = child.right + dividerSize
                        top = child.bottom
                        bottom = child.bottom + dividerSize
                    }
                    c.drawRect(b, paint)
                }
            }
        }
    }
}
