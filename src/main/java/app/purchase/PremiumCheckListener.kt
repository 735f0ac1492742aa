/*
 * Handles the store's customer-info and error callbacks, with mode fixing which one this instance
 * is. Modes 0 and 2 take a CustomerInfo, store the premium flag in preferences and then tell the
 * screen: mode 0 resets it and mode 2 sets loading. Mode 1 takes a PurchasesError and only ends
 * loading. PurchaseManager wires mode 1 as the error side and 0 or 2 as the success side.
 */
package app.purchase

import com.fenbevik.lorrafen.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

class PremiumCheckListener(
    private val purchaseManager: PurchaseManager,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val info = arg as CustomerInfo
                // An entitlement that is absent under the R.string.now_permium key, or not active,
                // gives false.
                val isPremium = info.entitlements.active[purchaseManager.context.getString(R.string.now_permium)]?.isActive ?: false
                purchaseManager.preferences.sharedPreferences.edit().putBoolean("KEY_CHECK_PREMIUM_PURCHASED", isPremium).apply()
                purchaseManager.listener?.onReset()
            }
            1 -> {
                val error = arg as PurchasesError
                purchaseManager.listener?.setLoading(false)
            }
            else -> {
                val info = arg as CustomerInfo
                val isPremium = info.entitlements.active[purchaseManager.context.getString(R.string.now_permium)]?.isActive ?: false
                purchaseManager.preferences.sharedPreferences.edit().putBoolean("KEY_CHECK_PREMIUM_PURCHASED", isPremium).apply()
                // The loading state is set to the entitlement result, so it is true only when
                // premium is active.
                purchaseManager.listener?.setLoading(isPremium)
            }
        }
    }
}
