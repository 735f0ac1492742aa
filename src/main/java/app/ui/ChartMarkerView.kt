/*
 * Draws a chart marker raised above the touched point and flips it to the point's left when it
 * would pass the canvas's right edge, showing the matching alignment reference view.
 */
package app.ui

import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.MarkerView
import com.fenbevik.lorrafen.R

class ChartMarkerView(context: Fragment) : MarkerView(context.requireContext(), R.layout.view_chart_marker) {

    override fun draw(canvas: Canvas?, x: Float, y: Float) {
        val left = rootView.findViewById<View>(R.id.viewChartMarkerLeftAlignReference)!!
        val right = rootView.findViewById<View>(R.id.viewChartMarkerRightAlignReference)!!

        // Despite its name this is the vertical position: the marker is lifted by its full height.
        val px = y - rootView.height
        val py = if (canvas != null) {
            // Example: canvas 1000 wide, x 950, marker 200 wide: 950 + 100 > 1000, so right
            // alignment.
            if (canvas.width < x + rootView.width / 2) {
                // right alignment
                left.visibility = View.INVISIBLE
                right.visibility = View.VISIBLE
                x - rootView.width / 2 - right.width
            } else {
                // left alignment
                left.visibility = View.VISIBLE
                right.visibility = View.INVISIBLE
                x - rootView.width / 2
            }
        } else 0f

        // Arguments are (x, y), so py is horizontal and px vertical; a null canvas leaves x at 0.
        super.draw(canvas, py, px)
    }
}
