package categoryyear

import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment

/**
 * The buttons of CategoryYearFragment's dialog for users without premium, as on the all-time
 * category report: action 0 leaves the screen; any other action lets the dialog be offered again
 * and opens the plan screen 400 ms later.
 */
class ConsentDialogAction(
    private val fragment: CategoryYearFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> {
                fragment.dialogShown = false
                NavHostFragment.findNavController(fragment).sendThrottledMessage(2131296353, null, 400L)
            }
        }
    }
}
