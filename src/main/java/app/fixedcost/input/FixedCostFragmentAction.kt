/*
 * Turns clicks on the fixed-cost input screen into work, with an integer kind choosing the job for
 * each instance. Kind 0 reads the form and the view model and builds a FixedCostEntity. It then
 * validates the entity and, on view-model coroutines, inserts it when it is new. Next it may
 * replace its stored rows and writes one DailyDataEntity per period, from the start date up to a
 * limit date. loadingFlow is set to true before this posting work and to false after it. Kinds 4
 * and 5 open list dialogs whose FixedCostFragmentListener writes the choice back into the form,
 * and the remaining kinds clear input or refresh the enabled state.
 */
package app.fixedcost.input

import androidx.lifecycle.viewModelScope
import app.bankaccount.BankAccountEntity
import app.dailydata.DailyDataEntity
import app.fixedcost.model.FixedCostEntity
import app.repository.InsertFixedCostBlock
import app.support.TypefaceHelper
import app.util.DateUtils
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.showListDialog
import app.util.toCalendar

// kind 0: validates the input and saves the fixed cost together with its daily entries;
// the other kinds forward clicks to the fragment
internal class FixedCostFragmentAction(
    private val kind: Int,
    private val fragment: InputFixedCostFragment,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = fragment.inputViewModel
                val fixedCostEntity = fragment.inputViewModel.fixedCost
                val entityId = fixedCostEntity?.entityId
                val endDate = fragment.inputViewModel.endDate
                // The end date is truncated to the day before its millis are read, so the time of
                // day never changes the stored value.
                CalendarUtil.truncateToDay(endDate)
                val epochMillis = endDate.timeInMillis
                val startDate = fragment.inputViewModel.startDate
                // When there is no start date, 0L is stored as its start.
                val epochMillis2 =
                    if (startDate != null) {
                        CalendarUtil.truncateToDay(startDate)
                        startDate.timeInMillis
                    } else {
                        0L
                    }
                val title = fragment.binding.ifcTitle.dataFromEdittext
                // Grouped digits are parsed into a Long, and the checks below reject a negative
                // result.
                val parsedIntValue =
                    TypefaceHelper.parseGroupedLong(fragment.binding.ifcMoney.dataFromEdittext)
                val category =
                    fragment.binding.ifcCategory.selectedItemFromSpinner as CategoryEntity
                // -1L marks a category with no id, and the validation below rejects it.
                val id = category.id ?: -1L
                // The bank account is the first item of periodItems when selectedIndex is 0, and
                // the first item of paymentItems otherwise. first() throws on an empty list, so
                // the chosen list must hold at least one item.
                val bankAccountEntity =
                    (if (viewModel.selectedIndex == 0) {
                        viewModel.periodItems
                    } else {
                        viewModel.paymentItems
                    }.first()) as BankAccountEntity
                val id2 = bankAccountEntity.id ?: -1L
                val accountId = bankAccountEntity.accountId
                val positionSelectedFromSpinner = fragment.binding.ifcPeriod.positionSelectedFromSpinner
                val selectedIndex = viewModel.selectedIndex
                // Today, truncated to the day, feeds the last posted date below.
                val calendar = Calendar.getInstance()
                CalendarUtil.truncateToDay(calendar)
                val timeInMillis = calendar.timeInMillis
                val stringArray =
                    fragment.requireContext().resources.getStringArray(2130903045)
                // The day-off option is the position of the ifcOnLastWeek text in the string
                // array. It is -1 when the text is not one of the array's entries.
                val indexOf =
                    stringArray.indexOf(fragment.binding.ifcOnLastWeek.dataFromTextView)
                // Example for the last posted date: with no start date (0L), the result is today;
                // with a start after today, the result is that start.
                val fixedCostEntity2 =
                    FixedCostEntity(
                        entityId,
                        epochMillis,
                        epochMillis2,
                        title,
                        parsedIntValue,
                        id,
                        id2,
                        accountId,
                        positionSelectedFromSpinner,
                        selectedIndex,
                        // The last posted date: the save below posts up to the end date when that is
                        // later than today, so the start-up posting goes on after it.
                        maxOf(timeInMillis, epochMillis2),
                        indexOf,
                    )
                // The checks run in order and the first failure wins: a negative amount, then a
                // missing bank account id, then a missing category id. For example, an amount of
                // -5 with no category gives the amount message. An empty string means the input
                // passes.
                val message =
                    when {
                        parsedIntValue < 0L -> viewModel.context.getString(2131886299)
                        id2 == -1L -> viewModel.context.getString(2131886293)
                        id == -1L -> viewModel.context.getString(2131886294)
                        else -> ""
                    }
                val taggedTemplateLiteral = message
                if (taggedTemplateLiteral.isEmpty()) {
                    // A null entityId means a new fixed cost. It is inserted first on the IO
                    // dispatcher, so the daily entries can carry the id returned for it.
                    if (fixedCostEntity2.entityId == null) {
                        viewModel.viewModelScope
                            .launch {
                                val id3 =
                                    withContext(
                                        Dispatchers.IO,
                                        InsertFixedCostBlock(
                                            viewModel.currencyFormatter,
                                            fixedCostEntity2,
                                        ),
                                    )
                                // The returned id is written into the entity before the posting
                                // job reads it.
                                fixedCostEntity2.entityId = id3
                                // This job is launched from inside the coroutine that awaited the
                                // insert, so it starts only after the insert has returned.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.loadingFlow.emit(true)
                                    val entityId2 = fixedCostEntity2.entityId
                                    // In input mode 1, the rows stored under this id are deleted
                                    // through deleteByAccountId, and the fixed cost is inserted
                                    // again before the entries are rebuilt.
                                    if (entityId2 != null && viewModel.inputMode == 1) {
                                        viewModel.amountFormatter.deleteByAccountId(entityId2)
                                        viewModel.currencyFormatter.insertFixedCost(
                                            fixedCostEntity2
                                        )
                                    }
                                    // A LinkedHashSet keeps the entries in the order they are made
                                    // and drops any entry equal to one already added.
                                    val linkedHashSet = LinkedHashSet<DailyDataEntity>()
                                    val calendar2 =
                                        fixedCostEntity2.startDate.toCalendar()
                                    CalendarUtil.truncateToDay(calendar2)
                                    val frequency = fixedCostEntity2.frequency
                                    // The loop limit: with frequency 0 the limit is the start date
                                    // itself. Otherwise it is the end date, or today when the end
                                    // date is 0L.
                                    val calendar3: Calendar =
                                        if (frequency != 0) {
                                            val calendar4 =
                                                if (fixedCostEntity2.endDate != 0L) {
                                                    fixedCostEntity2.endDate.toCalendar()
                                                } else {
                                                    Calendar.getInstance()
                                                }
                                            CalendarUtil.truncateToDay(calendar4)
                                            calendar4
                                        } else {
                                            calendar2
                                        }
                                    // One daily entry per period until the last date is passed
                                    var i = 0
                                    while (true) {
                                        // Each date comes from a fresh clone of the start, shifted
                                        // by offset i, so no shift carries over from one pass to
                                        // the next.
                                        val calendar5 = calendar2.clone() as Calendar
                                        DateUtils.addPeriod(
                                            viewModel.context,
                                            frequency,
                                            calendar5,
                                            i,
                                        )
                                        // The loop ends at the first date after the limit. The
                                        // check uses the date before the day-off rule is applied
                                        // to it.
                                        if (calendar5.compareTo(calendar3) > 0) {
                                            break
                                        }
                                        // The date is moved according to dayOffOption before it
                                        // becomes the entry's date.
                                        val dateNumberToDescription =
                                            DateUtils.resolveDayOff(
                                                viewModel.context,
                                                fixedCostEntity2.dayOffOption,
                                                calendar5,
                                                viewModel.currencyCodes,
                                            )
                                        val money = fixedCostEntity2.money
                                        val title2 = fixedCostEntity2.title
                                        val categoryId = fixedCostEntity2.categoryId
                                        val bankAccountId = fixedCostEntity2.bankAccountId
                                        val accountId2 = fixedCostEntity2.accountId
                                        val type = fixedCostEntity2.type
                                        val entityId3 = fixedCostEntity2.entityId
                                        // Each entry copies the fixed cost's fields, and a null id
                                        // becomes 0L.
                                        linkedHashSet.add(
                                            DailyDataEntity(
                                                dateNumberToDescription,
                                                money,
                                                title2,
                                                categoryId,
                                                bankAccountId,
                                                accountId2,
                                                type,
                                                entityId3 ?: 0L,
                                                0,
                                            )
                                        )
                                        i++
                                    }
                                    // All entries are written in one call; only then is false
                                    // emitted on loadingFlow.
                                    viewModel.amountFormatter.insertMonthlyData(linkedHashSet.toList())
                                    viewModel.loadingFlow.emit(false)
                                }
                            }
                    } else {
                        // An existing fixed cost skips the insert and goes straight to the same
                        // posting work as the branch above.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadingFlow.emit(true)
                            val entityId3 = fixedCostEntity2.entityId
                            if (entityId3 != null && viewModel.inputMode == 1) {
                                viewModel.amountFormatter.deleteByAccountId(entityId3)
                                viewModel.currencyFormatter.insertFixedCost(fixedCostEntity2)
                            }
                            val linkedHashSet = LinkedHashSet<DailyDataEntity>()
                            val calendar2 = fixedCostEntity2.startDate.toCalendar()
                            CalendarUtil.truncateToDay(calendar2)
                            val frequency = fixedCostEntity2.frequency
                            val calendar3: Calendar =
                                if (frequency != 0) {
                                    val calendar4 =
                                        if (fixedCostEntity2.endDate != 0L) {
                                            fixedCostEntity2.endDate.toCalendar()
                                        } else {
                                            Calendar.getInstance()
                                        }
                                    CalendarUtil.truncateToDay(calendar4)
                                    calendar4
                                } else {
                                    calendar2
                                }
                            // One daily entry per period until the last date is passed
                            var i = 0
                            while (true) {
                                val calendar5 = calendar2.clone() as Calendar
                                DateUtils.addPeriod(viewModel.context, frequency, calendar5, i)
                                if (calendar5.compareTo(calendar3) > 0) {
                                    break
                                }
                                val dateNumberToDescription =
                                    DateUtils.resolveDayOff(
                                        viewModel.context,
                                        fixedCostEntity2.dayOffOption,
                                        calendar5,
                                        viewModel.currencyCodes,
                                    )
                                val money = fixedCostEntity2.money
                                val title2 = fixedCostEntity2.title
                                val categoryId = fixedCostEntity2.categoryId
                                val bankAccountId = fixedCostEntity2.bankAccountId
                                val accountId2 = fixedCostEntity2.accountId
                                val type = fixedCostEntity2.type
                                val entityId4 = fixedCostEntity2.entityId
                                linkedHashSet.add(
                                    DailyDataEntity(
                                        dateNumberToDescription,
                                        money,
                                        title2,
                                        categoryId,
                                        bankAccountId,
                                        accountId2,
                                        type,
                                        entityId4 ?: 0L,
                                        0,
                                    )
                                )
                                i++
                            }
                            viewModel.amountFormatter.insertMonthlyData(linkedHashSet.toList())
                            viewModel.loadingFlow.emit(false)
                        }
                    }
                } else {
                    // When a check fails, its message goes to SaveFixedCostAction and nothing is
                    // saved.
                    viewModel.viewModelScope.launch { SaveFixedCostAction(viewModel, taggedTemplateLiteral)() }
                }
            }

            // Kinds 1 and 2 only call onClearInput.
            1 -> fragment.onClearInput()

            2 -> fragment.onClearInput()

            // Each of kinds 3 to 5 opens a picker or dialog first and calls onClearInput
            // afterwards.
            3 -> {
                InputFixedCostFragment.showDatePicker(0, fragment)
                fragment.onClearInput()
            }

            // List dialog 5 reports its choice to listener kind 0. With no context attached no
            // dialog opens, but onClearInput still runs.
            4 -> {
                fragment.context?.let {
                    it.showListDialog(5, FixedCostFragmentListener(0, fragment))
                }
                fragment.onClearInput()
            }

            // Listener kind 1 writes the choice into ifcOnLastWeek, and the save in kind 0 later
            // turns that text into dayOffOption through indexOf.
            5 -> {
                fragment.context?.let {
                    it.showListDialog(6, FixedCostFragmentListener(1, fragment))
                }
                fragment.onClearInput()
            }

            // Kind 6 and any unknown kind refresh the enabled state through updateRightEnabled.
            6 -> InputFixedCostFragment.updateRightEnabled(fragment)
            else -> InputFixedCostFragment.updateRightEnabled(fragment)
        }
    }
}
