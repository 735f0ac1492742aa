/*
 * Bundles a daily record with its optional category, bank account and fixed-cost title.
 */
package app.dailydata

import com.fenbevik.lorrafen.data.database.category.CategoryEntity

import app.bankaccount.BankAccountEntity

import java.io.Serializable

/**
 * When no values are given, idDailyData is -1 and every other property is null.
 */
data class DailyDataItem(
    val idDailyData: Long = -1,
    val dataDaily: DailyDataEntity? = null,
    var category: CategoryEntity? = null,
    val bankAccount: BankAccountEntity? = null,
    val titleFixedCost: String? = null
) : Serializable {
    /**
     * These body properties are left out of the generated equals, hashCode, toString and copy.
     */
    var generatedId: Long? = null
    var kind: Int? = 1
    var subtotal: Long? = 0
    var total: Long? = 0
}
