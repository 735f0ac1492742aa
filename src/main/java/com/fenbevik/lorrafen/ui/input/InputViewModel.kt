package com.fenbevik.lorrafen.ui.input

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dailydata.DailyDataEntity
import app.ui.listeners.loadCategoriesCoroutine
import app.ui.listeners.saveEntryCoroutine
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import J3.ObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AccountRepository
import viewmodel.BaseViewModel
import java.util.Calendar

/**
 * Activity-scoped state of the input screen: the entry date, the entry type (0 expense, 1 income)
 * and the categories; writes entries through the daily-data repository.
 */
class InputViewModel(
    val prefs: AccountRepository,
    val settingsRepository: ObjectHolder,
    val recordRepository: ObjectHolder,
    val appContext: Context,
) : BaseViewModel() {
    var calendar: Calendar = Calendar.getInstance().also { CalendarUtil.truncateToDay(it) }
    val dateText = MutableStateFlow("")
    val inputTypeState = MutableStateFlow(prefs.prefs.getInt(AccountRepository.KEY_INPUT_TYPE, 0))
    var inputType: Int
        get() = inputTypeState.value
        set(value) { inputTypeState.value = value }
    val _categories = MutableSharedFlow<List<CategoryEntity>>(replay = 1)
    val context: Context
        get() = appContext

    init {
        updateDateText()
        viewModelScope.launch { loadCategoriesCoroutine() }
    }

    @JvmName("changeInputType")
    fun setInputType(type: Int) {
        inputType = type
    }

    fun setDate(cal: Calendar) {
        calendar = cal
        updateDateText()
    }

    @JvmName("changeCalendar")
    fun setCalendar(cal: Calendar) = setDate(cal)

    fun updateDateText() {
        dateText.value = CalendarUtil.formatCalendar(calendar, "yyyy/MM/dd (E)")
    }

    /** The submit label: "update" while an entry is edited, else "save". */
    fun getLabelText(isEdit: Boolean): String =
        appContext.getString(if (isEdit) R.string.input_submit_edit else R.string.input_submit_new)

    fun submitButtonText(isEdit: Boolean): String = getLabelText(isEdit)

    suspend fun insertDailyData(entry: DailyDataEntity) = saveEntryCoroutine(entry)

    suspend fun updateDailyData(entry: DailyDataEntity) {
        withContext(Dispatchers.IO) { recordRepository.updateDailyData(entry) }
    }

    /** Saves the categories' order as shown in the category list. */
    suspend fun updateCategoryOrder(list: List<CategoryEntity>) {
        withContext(Dispatchers.IO) { settingsRepository.updateCategories(list) }
    }

    /**
     * The current entry type's category list as loadListCoroutine hands it on ([tags] or
     * [history]): the same flow as [selectedTab], which ViewModelCollector 2 fills.
     */
    val memoRepository: MutableSharedFlow<List<CategoryEntity>>
        get() = selectedTab

    /** Income categories (type 1), refilled from _categories by the first commit's collector (ViewModelCollector 2). */
    val tags = ArrayList<CategoryEntity>()

    /** The other (expense) categories, refilled with tags. */
    val history = ArrayList<CategoryEntity>()

    /** The list of the current entry type, emitted after each refill. */
    val selectedTab = MutableSharedFlow<List<CategoryEntity>>(replay = 1)

    init {
        viewModelScope.launch { _categories.collect(app.sessions.ViewModelCollector(2, this@InputViewModel)) }
    }
}
