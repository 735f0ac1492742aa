// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode (com.revenuecat.purchases): the
// codes the app tests for and the one the stand-in answers a purchase with.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    CustomerInfoError("There was a problem related to the customer info."),
    LogOutWithAnonymousUserError("Called logOut but the current user is anonymous."),
}
