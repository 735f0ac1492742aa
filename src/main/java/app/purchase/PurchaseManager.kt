package app.purchase

import android.content.Context
import android.app.Activity
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.restorePurchasesWith
import repository.AccountRepository
import app.main2.AppDelegate
import com.fenbevik.lorrafen.R
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import app.dialog.showMessageDialog

class PurchaseManager(
    val context: Context,
    val listener: PanelCallback?,
    val preferences: AccountRepository,
) {
    companion object {
        /**
         * This value is shared by all instances. Once it is set, later managers skip fetching
         * offerings.
         */
        var cachedProduct: StoreProduct? = null
    }

    init {
        val product = cachedProduct
        if (product != null) {
            listener?.onConfirm()
        } else {
            // Offerings are requested only when no product is cached.
            Purchases.sharedInstance.getOfferings(AppDelegate(11, this))
        }
    }

    fun purchase(holder: Activity) {
        // The message is shown without returning, and the null check below still blocks the
        // purchase.
        if (cachedProduct == null) {
            context.showMessageDialog(
                context.getString(R.string.message_num_12),
                null,
                null
            )
        }

        val product = cachedProduct
        if (product != null) {
            val params = PurchaseParams.Builder(holder, product).build()
            // The error and success callbacks are PurchaseResultListener modes 0 and 1.
            Purchases.sharedInstance.purchaseWith(
                params,
                PurchaseResultListener(this, 0),
                PurchaseResultListener(this, 1)
            )
        }
    }

    // screens part 3: the plan screens' buttons
    fun purchasePremium(activity: Activity) = purchase(activity)

    /** Restores the store's purchases; the entitlement is stored and the screen told (PremiumCheckListener 1 and 2). */
    fun restorePurchase() {
        listener?.setLoading(true)
        Purchases.sharedInstance.restorePurchasesWith(PremiumCheckListener(this, 1), PremiumCheckListener(this, 2))
    }

    /** Reads the customer's entitlements again; the flag is stored and the screen reset (PremiumCheckListener 1 and 0). */
    fun queryPurchases() {
        Purchases.sharedInstance.getCustomerInfoWith(PremiumCheckListener(this, 1), PremiumCheckListener(this, 0))
    }

    /** Stores the entitlement of the customer info that the start fetched (PremiumCheckListener 0). */
    fun updateCustomerInfo(customerInfo: com.revenuecat.purchases.CustomerInfo) = PremiumCheckListener(this, 0).invoke(customerInfo)
}
