/*
 * Drives the settings screens end to end under Robolectric. Each test starts the app, moves to the
 * settings tab and taps rows, switches and dialog buttons through small helpers. It then checks
 * the result in the shared preferences, in the app's database read with raw SQL, in the navigation
 * controller's current destination, and in Robolectric's alarm and notification shadows. The
 * helpers look up views and fragments afresh on every call, and tap moves the main looper's clock
 * around each click. Process-wide state that the tests change, the paid flag and the default book,
 * is reset after each test.
 */
package com.fenbevik.lorrafen.ui.setting

import app.data.dao.AccountEntity
import app.purchase.AppConstants
import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.settings.SettingsFragment
import app.ui.theme.ThemeImageFragment
import app.util.AppUtils
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.pressBack
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.currency.CurrencyFragment
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import com.fenbevik.lorrafen.ui.setting.general.initialbalance.InitialBalanceFragment
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment
import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment
import com.fenbevik.lorrafen.ui.setting.startdate.llChangeStartDate
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment
import com.revenuecat.purchases.PaidCustomer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Settings tab's jobs, driven from the start through its rows, switches and dialogs. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LorrafenApplication
    /**
     * Every KEY_ assertion below reads this file. Fetching it on each access keeps reads after a
     * recreate or a fresh startApp in step with what the app wrote.
     */
    private val prefs get() = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    /**
     * Taken from the app's generated component through its database provider, not opened here, so
     * the queries go through the app's own database.
     */
    private val db get() = (app.generatedComponent() as app.di.SingletonComponent).databaseProvider.get() as AppDB

    /** Unpaid again, and the process-wide current book (changed here) back to a new install's, for the tests after these. */
    @After
    fun unpaid() {
        // Clears the paid state that the book test sets before starting the app.
        PaidCustomer.set(null)
        // A book with id 1, selected flag 1 and this name.
        AppConstants.defaultAccount = AccountEntity(id = 1L, name = "本帳簿", selected = 1)
    }

    /**
     * List(c.count) calls moveToNext before each read, so the cursor, which starts before the
     * first row, gives row i to index i. The use block closes it even if read throws. A COUNT(*)
     * query therefore yields a one-element list, which is how the counts are compared below.
     */
    private fun <T> rows(sql: String, read: (android.database.Cursor) -> T): List<T> =
        db.query(sql, null).use { c -> List(c.count) { c.moveToNext(); read(c) } }

    /** A user's tap: the app ignores taps closer than 400 ms to the last one, so time moves on first. */
    private fun tap(view: View) {
        // Idling before the click also covers a tap that comes straight after another helper's
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        view.performClick()
        settle()
        // Idling after the click lets tasks posted with a delay of up to 500 ms run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * The first NavHostFragment directly in the activity's fragment manager. Every destination
     * assertion compares its currentDestination id.
     */
    private fun nav(controller: ActivityController<MainActivity>) =
        controller.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /**
     * Takes the last fragment of type T in the list that allFragments returns. It throws
     * NoSuchElementException when none matches.
     */
    private inline fun <reified T : Fragment> screen(controller: ActivityController<MainActivity>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    /**
     * Robolectric's most recently created dialog, which may already be dismissed. Callers cast it
     * to the kind they expect.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree has none.
     */
    private fun editTextOf(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextOf(view.getChildAt(it)) }
        else -> null
    }

    /** Types [text] into the latest dialog's field and presses its OK. */
    private fun answerInputDialog(text: String) {
        // The cast throws ClassCastException if the newest dialog is not an AlertDialog.
        val dialog = latestDialog() as AlertDialog
        // The field is found by walking the dialog window's view tree, so no id for it is needed.
        editTextOf(dialog.window!!.decorView)!!.setText(text)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    /**
     * The switch inside a settings row. The !! fails at once if the row has no view with that id.
     */
    private fun switchOf(row: CustomItemSetting): Switch = row.findViewById(R.id.swItemSetting)!!

    /**
     * Returns the controller so the caller can keep navigating and reading the same activity.
     */
    private fun openGeneralSettings(): ActivityController<MainActivity> {
        val controller = startApp()
        selectTab(controller, 4)
        tap(screen<SettingsFragment>(controller).binding.cisGeneralSetting)
        return controller
    }

    private fun back(controller: ActivityController<MainActivity>) {
        // Pops the navigation back stack directly rather than sending a system back key, then lets
        // the resulting work run.
        nav(controller).popBackStack()
        settle()
    }

    @Test
    fun accountBooksAreCreatedSelectedRenamedAndDeletedAndTheAppGoesOnWithASelectedBook() {
        // Paid state is set before startApp, and unpaid() clears it afterwards.
        PaidCustomer.set(app.getString(R.string.now_permium))
        val controller = startApp()
        selectTab(controller, 4)
        // The book list is found right after selecting tab 4, with no further tap.
        val books = screen<AccountListFragment>(controller)
        // create: the book row's dialog, its first choice, the name
        tap(books.binding.accountItemSetting)
        // The view is looked up by a raw numeric id, and the !! fails if the dialog has no such
        // view.
        tap(latestDialog().findViewById<TextView>(2131297222)!!)
        answerInputDialog("旅行")
        // single() fails unless exactly one book has this name, so a duplicate insert would also
        // fail here.
        val travelId = rows("SELECT id FROM account WHERE name = '旅行'") { it.getLong(0) }.single()
        // select: a tap on the new book's row
        fun rowOf(name: String) = (0 until books.accountAdapter.itemCount).first { books.accountAdapter.items[it].name == name }
            .let { books.binding.list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Sends a down and an up 50 ms apart to the RecyclerView itself, so the list's own touch
        // handling sees the gesture. The point is 10 px inside the row's left edge at half its
        // height: a row with top 120 and height 80 gives y = 160.
        fun touch(row: View) {
            val x = row.left + 10f
            val y = row.top + row.height / 2f
            books.binding.list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            books.binding.list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            settle()
        }
        touch(rowOf("旅行"))
        // The selection is checked through MainActivity's view model, not only in the table.
        assertEquals(travelId, controller.get().mainViewModel.currentAccount.value.id)
        // rename: the dialog's second choice starts edit mode; a tap on the book asks its new name
        tap(books.binding.accountItemSetting)
        tap(latestDialog().findViewById<TextView>(2131297273)!!)
        // The same touch as selecting, but made while edit mode is on, so the name dialog opens.
        touch(rowOf("旅行"))
        answerInputDialog("家族旅行")
        // Reads by id, so the check holds only if the same book was renamed rather than a new one
        // made.
        assertEquals(listOf("家族旅行"), rows("SELECT name FROM account WHERE id = $travelId") { it.getString(0) })
        tap(books.binding.accountItemSetting)
        // delete the selected book (a long press), confirming when asked
        rowOf("家族旅行").performLongClick()
        settle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { tap(it.getButton(AlertDialog.BUTTON_POSITIVE)) }
        settle()
        // After the selected book is deleted, exactly one book must remain. That book must carry
        // selected = 1 and be the view model's current one.
        val left = rows("SELECT id, selected FROM account") { it.getLong(0) to it.getInt(1) }
        assertEquals(1, left.size)
        assertEquals(1, left.single().second)
        assertEquals(left.single().first, controller.get().mainViewModel.currentAccount.value.id)
    }

    @Test
    fun generalSettingsStoreEachSwitchOpenEachRowAndDeleteAllDataThenReseed() {
        // an expense and an income entered on the Input tab first, so that delete all has entries to delete
        val controller = startApp()
        com.fenbevik.lorrafen.StartApp.addCategories()
        val input = screen<com.fenbevik.lorrafen.ui.input.InputFragment>(controller)
        // Once on each of the two type tabs. The assertion after the loop expects types 0 and 1 in
        // that order.
        for (type in listOf(R.id.textViewFirst, R.id.textViewMiddle)) {
            tap(input.binding.tbInput.findViewById(type)!!)
            input.binding.etMoney.setText("1200")
            tap(input.binding.tvSubmit)
            // Each submit shows a dialog that must be accepted before the entry exists.
            tap((latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        }
        assertEquals(listOf(0, 1), rows("SELECT type FROM daily_data ORDER BY type") { it.getInt(0) })
        selectTab(controller, 4)
        tap(screen<SettingsFragment>(controller).binding.cisGeneralSetting)
        val general = screen<GeneralSettingFragment>(controller)
        tap(switchOf(general.binding.cisEnterMemo))
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check. The same holds on the next assertion with true.
        assertTrue(prefs.getBoolean("KEY_ENTER_MEMO", false))
        tap(switchOf(general.binding.cisShowCalcKeyboard))
        assertFalse(prefs.getBoolean("KEY_CALC_KEYBOARD", true))
        tap(general.binding.cisEditCategories)
        assertEquals(R.id.listCategoryFragment, nav(controller).currentDestination?.id)
        back(controller)
        // Looked up again after back instead of reusing general.
        tap(screen<GeneralSettingFragment>(controller).binding.cisDeleteAllData)
        tap((latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // the second ask, whether all really goes
        tap((latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        settle()
        // Delete all empties daily_data, leaves exactly one account and leaves at least one
        // category, so categories come back after the wipe.
        assertEquals(listOf(0), rows("SELECT COUNT(*) FROM daily_data") { it.getInt(0) })
        assertEquals(listOf(1), rows("SELECT COUNT(*) FROM account") { it.getInt(0) })
        assertTrue(rows("SELECT COUNT(*) FROM category") { it.getInt(0) }.single() > 0)
    }

    @Test
    fun initialBalanceCurrencyStartDateOfMonthAndThemeAreStoredAndTheCalendarFollowsTheStartDate() {
        val controller = openGeneralSettings()
        tap(screen<GeneralSettingFragment>(controller).binding.cisAccountBalanceWallet)
        // The text is only set and no save is tapped. The stored value is read later, after the
        // screen has been left.
        screen<InitialBalanceFragment>(controller).view!!.findViewById<EditText>(R.id.etInitialBalance)!!.setText("5000")
        back(controller)
        tap(screen<GeneralSettingFragment>(controller).binding.cisCurrency)
        val currencies = screen<CurrencyFragment>(controller).view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // The currency at position 1. The test only requires the stored currency to differ from 0.
        tap(currencies.findViewHolderForAdapterPosition(1)!!.itemView)
        back(controller)
        tap(screen<GeneralSettingFragment>(controller).binding.cisStartDateOfMonth)
        tap(screen<StartDateOfMonthFragment>(controller).binding.llChangeStartDate)
        (latestDialog() as AlertDialog).listView.performItemClick(null, 24, 24L)
        settle()
        back(controller)
        // the general settings' back arrow (戻る) returns to the settings
        tap(screen<GeneralSettingFragment>(controller).binding.toolbar.findViewById(R.id.image_single_toolbar_l)!!)
        assertEquals(R.id.mainFragment, nav(controller).currentDestination?.id)
        // the rebuilt main screen's bar marks the tab its pager shows (設定)
        assertEquals(4, mainFragment(controller).binding.tlTabs.selectedTabPosition)
        // single() also asserts that exactly one account exists at this point.
        val account = rows("SELECT initBalance, currency, dayStartMonth FROM account") { Triple(it.getLong(0), it.getInt(1), it.getInt(2)) }.single()
        assertEquals(5000L, account.first)
        assertNotEquals(0, account.second)
        assertEquals(25, account.third)
        selectTab(controller, 1)
        // The latest label the flow replayed. last() throws if nothing has been emitted.
        val range = screen<CalendarFragment>(controller).calendarViewModel.rangeLabelFlow.replayCache.last()
        // The label is passed as the failure message, so a miss shows the actual range.
        assertTrue(range, range.contains("25"))
        // theme: the next theme, then its apply card
        selectTab(controller, 4)
        val before = rows("SELECT themIndex FROM account") { it.getInt(0) }.single()
        tap(screen<SettingsFragment>(controller).binding.cisThemeColor)
        val theme = screen<ThemeSettingFragment>(controller)
        tap(theme.binding.e)
        tap(theme.binding.c)
        // The index wraps after 17 values: a stored index of 16 is expected to become 0.
        assertEquals((before + 1) % 17, rows("SELECT themIndex FROM account") { it.getInt(0) }.single())
        // the apply card closed the screen, and 閉じる does: the main screen shows again, not a blank page
        assertTrue(mainFragment(controller).requireView().isShown)
        tap(screen<SettingsFragment>(controller).binding.cisThemeColor)
        tap(screen<ThemeSettingFragment>(controller).binding.d)
        assertEquals(R.id.mainFragment, nav(controller).currentDestination?.id)
        assertTrue(mainFragment(controller).requireView().isShown)
    }

    /**
     * Sets the whole code at once rather than key by key. Between two settles it idles 300 ms so
     * that any work posted with a delay after the text change runs before the next code or
     * assertion.
     */
    private fun typePasscode(controller: ActivityController<MainActivity>, code: String) {
        screen<PasscodeFragment>(controller).binding.passcodeEditText.setText(code)
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        settle()
    }

    @Test
    fun passcodeIsSetTwiceSurvivesAReturnLocksTheNextStartAndIsCleared() {
        val controller = openGeneralSettings()
        tap(switchOf(screen<GeneralSettingFragment>(controller).binding.cisPasscode))
        assertEquals(R.id.setPasscodeDialog, nav(controller).currentDestination?.id)
        typePasscode(controller, "1234")
        typePasscode(controller, "9999")
        // Two different codes leave nothing stored, and the dialog asks again from the start.
        assertEquals("", prefs.getString("KEY_PASS_CODE", ""))
        typePasscode(controller, "1234")
        typePasscode(controller, "1234")
        // Kept as stored so that later reads can be compared to it exactly. The check with
        // sha512Hex further down shows the format.
        val stored = prefs.getString("KEY_PASS_CODE", "")!!
        assertTrue(stored.isNotEmpty())
        assertEquals(R.id.generalSettingFragment, nav(controller).currentDestination?.id)
        // a sub-screen and back: the passcode stays
        tap(screen<GeneralSettingFragment>(controller).binding.cisCurrency)
        // a rotation there is no return: no lock, and the screens beneath keep their state
        controller.recreate()
        // After recreate the back stack is restored, so currencyFragment is still the destination.
        settle()
        assertEquals(R.id.currencyFragment, nav(controller).currentDestination?.id)
        back(controller)
        assertEquals(stored, prefs.getString("KEY_PASS_CODE", ""))
        assertTrue(switchOf(screen<GeneralSettingFragment>(controller).binding.cisPasscode).isChecked)
        // Home and back to the app: the lock shows and stays until the right code
        controller.pause().stop().restart().resume() // restart() starts it too
        settle()
        assertEquals(R.id.passCodeFragment, nav(controller).currentDestination?.id)
        // A wrong code leaves the lock as the destination.
        typePasscode(controller, "0000")
        assertEquals(R.id.passCodeFragment, nav(controller).currentDestination?.id)
        typePasscode(controller, "1234")
        assertEquals(R.id.generalSettingFragment, nav(controller).currentDestination?.id)
        // off, then on again in the same session: a new code is asked for twice and stored
        tap(switchOf(screen<GeneralSettingFragment>(controller).binding.cisPasscode))
        tap(switchOf(screen<GeneralSettingFragment>(controller).binding.cisPasscode))
        typePasscode(controller, "5678")
        typePasscode(controller, "5678")
        assertEquals(AppUtils.sha512Hex("5678"), prefs.getString("KEY_PASS_CODE", ""))
        // The activity is destroyed so that the next startApp is a new launch reading the stored
        // hash.
        controller.pause().stop().destroy()
        // the next start asks for it: a wrong code stays, the right one lets the user in
        val next = startApp()
        assertEquals(R.id.passCodeFragment, nav(next).currentDestination?.id)
        // back does not pass the lock
        pressBack(next)
        assertEquals(R.id.passCodeFragment, nav(next).currentDestination?.id)
        typePasscode(next, "0000")
        assertEquals(R.id.passCodeFragment, nav(next).currentDestination?.id)
        typePasscode(next, "5678")
        assertNotEquals(R.id.passCodeFragment, nav(next).currentDestination?.id)
        // clear it
        selectTab(next, 4)
        tap(screen<SettingsFragment>(next).binding.cisGeneralSetting)
        tap(switchOf(screen<GeneralSettingFragment>(next).binding.cisPasscode))
        assertEquals("", prefs.getString("KEY_PASS_CODE", ""))
    }

    @Test
    fun reminderIsStoredAndScheduledSurvivesAReturnNotifiesReschedulesAndIsCancelled() {
        // Notification permission and exact-alarm scheduling are both allowed in Robolectric
        // before the reminder is switched on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = app.getSystemService(AlarmManager::class.java)!!
        val controller = openGeneralSettings()
        tap(switchOf(screen<GeneralSettingFragment>(controller).binding.cisReminder))
        assertEquals(R.id.timePickerFragment, nav(controller).currentDestination?.id)
        // Submitted without touching the picker, so "21:00" is the value the picker starts with.
        tap(screen<ReminderFragment>(controller).view!!.findViewById(R.id.tvSubmitReminder)!!)
        assertEquals("21:00", prefs.getString("KEY_REMINDER", ""))
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm())
        // a sub-screen and back: the reminder and its alarm stay
        tap(screen<GeneralSettingFragment>(controller).binding.cisCurrency)
        back(controller)
        assertEquals("21:00", prefs.getString("KEY_REMINDER", ""))
        val alarm = shadowOf(alarms).peekNextScheduledAlarm()!!
        // the alarm fires: a notification, and the next alarm
        alarms.cancel(alarm.operation!!)
        alarm.operation!!.send()
        settle()
        // Exactly one notification is expected from the single fired alarm.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm())
        // boot and time-zone changes schedule it again
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIMEZONE_CHANGED)) {
            // Each action first leaves no alarm pending, so the assertion at the end of the loop
            // can only pass if that broadcast scheduled one.
            alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm()!!.operation!!)
            assertNull(shadowOf(alarms).peekNextScheduledAlarm())
            // setPackage limits the broadcast to this app's receivers.
            app.sendBroadcast(Intent(action).setPackage(app.packageName))
            settle()
            assertNotNull(action, shadowOf(alarms).peekNextScheduledAlarm())
        }
        // switched off: cleared and cancelled
        tap(switchOf(screen<GeneralSettingFragment>(controller).binding.cisReminder))
        // Switching the reminder off both empties the stored time and removes the pending alarm.
        assertEquals("", prefs.getString("KEY_REMINDER", ""))
        assertNull(shadowOf(alarms).peekNextScheduledAlarm())
    }
}
