package helpers

import android.content.Context
import app.collections.CollectionsIndexUtils
import app.purchase.LayoutSize

/** Width of the export screen's action buttons: most of a phone's width, less on wider windows. */
fun Context.getButtonWidth(): Int = when (CollectionsIndexUtils.windowSizeClass(this)) {
    LayoutSize.COMPACT -> CollectionsIndexUtils.screenWidthFraction(this, 0.8)
    LayoutSize.MEDIUM -> CollectionsIndexUtils.screenWidthFraction(this, 0.6)
    else -> CollectionsIndexUtils.screenWidthFraction(this, 0.4)
}
