package purchase

/** The purchase state the main view model starts from: NONE until a purchase is known. */
enum class PurchaseState { NONE }
