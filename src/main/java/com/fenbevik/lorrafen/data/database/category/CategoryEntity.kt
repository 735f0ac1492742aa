package com.fenbevik.lorrafen.data.database.category

import java.io.Serializable

/**
 * A row of the category table (id, name, icon, color, type 0 expense / else income, index). The
 * fields after the row columns are not stored: the report screens fill them with a category's
 * sums and their texts.
 */
data class CategoryEntity(
    var id: Long? = null,
    var name: String,
    var icon: String,
    var color: String,
    var type: Int,
    var index: Int
) : Serializable {
    var total: Long = 0
    var formattedTotal: String = ""
    var amount: Long = 0
    var amountText: String = ""
    var percentText: String = ""

    // screens part 1
    /** Marked in the category list (collected and cleared by CategoryAdapter.collectChecked). */
    var checked: Boolean = false
    /** Its order was changed by a drag in the category list, to be saved. */
    var changed: Boolean = false
}
