/*
 * Handles the two results of a purchase, with mode choosing the side. Mode 0 is the error side: it
 * shows a message dialog for some error codes. Any other mode is the success side: it reads the
 * premium entitlement from the CustomerInfo in the second argument, stores it as the same
 * preference flag as PremiumCheckListener, and passes it to the screen's setEnabledState.
 */
package app.purchase

import com.fenbevik.lorrafen.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import app.dialog.showMessageDialog

class PurchaseResultListener(
    private val purchaseManager: PurchaseManager,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (mode) {
            0 -> {
                val error = arg1 as PurchasesError
                // Only these three codes show the message; any other error code returns with no
                // message and no change to the screen.
                if (error.code == PurchasesErrorCode.PurchaseNotAllowedError || error.code == PurchasesErrorCode.CustomerInfoError || error.code == PurchasesErrorCode.LogOutWithAnonymousUserError) {
                    purchaseManager.context.showMessageDialog(purchaseManager.context.getString(R.string.message_num_12), null, null)
                }
            }
            else -> {
                val transaction = arg1 as StoreTransaction?
                val info = arg2 as CustomerInfo
                // An entitlement missing under this key, or inactive, counts as false, so the
                // stored flag is then cleared.
                val isPremium = info.entitlements.active[purchaseManager.context.getString(R.string.now_permium)]?.isActive ?: false
                purchaseManager.preferences.sharedPreferences.edit().putBoolean("KEY_CHECK_PREMIUM_PURCHASED", isPremium).apply()
                purchaseManager.listener?.setEnabledState(isPremium)
            }
        }
    }
}
