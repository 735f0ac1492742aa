/*
 * Zero-argument callback that acts on the fragment's navigation controller, with mode choosing
 * between going up and sending a throttled message.
 */
package reportcategory

import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment
import app.util.AppUtils
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class ReportCategoryAction(
    private val fragment: ReportCategoryAllTimeFragment,
    private val mode: Int
): () -> Unit {
    override fun invoke() {
        // Any mode other than 0 resets dialogShown before passing NavHostFragment.findNavController(fragment) to
        // sendThrottledMessage.
        when (mode) {
            // Mode 0 only pops back with navigateUp and leaves dialogShown untouched.
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> {
                fragment.dialogShown = false
                // The controller is looked up afresh on each call, not cached.
                NavHostFragment.findNavController(fragment).sendThrottledMessage(
                    2131296353, null, 400L)
            }
        }
    }
}
