package com.fenbevik.lorrafen.ui.setting.fixedcost

import J3.ObjectHolder
import androidx.lifecycle.viewModelScope
import app.fixedcost.model.FixedCostEntity
import app.fixedcost.ui.LoadCategoriesCoroutine
import app.fixedcost.ui.LoadFixedCostsCoroutine
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * The fixed-cost list of one account book: its fixed costs and the categories they show, and the
 * delete of a fixed cost together with the entries it posted.
 */
class FixedCostViewModel(
    val fixedCostRepository: ObjectHolder,
    val categoryRepository: ObjectHolder,
    val recordRepository: ObjectHolder,
) : BaseViewModel() {
    val fixedCostList = MutableStateFlow<List<FixedCostEntity>>(emptyList())
    val categories = MutableStateFlow<List<CategoryEntity>>(emptyList())
    val messageFlow = MutableSharedFlow<String>()

    /** Follows the categories and the book's fixed costs until the view model is cleared. */
    suspend fun loadFixedCosts(accountId: Long) {
        viewModelScope.launch { LoadCategoriesCoroutine(this@FixedCostViewModel)() }
        LoadFixedCostsCoroutine(this, accountId)()
    }

    fun deleteFixedCost(fixedCost: FixedCostEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            fixedCostRepository.deleteFixedCost(fixedCost)
            recordRepository.removeByFixedCostId(fixedCost.id!!)
        }
    }

    /** Reads the shown book's fixed costs again once (the input screen that ActionLambda 10 opens may change them). */
    fun refresh() {
        val accountId = fixedCostList.value.firstOrNull()?.accountId ?: return
        viewModelScope.launch { fixedCostList.value = fixedCostRepository.getFixedCostsByAccount(accountId).first() }
    }
}
