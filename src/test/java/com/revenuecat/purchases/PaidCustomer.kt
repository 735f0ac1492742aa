package com.revenuecat.purchases

/**
 * Test helper for the billing stand-in (stubs/com/revenuecat): it makes the customer paid, with
 * the given entitlement active (the app's is R.string.now_permium), or unpaid again with null.
 * It lives in test code only, beside the stand-in's package-private state.
 */
object PaidCustomer {
    fun set(entitlement: String?) {
        StandInAccount.activeEntitlement = entitlement
    }
}
