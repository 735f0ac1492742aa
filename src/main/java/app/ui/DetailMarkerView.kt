/*
 * Marker for the chart that fills its text from a CategoryEntity attached to the highlighted
 * entry. It centres itself horizontally on the point and places itself below or above it, showing
 * the arrow view that fits that side.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.fenbevik.lorrafen.R

class DetailMarkerView(
    context: Context,
) : MarkerView(
    context, R.layout.view_detail_marker
) {

    val valueView: TextView
    val labelView: TextView
    val nameView: TextView

    val topArrow: View
    val bottomArrow: View

    /**
     * The casts and !! throw at construction if the layout lacks any of these IDs.
     */
    init {
        valueView = rootView.findViewById<View>(R.id.tvContent) as TextView
        labelView = rootView.findViewById<View>(R.id.tvMarkerLabel) as TextView
        nameView = rootView.findViewById<View>(R.id.tvMarkerName) as TextView

        topArrow = rootView.findViewById<View>(R.id.txt_marker_top_arrow)!!
        bottomArrow = rootView.findViewById<View>(R.id.txt_marker_bottom_arrow)!!
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val target = e.data
        // Entries whose data is not a CategoryEntity keep whatever text the views showed last.
        if (target is CategoryEntity) {
            valueView.text = target.amountText
            labelView.text = target.percentText
            nameView.text = target.name
        }
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val mMarkerHalfWidth = width / 2
        // Holds the full height, not half, and is the threshold for flipping the marker.
        val mMarkerHalfHeight = height.toFloat()
        var printPosY: Float = posY
        // Example: height 120, posY 80: it would not fit above, so it is drawn from the point
        // downward; at posY 300 it is moved up to 180.
        if (printPosY < mMarkerHalfHeight) {
            topArrow.visibility = View.GONE
            bottomArrow.visibility = View.VISIBLE
        } else {
            topArrow.visibility = View.VISIBLE
            bottomArrow.visibility = View.GONE
            printPosY -= height.toFloat()
        }

        // Shifting by half the width centres the marker on posX.
        super.draw(canvas, posX - mMarkerHalfWidth, printPosY);
    }
}
