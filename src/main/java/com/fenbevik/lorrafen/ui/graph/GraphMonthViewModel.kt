package com.fenbevik.lorrafen.ui.graph

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.purchase.AppConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dailydata.DailyDataItem
import J3.ObjectHolder
import app.data.dao.AccountEntity
import app.graph.collectSelectedAccount
import app.graph.ReportAllTimeSetting
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import parser.parseTimestamps
import repository.AccountRepository
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class GraphMonthViewModel @Inject constructor(
    repository: AccountRepository,
    val dao: ObjectHolder,
    val altDao: ObjectHolder,
    @ApplicationContext val context: Context
) : ViewModel() {

    var account: AccountEntity = AppConstants.defaultAccount
    var month: Calendar = Calendar.getInstance()
    val categoryList = mutableListOf<Long>()

    val selectedMonth = MutableStateFlow<Pair<Long, Long>?>(null)
    val graphData = MutableSharedFlow<List<CategoryEntity>>(replay = 1)
    val reportCategories = MutableSharedFlow<List<CategoryEntity>>(replay = 1)
    val summary = MutableStateFlow(ReportAllTimeSetting())

    /**
     * This always prints one decimal place, for example 5 as "5.0" and 12.34 as "12.3".
     */
    val decimalFormat = DecimalFormat("##0.0")

    init {
        categoryList.addAll(repository.getAllAccounts().parseTimestamps())
    }

    fun updateSettings(calendar: Calendar?) {
        viewModelScope.launch {
            collectSelectedAccount(this, calendar)
        }
    }

    /**
     * Adds the money of [dailyItem] to the amount of its category in [categories].
     * If the category is not in the list yet, it is added with that money as its amount.
     *
     * @param categories store list of categories, each category will have total amount
     * @param dailyItem itemRecordDaily
     */
    fun collectAmount(categories: ArrayList<CategoryEntity>, dailyItem: DailyDataItem) {
        // contains and indexOf match by CategoryEntity equality, so an equal but distinct instance
        // adds to the stored entry.
        if (categories.contains(dailyItem.category)) {
            val index = categories.indexOf(dailyItem.category)
            categories[index].amount += dailyItem.dataDaily?.money ?: 0L
        } else {
            val category = dailyItem.category
            if (category != null) {
                // The first time a category is seen, its amount is overwritten rather than added
                // to, and that same instance is stored. Any amount it carried before is discarded.
                category.amount = dailyItem.dataDaily?.money ?: 0L
                categories.add(category)
            }
        }
    }

    /** Loads the month of [calendar]; null loads every entry of the book (the all-time category report). */
    fun loadData(calendar: Calendar?) = updateSettings(calendar)

    /** The expense categories with their amounts (the pie's expense tab). */
    val chartData: MutableSharedFlow<List<CategoryEntity>>
        get() = graphData
}
