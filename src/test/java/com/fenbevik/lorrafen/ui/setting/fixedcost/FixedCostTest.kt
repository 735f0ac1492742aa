/*
 * Checks the recurring fixed costs set up in general settings. They are added, edited and deleted
 * through their list and input screens, and dated entries are posted into daily_data when the app
 * starts. The screens are driven with taps that sleep past the click throttle, and results are
 * read back from the fixed_cost and daily_data tables with raw SQL. The passing of a month is
 * simulated by rewriting every stored date one month earlier, not by moving the clock. A destroy
 * and a new startApp then make the app post what has come due.
 */
package com.fenbevik.lorrafen.ui.setting.fixedcost

import J3.ObjectHolder
import android.view.View
import androidx.fragment.app.Fragment
import app.di.SingletonComponent
import app.fixedcost.model.FixedCostEntity
import app.settings.SettingsFragment
import app.util.toCalendar
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FixedCostTest {
    /**
     * Taken from the app's generated component, so both tests query the database the screens write
     * to.
     */
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as SingletonComponent)
        .databaseProvider.get() as AppDB

    /**
     * The args are bound to the query's ? placeholders. Only the first column of each row is read,
     * as a long.
     */
    private fun longs(sql: String, vararg args: Any): List<Long> =
        db.query(sql, args).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /** The first of this month moved by [months] months. */
    private fun firstOfMonth(months: Int): Long = Calendar.getInstance().apply {
        // Example: with months = -1, today is truncated to midnight, set to day 1, then moved back
        // one month. Calendar.add rolls the year over where needed.
        CalendarUtil.truncateToDay(this); set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, months)
    }.timeInMillis

    /**
     * Keeps the time of day. Calendar.add clamps the day when the earlier month is shorter, so 31
     * becomes 30 going from a 31-day month into a 30-day one.
     */
    private fun Long.monthBack(): Long = toCalendar().apply { add(Calendar.MONTH, -1) }.timeInMillis

    /** A new install has only the add rows; the fixed cost takes a category added here. */
    private fun startWithCategory(): ActivityController<MainActivity> = startApp().also {
        runBlocking(Dispatchers.IO) {
            // One category is inserted directly through the category DAO on the IO dispatcher,
            // before any screen needs it.
            ObjectHolder(9, db.getCategoryDao()).insertCategories(listOf(CategoryEntity(null, "住居", "ic_categorydefault", "F44336", 0, 1)))
        }
        // Lets the UI pick up the new category before the test continues.
        settle()
    }

    private inline fun <reified T : Fragment> shown(controller: ActivityController<MainActivity>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    /** A tap, past the shared 400 ms click throttle, and the work it starts. */
    private fun tap(view: View?) {
        // Real time is slept, not looper time: 450 ms leaves 50 ms over the 400 ms throttle.
        Thread.sleep(450)
        // The !! makes a findViewById miss fail here rather than later.
        view!!.performClick()
        settle()
    }

    /** Settings tab, 一般設定, the fixed-cost row. */
    private fun openList(controller: ActivityController<MainActivity>): FixedCostListFragment {
        selectTab(controller, 4)
        tap(shown<SettingsFragment>(controller).binding.cisGeneralSetting)
        tap(shown<GeneralSettingFragment>(controller).binding.cisFixedCost)
        return shown(controller)
    }

    /**
     * Read from the list currently shown. The !! throws if the row at that position is not laid
     * out.
     */
    private fun row(controller: ActivityController<MainActivity>, position: Int): View =
        shown<FixedCostListFragment>(controller).binding.rvListFixedCost.findViewHolderForAdapterPosition(position)!!.itemView

    /** On the input screen: the name (when given), the amount and the monthly period, then save. */
    private fun save(controller: ActivityController<MainActivity>, name: String?, money: String) {
        val input = shown<InputFixedCostFragment>(controller)
        // With a null name the field is left as it is, which is how edits keep the existing name.
        name?.let { input.binding.ifcName.getEditInputFixedCostItem().setText(it) }
        input.binding.ifcMoney.getEditInputFixedCostItem().setText(money)
        // Period index 4, the same value the direct inserts below pass for the period.
        input.binding.ifcPeriod.getBindingOf().categoryView.setSelection(4)
        settle()
        // The toolbar's next text saves the input and returns to the list.
        tap(input.binding.tbInputFixedCost.findViewById(R.id.text_single_toolbar_next))
    }

    @Test
    fun fixedCostsAreAddedEditedAndDeletedFromTheirList() {
        val controller = startWithCategory()
        tap(openList(controller).binding.toolbar.findViewById(R.id.image_main_toolbar_q))
        save(controller, "家賃", "50000")
        // Saving a fixed cost that starts today posts one entry dated today at midnight.
        val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
        assertEquals(listOf(50000L), longs("SELECT money FROM fixed_cost"))
        assertEquals(listOf(today), longs("SELECT date FROM daily_data"))

        tap(row(controller, 0).findViewById(R.id.llForeGround))
        save(controller, null, "60000")
        assertEquals(listOf(60000L), longs("SELECT money FROM fixed_cost"))
        // Editing the amount also changes the entry already posted.
        assertEquals(listOf(60000L), longs("SELECT money FROM daily_data"))

        tap(row(controller, 0).findViewById(R.id.llDelete))
        assertEquals(0, shown<FixedCostListFragment>(controller).binding.rvListFixedCost.adapter!!.itemCount)
        // Deleting removes both the fixed cost and the entries it posted.
        assertEquals(emptyList<Long>(), longs("SELECT id FROM fixed_cost") + longs("SELECT id FROM daily_data"))
    }

    @Test
    fun aNewStartPostsEachDueDateOnce() {
        val controller = startWithCategory()
        val accountId = longs("SELECT id FROM account WHERE selected = 1").first()
        // The first category with a positive id, which here is the one startWithCategory inserted.
        val categoryId = longs("SELECT id FROM category WHERE id > 0").first()
        val fixedCosts = ObjectHolder(10, db.getFixedCostDao())
        // Monthly from the first of this month to the first of the month after next, saved again from its row.
        val ending = runBlocking(Dispatchers.IO) {
            fixedCosts.insertNewFixedCost(FixedCostEntity(null, firstOfMonth(0), firstOfMonth(2), "保険", 3000, categoryId, 0, accountId, 4, 0, 0, 0))
        }
        // The inserted fixed cost is opened from its row and saved again, so it also goes through
        // the screen's save path.
        tap(openList(controller).let { row(controller, 0) }.findViewById(R.id.llForeGround))
        save(controller, null, "3000")
        // A month passes: every stored date moves a month back.
        db.query("SELECT id, startDate, endDate, lastInsertToDailyData FROM fixed_cost", null).use { c ->
            while (c.moveToNext()) db.openHelper.writableDatabase.execSQL("UPDATE fixed_cost SET startDate = ?, endDate = ?, lastInsertToDailyData = ? WHERE id = ?",
                arrayOf(c.getLong(1).monthBack(), c.getLong(2).monthBack(), c.getLong(3).monthBack(), c.getLong(0)))
        }
        db.query("SELECT id, date FROM daily_data", null).use { c ->
            while (c.moveToNext()) db.openHelper.writableDatabase.execSQL("UPDATE daily_data SET date = ? WHERE id = ?", arrayOf(c.getLong(1).monthBack(), c.getLong(0)))
        }
        // Monthly from the first of last month, no end date, last posted then.
        val open = runBlocking(Dispatchers.IO) {
            // Last posted on its start date last month, so after the restart only this month is
            // due.
            fixedCosts.insertNewFixedCost(FixedCostEntity(null, firstOfMonth(-1), 0, "家賃", 50000, categoryId, 0, accountId, 4, 0, firstOfMonth(-1), 0))
        }
        controller.pause().stop().destroy()
        // The new launch is what posts the due entries that are checked next.
        startApp()

        // One entry only, on the first of this month, because last month was already posted.
        assertEquals(listOf(firstOfMonth(0)), longs("SELECT date FROM daily_data WHERE fixedCostId = ?", open))
        // After the shift, the first cost runs from the first of last month to the first of next
        // month. Each of those three month starts appears exactly once, so the entries posted
        // before the shift were moved with it and not posted again.
        assertEquals(listOf(firstOfMonth(-1), firstOfMonth(0), firstOfMonth(1)),
            longs("SELECT date FROM daily_data WHERE fixedCostId = ? ORDER BY date", ending))
    }
}
