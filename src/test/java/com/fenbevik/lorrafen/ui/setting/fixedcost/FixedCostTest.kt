package com.fenbevik.lorrafen.ui.setting.fixedcost

import android.view.View
import androidx.fragment.app.Fragment
import app.di.SingletonComponent
import app.settings.SettingsFragment
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FixedCostTest {
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as SingletonComponent)
        .databaseProvider.get() as AppDB

    private fun longs(sql: String, vararg args: Any): List<Long> =
        db.query(sql, args).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    private inline fun <reified T : Fragment> shown(controller: ActivityController<MainActivity>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    /** A tap, past the shared 400 ms click throttle, and the work it starts. */
    private fun tap(view: View?) {
        Thread.sleep(450)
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

    private fun row(controller: ActivityController<MainActivity>, position: Int): View =
        shown<FixedCostListFragment>(controller).binding.rvListFixedCost.findViewHolderForAdapterPosition(position)!!.itemView

    /** On the input screen: the name (when given), the amount and the monthly period, then save. */
    private fun save(controller: ActivityController<MainActivity>, name: String?, money: String) {
        val input = shown<InputFixedCostFragment>(controller)
        name?.let { input.binding.ifcName.getEditInputFixedCostItem().setText(it) }
        input.binding.ifcMoney.getEditInputFixedCostItem().setText(money)
        input.binding.ifcPeriod.getBindingOf().categoryView.setSelection(4)
        settle()
        tap(input.binding.tbInputFixedCost.findViewById(R.id.text_single_toolbar_next))
    }

    @Test
    fun fixedCostsAreAddedEditedAndDeletedFromTheirList() {
        val controller = startApp()
        tap(openList(controller).binding.toolbar.findViewById(R.id.image_main_toolbar_q))
        save(controller, "家賃", "50000")
        val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
        assertEquals(listOf(50000L), longs("SELECT money FROM fixed_cost"))
        assertEquals(listOf(today), longs("SELECT date FROM daily_data"))

        tap(row(controller, 0).findViewById(R.id.llForeGround))
        save(controller, null, "60000")
        assertEquals(listOf(60000L), longs("SELECT money FROM fixed_cost"))
        assertEquals(listOf(60000L), longs("SELECT money FROM daily_data"))

        tap(row(controller, 0).findViewById(R.id.llDelete))
        assertEquals(0, shown<FixedCostListFragment>(controller).binding.rvListFixedCost.adapter!!.itemCount)
        assertEquals(emptyList<Long>(), longs("SELECT id FROM fixed_cost") + longs("SELECT id FROM daily_data"))
    }
}
