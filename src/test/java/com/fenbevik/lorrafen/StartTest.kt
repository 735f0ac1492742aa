/*
 * Starts MainActivity through Robolectric with the StartApp helpers and checks the app's first-run
 * behaviour. Each of the five tabs must show its screen, and the first start must seed one book
 * and its categories while a second start adds none. A stored passcode must send navigation to the
 * lock screen first.
 */
package com.fenbevik.lorrafen

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import app.graph.GraphFragment
import app.report.ReportFragment
import app.settings.SettingsFragment
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AccountRepository

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val application get() = RuntimeEnvironment.getApplication() as LorrafenApplication

    @Test
    fun startShowsFiveTabsAndEachTabsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is LorrafenApplication)
        val controller = startApp()
        val main = mainFragment(controller)
        assertEquals(5, main.binding.tlTabs.tabCount)
        val screens = listOf(InputFragment::class, CalendarFragment::class, GraphFragment::class, ReportFragment::class, SettingsFragment::class)
        screens.forEachIndexed { tab, screen ->
            selectTab(controller, tab)
            assertEquals(tab, main.binding.viewPager.currentItem)
            // Pages are looked up by class among the main fragment's children, and the one for the
            // selected tab must be resumed and on screen.
            val page = main.childFragmentManager.fragments.first { screen.isInstance(it) }
            assertTrue(page.isResumed && page.view!!.isShown)
        }
    }

    @Test
    fun firstStartSeedsOnceAndSecondStartDoesNot() {
        // The first activity is destroyed before counting. The database comes from the
        // application's component, which outlives the activity, so the second start sees the same
        // rows.
        startApp().pause().stop().destroy()
        val db = (application.generatedComponent() as app.di.SingletonComponent).databaseProvider.get() as AppDB
        // Counts rows with a raw query, so the check needs no DAO.
        fun count(table: String) = db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
        val accounts = count("account")
        val categories = count("category")
        assertEquals(1, accounts)
        assertTrue(categories > 0)
        startApp()
        settle()
        assertEquals(accounts, count("account"))
        assertEquals(categories, count("category"))
    }

    @Test
    fun passcodeSetShowsTheLockScreenFirst() {
        // The passcode is written to app_prefs before the activity starts, so the start reads it.
        AccountRepository(application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE), 2).setPasscode("hash")
        val controller = startApp()
        val host = controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(R.id.passCodeFragment, host.navController.currentDestination?.id)
    }
}
