// Stand-in for RevenueCat's StoreTransaction (com.revenuecat.purchases.models): a completed store
// purchase (never made by the unpaid stand-in).
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseTime: Long)
