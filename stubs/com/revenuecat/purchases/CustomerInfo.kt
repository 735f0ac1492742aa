// Stand-in for RevenueCat's CustomerInfo and entitlement types (com.revenuecat.purchases): only the
// entitlement lookup the app does (entitlements.active[id]?.isActive).
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>, val active: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)
