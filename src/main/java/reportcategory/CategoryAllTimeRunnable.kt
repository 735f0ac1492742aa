/*
 * Runnable that dispatches on mode. Mode 0 shows the fragment's first-run dialog. Any other mode,
 * once the fragment has a view, re-applies the scroll layout to the content, chart and list views.
 */
package reportcategory

import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment
import android.view.View
import app.collections.CollectionsIndexUtils

class CategoryAllTimeRunnable(
    private val fragment: ReportCategoryAllTimeFragment,
    private val mode: Int
): Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.showFirstRunDialog()
            else -> if (fragment.view != null) {
                val toolbarHeight = fragment.resources.getDimension(2131165354)
                // isShort is true when the display height in pixels is below that dimension value.
                val isShort =
                    fragment.resources.displayMetrics.heightPixels < toolbarHeight
                CollectionsIndexUtils.applyScrollLayout(fragment.binding.root, isShort, fragment.binding.nsvContent, false,
                    arrayOf<View>(fragment.binding.pcReportCategoryAllTime, fragment.binding.rvReportCategoryAllTime))
            }
        }

    }
}
