// Stand-in for RevenueCat's ReceiveOfferingsCallback (com.revenuecat.purchases.interfaces), the
// listener of Purchases.getOfferings.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

interface ReceiveOfferingsCallback {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}
