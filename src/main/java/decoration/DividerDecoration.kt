package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R

/**
 * The report lists' divider (spending table, transaction search, all-time category report): a line
 * of [drawable]'s height under each row, across the list's padded width. The screens replace the
 * drawable with their theme's one; null draws nothing.
 */
class DividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    var drawable: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.common_divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, drawable?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(0))
            divider.draw(c)
        }
    }
}

/** The category list's divider is the same decoration. */
typealias CategoryItemDecoration = DividerDecoration
