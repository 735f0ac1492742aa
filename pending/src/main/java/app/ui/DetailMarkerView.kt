package app.ui

import W0.g_2
import X0.h_2
import Z0.c_2
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.R

class DetailMarkerView(
    context: Context,
) : g_2(
    context, R.layout.view_detail_marker
) {

    val valueView: TextView
    val labelView: TextView
    val nameView: TextView

    val topArrow: View
    val bottomArrow: View

    init {
        valueView = rootView.findViewById<View>(R.id.tvContent) as TextView
        labelView = rootView.findViewById<View>(R.id.tvMarkerLabel) as TextView
        nameView = rootView.findViewById<View>(R.id.tvMarkerName) as TextView

        topArrow = rootView.findViewById<View>(R.id.txt_marker_top_arrow)
        bottomArrow = rootView.findViewById<View>(R.id.txt_marker_bottom_arrow)
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun b(e: h_2, highlight: c_2) {
        val target = e.t
        // Texts change only for CategoryEntity payloads. For any other payload the previous texts
        // stay.
        if (target is CategoryEntity) {
            valueView.text = target.content
            labelView.text = target.label
            nameView.text = target.name
        }
        super.b(e, highlight)
    }

    override fun a(canvas: Canvas?, posX: Float, posY: Float) {
        val mMarkerHalfWidth = width / 2
        // This is the full marker height. A marker that would not fit above the point is drawn
        // below it.
        val mMarkerHalfHeight = height.toFloat()
        var printPosY: Float = posY
        // For example, with height 120, posY 80 draws from 80 with bottomArrow shown, while posY
        // 300 draws from 180 with topArrow shown.
        if (printPosY < mMarkerHalfHeight) {
            topArrow.visibility = View.GONE
            bottomArrow.visibility = View.VISIBLE
        } else {
            topArrow.visibility = View.VISIBLE
            bottomArrow.visibility = View.GONE
            printPosY -= height.toFloat()
        }

        // Centers the marker on the point: a marker 200 wide at x 500 starts at 400.
        super.a(canvas, posX - mMarkerHalfWidth, printPosY);
    }
}
