/*
 * Adds, edits and deletes entries by driving the app's screens under Robolectric. Results are
 * checked against the app's own database through entries() and through the navigation destination.
 * One test keys amounts on the calculator keypad with a grid category, the date arrows and a memo.
 * Another opens an entry from the Calendar list, edits it after a detour that adds a category,
 * deletes it, then opens an entry whose category row was removed and checks the tab bar. Database
 * writes go through ObjectHolder-wrapped DAOs on Dispatchers.IO, blocking the test until they
 * finish.
 */
package com.fenbevik.lorrafen.ui.input

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.dailydata.DailyDataEntity
import app.ledger.ui.CalendarItemHolder
import app.ui.CalculatorFragment
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.pressBack
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import J3.ObjectHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import ui.category.TemplateViewHolder

@RunWith(RobolectricTestRunner::class)
class EntryJobTest {
    /**
     * Same AppDB instance the app holds, taken again on each access.
     */
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as app.di.SingletonComponent)
        .databaseProvider.get() as AppDB

    /** The stored entries: money, memo, category name, bank account id, type, date. */
    private fun entries(): List<List<Any>> =
        db.query("SELECT d.money, d.memo, c.name, d.bankAccountId, d.type, d.date FROM daily_data d JOIN category c ON c.id = d.categoryId " +
            "JOIN bank_account b ON b.id = d.bankAccountId ORDER BY d.id", null)
            .use { c -> List(c.count) { c.moveToNext(); listOf(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3), c.getInt(4), c.getLong(5)) } }

    /**
     * Blocks until the categories are inserted, so the following settle can pick them up.
     */
    private fun addCategories(vararg categories: CategoryEntity) = runBlocking(Dispatchers.IO) {
        ObjectHolder(9, db.getCategoryDao()).insertCategories(categories.toList())
    }

    /**
     * Takes the last fragment of type T in allFragments' order, which these tests use for the
     * screen opened most recently.
     */
    private inline fun <reified T> ActivityController<MainActivity>.shown(): T =
        allFragments(get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    /**
     * A null view fails at once through !! rather than being skipped.
     */
    private fun click(view: View?) {
        view!!.performClick()
        settle()
    }

    /**
     * Today at the day boundary from truncateToDay, compared with stored dates.
     */
    private fun today() = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }

    @Test
    fun anExpenseAndAnIncomeAreAddedWithTheKeypadAGridCategoryTheDateArrowsAndAMemo() {
        val controller = startApp()
        // One expense category (type 0) and one income category (type 1), so each type tab's grid
        // has a category at position 0.
        addCategories(CategoryEntity(null, "食費", "ic_categorydefault", "F44336", 0, 1), CategoryEntity(null, "給料", "ic_categorydefault", "4CAF50", 1, 2))
        settle()
        val input = controller.shown<InputFragment>()
        fun enter(keys: String, memo: String) {
            click(input.binding.rvCategory.findViewHolderForAdapterPosition(0)!!.itemView)
            // Focusing the amount field brings up the CalculatorFragment keypad found on the next
            // line.
            input.binding.etMoney.requestFocus()
            settle()
            val keypad = controller.shown<CalculatorFragment>().requireView()
            // Each key view carries its character as a tag, so the amount is typed one key at a
            // time.
            keys.forEach { keypad.findViewWithTag<View>(it.toString()).performClick() }
            input.binding.etMemo.setText(memo)
            click(input.binding.tvSubmit)
            // Dismisses the dialog shown after submit so the next entry can start.
            ShadowDialog.getLatestDialog().dismiss()
            settle()
        }
        // One step back before both entries, so both are stored as yesterday.
        click(input.binding.layoutDate.ivPrevious)
        enter("1200", "昼食")
        // Switches to the income tab, so grid position 0 is now 給料.
        click(input.binding.tbInput.findViewById(R.id.textViewMiddle))
        enter("300000", "給料日")
        val yesterday = today().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        assertEquals(listOf(listOf(1200L, "昼食", "食費", 1L, 0, yesterday), listOf(300000L, "給料日", "給料", 2L, 1, yesterday)), entries())
    }

    @Test
    fun anEntryTappedInTheCalendarListIsUpdatedThenDeletedAndTheCalendarShowsAgain() {
        val controller = startApp()
        addCategories(CategoryEntity(null, "食費", "ic_categorydefault", "F44336", 0, 1))
        val categoryId = db.query("SELECT id FROM category WHERE name = '食費'", null).use { it.moveToFirst(); it.getLong(0) }
        runBlocking(Dispatchers.IO) {
            // The entry is stored directly as today's 1000 with memo 昼食, ready to be opened from
            // the Calendar list.
            ObjectHolder(6, db.getDao()).insertDailyData(listOf(DailyDataEntity(null, today().timeInMillis, 1000, "昼食", categoryId, 1, 1, 0, -1, 0)))
        }
        selectTab(controller, 1)
        val navController = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        fun openEntry(): InputFragment {
            val list = controller.shown<CalendarFragment>().binding.rvList
            click((0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.first { it is CalendarItemHolder }.itemView)
            // Checks the tap navigated to the input destination, not just that a fragment exists.
            return controller.shown<InputFragment>().also { assertEquals(R.id.inputFragment, navController.currentDestination?.id) }
        }
        fun assertBackOnTheCalendar() {
            assertEquals(R.id.mainFragment, navController.currentDestination?.id)
            assertTrue(controller.shown<CalendarFragment>().let { it.isResumed && it.requireView().isShown })
        }

        // 追加 opens the category list over the edit screen: a category added there, and back, return to
        // the edit with its typed amount and the new category in its grid.
        val edit = openEntry()
        edit.binding.etMoney.setText("260")
        // The grid's last cell is the add cell (追加), which opens the category list.
        click(edit.binding.rvCategory.findViewHolderForAdapterPosition(edit.categoryAdapter.itemCount - 1)!!.itemView)
        click((controller.shown<ListCategoryFragment>().binding.rvListCategory.findViewHolderForAdapterPosition(0) as TemplateViewHolder).binding.fourthView)
        controller.shown<AddCategoryFragment>().binding.etCategoryName.setText("外食")
        click(controller.shown<AddCategoryFragment>().binding.tbAddCategory.findViewById(R.id.text_single_toolbar_next))
        pressBack(controller)
        assertEquals(R.id.inputFragment, navController.currentDestination?.id)
        assertEquals("260", edit.binding.etMoney.text.toString())
        // The new category is placed before the add cell.
        assertEquals(listOf("食費", "外食", "追加"), edit.categoryAdapter.items.map { it.name })
        edit.binding.etMoney.setText("900")
        click(edit.binding.tvSubmit)
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        // Still one row, updated in place: 900, with the memo and category kept.
        assertEquals(listOf(listOf(900L, "昼食", "食費", 1L, 0, today().timeInMillis)), entries())
        assertBackOnTheCalendar()

        click(openEntry().binding.tvDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(emptyList<Any>(), entries())
        assertBackOnTheCalendar()

        // An entry whose category was deleted since opens with the grid's first category selected.
        val deleted = db.query("SELECT id FROM category WHERE name = '外食'", null).use { it.moveToFirst(); it.getLong(0) }
        runBlocking(Dispatchers.IO) {
            ObjectHolder(6, db.getDao()).insertDailyData(listOf(DailyDataEntity(null, today().timeInMillis, 500, "", deleted, 1, 1, 0, -1, 0)))
            // Raw SQL in a transaction removes the category row while the entry still points at
            // it.
            db.runInTransaction { db.openHelper.writableDatabase.execSQL("DELETE FROM category WHERE id = ?", arrayOf(deleted)) }
        }
        settle()
        // With its category gone, the grid selects row 0.
        assertEquals(0, openEntry().categoryAdapter.selectedRow)
        pressBack(controller)
        assertBackOnTheCalendar()

        // The bar marks the Calendar the pager shows, so a tap on 入力 shows the Input tab again.
        val tabs = mainFragment(controller).binding.tlTabs
        // Tab 1 stays marked after returning from the edit screen.
        assertEquals(1, tabs.selectedTabPosition)
        click(tabs.getTabAt(0)!!.view)
        assertEquals(0, mainFragment(controller).binding.viewPager.currentItem)
    }
}
