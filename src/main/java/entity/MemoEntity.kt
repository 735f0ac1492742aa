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
) : Serializable
