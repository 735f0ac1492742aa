/*
 * Serializable data class holding one fixed cost entry; only id and lastInsertToDailyData can
 * change after construction.
 */
package app.fixedcost.model

import java.io.Serializable

data class FixedCostEntity(

	var id: Long?,
	val startDate: Long,
	val endDate: Long,
	val title: String,
	val money: Long,
	val categoryId: Long,
	val bankAccountId: Long,
	val accountId: Long,
	val frequency: Int,
	val type: Int,
	var lastInsertToDailyData: Long,
	val dayOffOption: Int
) : Serializable
