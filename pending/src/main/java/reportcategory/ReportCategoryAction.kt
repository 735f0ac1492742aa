package reportcategory

import K1.g_2
import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment
import app.util.AppUtils

class ReportCategoryAction(
    private val fragment: ReportCategoryAllTimeFragment,
    private val mode: Int
): () -> Unit {
    override fun invoke() {
        // Any mode other than 0 resets dialogShown before passing g_2.k(fragment) to
        // sendThrottledMessage.
        when (mode) {
            0 -> g_2.k(fragment).k()
            else -> {
                fragment.dialogShown = false
                AppUtils.sendThrottledMessage(g_2.k(fragment),
                    2131296353, null, 400L, 2)
            }
        }
    }
}
