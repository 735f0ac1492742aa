// Stand-in for RevenueCat's server-side customer record (com.revenuecat.purchases): the one
// entitlement that is active for this device's customer. Its billing client is not served here, so
// the stand-in answers unpaid: the field stays null in the app. It is package-private, so only code
// in com.revenuecat.purchases reaches it: a test in that package may set it to the app's entitlement
// id (R.string.now_permium) to run as paid. No setting or start of the app can set it.
package com.revenuecat.purchases;

final class StandInAccount {
    /** The identifier of the active entitlement, or null for an unpaid customer. */
    static volatile String activeEntitlement = null;

    private StandInAccount() {
    }
}
