/*
 * Checks the Input tab's submit path under Robolectric. submit() starts the app, inserts one
 * expense category, types an amount, taps submit and settles. The tests then read daily_data from
 * the app's own database. One test expects the entry to be saved at today's truncated date. The
 * other stores thirty entries for today first and expects the thirty-first to be refused, with a
 * dialog showing.
 */
package com.fenbevik.lorrafen.ui.input

import android.app.Dialog
import J3.ObjectHolder
import app.dailydata.DailyDataEntity
import app.di.SingletonComponent
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class InputTabTest {
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as SingletonComponent)
        .databaseProvider.get() as AppDB

    /**
     * Reads the money column in table order.
     */
    private fun moneyOfEntries(): List<Long> =
        db.query("SELECT money FROM daily_data", null).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /**
     * Starts the app itself, so each test calls it once.
     */
    private fun submit(amount: String) {
        val controller = startApp()
        // A new install has no category but the add cell; the grid selects the first one added.
        runBlocking(Dispatchers.IO) {
            ObjectHolder(9, db.getCategoryDao()).insertCategories(listOf(CategoryEntity(null, "食費", "ic_categorydefault", "F44336", 0, 1)))
        }
        settle()
        val input = mainFragment(controller).childFragmentManager.fragments.filterIsInstance<InputFragment>().first()
        input.binding.etMoney.setText(amount)
        input.binding.tvSubmit.performClick()
        settle()
    }

    @Test
    fun anAmountSubmittedOnTheInputTabIsSavedAsAnEntryOfToday() {
        submit("1200")
        assertEquals(listOf(1200L), moneyOfEntries())
        val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
        // The stored date equals the start of today.
        assertEquals(today, db.query("SELECT date FROM daily_data", null).use { it.moveToFirst(); it.getLong(0) })
    }

    @Test
    fun theFreePlanStopsTheThirtyFirstEntryOfADayWithTheCapDialog() {
        val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
        runBlocking(Dispatchers.IO) {
            // Thirty live type-0 entries for today are written before startApp.
            ObjectHolder(6, db.getDao()).insertMonthlyData(List(30) { DailyDataEntity(null, today, 100, "", 1, 1, 1, 0, 0, 0) })
        }
        submit("500")
        // The count staying at 30 shows the submit was not saved.
        assertEquals(30, moneyOfEntries().size)
        // The nullable cast turns "no dialog" into false instead of a crash.
        assertTrue((ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true)
    }
}
