/*
 * Click handler for one segment of a CustomSegment: action 0 selects index 0, action 1 selects
 * CustomSegment.defaultSelection, and any other action selects index 2. Tapping the already
 * selected segment does nothing; otherwise the index is set, colours are refreshed, then the
 * listener receives the new index.
 */
package app.ui

import android.view.View
import com.fenbevik.lorrafen.ui.widget.CustomSegment
import kotlin.jvm.internal.Lambda

class SegmentClickHandler(
    val segment: CustomSegment,
    val action: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> if (segment.selectedIndex != 0) {
                segment.selectedIndex = 0
                segment.updateSegmentColors()
                segment.segmentClickListener?.invoke(0)
            }
            1 -> if (segment.selectedIndex != CustomSegment.defaultSelection) {
                segment.selectedIndex = CustomSegment.defaultSelection
                segment.updateSegmentColors()
                segment.segmentClickListener?.invoke(CustomSegment.defaultSelection)
            }
            else -> if (segment.selectedIndex != 2) {
                segment.selectedIndex = 2
                segment.updateSegmentColors()
                segment.segmentClickListener?.invoke(2)
            }
        }
    }
}
