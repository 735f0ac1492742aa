package app.repository

import J3.ObjectHolder
import app.fixedcost.model.FixedCostEntity
import kotlinx.coroutines.CoroutineScope

/** Stores a new fixed cost through the fixed-cost repository and gives its new id. */
class InsertFixedCostBlock(
    private val holder: ObjectHolder,
    private val entity: FixedCostEntity,
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = holder.insertNewFixedCost(entity)
}
