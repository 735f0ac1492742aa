package app.fixedcost.input

import android.content.Context
import app.bankaccount.BankAccountEntity
import app.collections.CollectionsIndexUtils
import app.dailydata.DailyDataEntity
import app.fixedcost.model.FixedCostEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import kotlinx.coroutines.flow.FlowCollector

/** The fixed cost's id (null until it is first stored). */
internal var FixedCostEntity.entityId: Long?
    get() = id
    set(value) {
        id = value
    }

internal val InputFixedCostItem.dataFromEdittext: String
    get() = getDataFromEdittext()

internal val InputFixedCostItem.dataFromTextView: String
    get() = getDataFromTextView()

internal val InputFixedCostItem.selectedItemFromSpinner: Any
    get() = getSelectedItemFromSpinner()

internal val InputFixedCostItem.positionSelectedFromSpinner: Int
    get() = getPositionSelectedFromSpinner()

/** A new entry (no id yet) that a fixed cost posts on [date]. */
internal fun DailyDataEntity(
    date: Long,
    money: Long,
    memo: String,
    categoryId: Long,
    bankAccountId: Long,
    accountId: Long,
    type: Int,
    fixedCostId: Long,
    delete: Int,
) = DailyDataEntity(null, date, money, memo, categoryId, bankAccountId, accountId, type, fixedCostId, delete)

/** The drawable of a category icon by its stored name. */
internal fun getIconResId(context: Context, iconName: String): Int = CollectionsIndexUtils.categoryIconRes(context, iconName)

/**
 * Receives the lists the input view model follows: kind 0 the categories without the list's add
 * rows (index < 0; then the spinner's list for the selected type is emitted again), kind 1 the bank
 * accounts of the selected book.
 */
internal class InputCollector(
    private val model: InputFixedCostViewModel,
    private val kind: Int,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        if (kind == 0) {
            model.allCategories.clear()
            model.allCategories.addAll(value.filterIsInstance<CategoryEntity>().filter { it.index >= 0 })
            refreshLists(model)
        } else {
            model.bankAccounts.clear()
            model.bankAccounts.addAll(value.filterIsInstance<BankAccountEntity>())
        }
    }
}
