/*
 * Serializable money record that links its category, bank account and fixed cost by numeric id.
 */
package app.dailydata

import java.io.Serializable

/**
 * Only id has a default (null), so JvmOverloads adds one constructor that omits it.
 */
data class DailyDataEntity @JvmOverloads constructor(
    var id: Long? = null,
    var date: Long,
    var money: Long,
    var memo: String,
    var categoryId: Long,
    val bankAccountId : Long,
    var accountId: Long,
    var type: Int,
    val fixedCostId: Long,
    val delete: Int,
) : Serializable
