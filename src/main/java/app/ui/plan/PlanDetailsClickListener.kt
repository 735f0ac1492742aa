/*
 * Handles purchase-button clicks on the plan-details screen. Every index takes the same path: it
 * records the flag as false, then starts a purchase on the host activity if a purchase helper
 * exists.
 */
package app.ui.plan

import android.view.View

import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment

class PlanDetailsClickListener(
	val fragment: PlanDetailsFragment,
	val index: Int) :
	(View) -> Unit {
	override fun invoke(view: View) {
		when (index) {
			0 -> {
				fragment.firebaseAnalytics.putBoolean("pressed_purchase_standard_plan", false)
				val purchaseHelper = fragment.purchaseHelper ?: return
				purchaseHelper.purchase(fragment.requireActivity())
			}
			else -> {
				fragment.firebaseAnalytics.putBoolean("pressed_purchase_standard_plan", false)
				val purchaseHelper = fragment.purchaseHelper ?: return
				purchaseHelper.purchase(fragment.requireActivity())
			}
		}
	}
}
