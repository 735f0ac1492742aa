// Stand-in for RevenueCat's StoreProduct and Price (com.revenuecat.purchases.models): a product as
// the store would describe it.
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val title: String, val description: String, val price: Price)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
