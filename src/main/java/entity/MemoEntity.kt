package entity

import java.io.Serializable

/**
 * A row of the memo table: a memo template of an entry type for one account book, shown in index
 * order.
 */
data class MemoEntity(
    var id: Long? = null,
    var template: String,
    var type: Int,
    var accountId: Long,
    var index: Int
) : Serializable {
    // The memo list's names for the row fields and its per-row UI state
    /** The template text, under the memo list's name. */
    var text: String
        get() = template
        set(value) { template = value }

    /** The row's place in the list (the stored index), under the names the list code uses. */
    var sortOrder: Int
        get() = index
        set(value) { index = value }
    val order: Int get() = index

    /** Set on rows the list has changed (reorder) since they were loaded; not stored. */
    var updateFlag: Boolean = false

    /** Rows due for the save on leaving edit mode: the rows changed since loading ([updateFlag]). */
    var selected: Boolean?
        get() = updateFlag
        set(value) { updateFlag = value == true }
}
