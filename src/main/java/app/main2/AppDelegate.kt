package app.main2

import app.purchase.PurchaseManager
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

/**
 * The app's billing callbacks; [kind] picks which. Kind 11 (PurchaseManager's start): the current
 * offering's first product is cached for the purchase, and the screen is told it is ready.
 * An error leaves nothing cached, so a later purchase shows the "not available" message.
 */
class AppDelegate(val kind: Int, val target: Any?) : ReceiveOfferingsCallback {
    override fun onReceived(offerings: Offerings) {
        val manager = target as PurchaseManager
        PurchaseManager.cachedProduct = offerings.current?.availablePackages?.firstOrNull()?.product
        if (PurchaseManager.cachedProduct != null) manager.listener?.onConfirm()
    }

    override fun onError(error: PurchasesError) {}
}
