/*
 * Acts as a no-argument callback for the year screen, chosen by `action`. Action 0 goes back, and
 * any other value dismisses the premium prompt and opens the premium screen.
 */
package app.report.categoryyear

import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class NavigateAction(
    private val fragment: CategoryYearFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> fragment.findNavController().popBackStack()
            else -> {
                // The flag and analytics value are reset before navigating, so that returning does
                // not reopen the prompt.
                fragment.isPremiumDialogShown = false
                fragment.analytics.set("annual_report_category_to_premium", false)
                // This passes a throttle interval of 400 to the throttled navigation helper.
                fragment.findNavController().sendThrottledMessage(R.id.action_customMain_to_premiumFragment, throttleInterval = 400L)
            }
        }
    }
}
