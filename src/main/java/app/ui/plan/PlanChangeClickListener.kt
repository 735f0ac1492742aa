/*
 * Handles clicks on the plan-change screen, with index choosing the action: 0 navigates to plan
 * details, 1 starts a purchase restore, and any other value opens the subscriptions page in an
 * external viewer.
 */
package app.ui.plan

import android.content.Intent
import android.net.Uri
import android.view.View

import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith


import app.purchase.PremiumCheckListener
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class PlanChangeClickListener(
	val fragment: PlanChangeFragment,
	val index: Int) :
	(View) -> Unit {
	override fun invoke(view: View) {
		when (index) {
			0 -> {
				NavHostFragment.findNavController(fragment).sendThrottledMessage(R.id.action_plan_change_to_details)
			}
			1 -> {
                val binding = fragment.binding
                binding.restoreButton.setEnabled(false)
                val purchaseHelper = fragment.purchaseHelper
                if (purchaseHelper != null) {
                    // RevenueCat's restorePurchasesWith takes the error callback first and the
                    // success callback second, so the listener flagged 1 handles errors and the
                    // one flagged 2 handles success.
                    Purchases.sharedInstance.restorePurchasesWith(PremiumCheckListener(purchaseHelper, 1), PremiumCheckListener(purchaseHelper, 2))
                }
            }
			else -> {
                val context = fragment.context
                // Skipped when the fragment is detached and has no context.
                if (context != null) {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")))
                }
            }
		}
	}
}
