package app.purchase

import android.content.Context
import app.activity.NavActivityHolder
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

    fun purchase(holder: NavActivityHolder) {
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
}
