// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases): its billing client is not served,
// so nothing reaches a store. It answers as for an unpaid customer: no active entitlement, a
// purchase ends with PurchaseNotAllowedError and a restore finds nothing. Callbacks run at once on
// the caller's thread. See StandInAccount for the test-only paid state.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(val configuration: PurchasesConfiguration?) {

    /** One offering with one package; buying it needs a store, which is not here. */
    fun getOfferings(listener: ReceiveOfferingsCallback) {
        val product = StoreProduct(PRODUCT_ID, "Premium", "Premium plan", Price("¥0", 0L, "JPY"))
        val offering = Offering("default", listOf(Package("\$rc_monthly", product, "default")))
        listener.onReceived(Offerings(offering, mapOf(offering.identifier to offering)))
    }

    internal fun currentCustomerInfo(): CustomerInfo {
        val entitlement = StandInAccount.activeEntitlement
        val active = if (entitlement == null) emptyMap() else mapOf(entitlement to EntitlementInfo(entitlement, true))
        return CustomerInfo(EntitlementInfos(active, active))
    }

    internal fun purchase(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
        val info = currentCustomerInfo()
        if (info.entitlements.active.isEmpty()) {
            onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store billing client on this device"), false)
        } else {
            onSuccess(StoreTransaction(null, listOf(params.storeProduct.id), System.currentTimeMillis()), info)
        }
    }

    companion object {
        const val PRODUCT_ID = "premium"

        @Volatile
        private var instance: Purchases? = null

        /** Configuring is optional here: an unconfigured app gets an instance too. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: synchronized(this) { instance ?: Purchases(null).also { instance = it } }

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            synchronized(this) { Purchases(configuration).also { instance = it } }
    }
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) {
    onSuccess(currentCustomerInfo())
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    purchase(purchaseParams, onError, onSuccess)
}

/** A restore finds what the customer record holds: nothing, for an unpaid customer. */
fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) {
    onSuccess(currentCustomerInfo())
}
