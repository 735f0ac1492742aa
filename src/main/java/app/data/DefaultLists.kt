package app.data

import app.purchase.AppConstants

/** Lists that the fragment bases hand to their adapters, shared by every instance. */
object DefaultLists {
    /** The category colour swatches (hex without '#'), as the ArrayList that OptionAdapter type 0 reads. */
    @JvmField
    val categoryItems: ArrayList<String> = ArrayList(AppConstants.colors)
}
