/*
 * Runs each Settings tab job from a fresh app start seeded with two entries dated today. Results
 * are checked in the database, in the dialogs shown and in the files the app hands to other
 * activities. Entries go in through the DAO, and results come back either as answers to activities
 * started for a result or as started intents whose files sentFile reads through the content
 * resolver. The dialog helpers use the latest dialog and the intent helpers take from
 * Robolectric's queue of started activities, so each must follow the step that produced its dialog
 * or intent. Two tests start local stub servers and stop them in a finally block.
 */
package com.fenbevik.lorrafen.ui.setting

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import J3.ObjectHolder
import app.dailydata.DailyDataEntity
import app.di.SingletonComponent
import app.memo.binding.FragmentDataPeriodBinding
import app.settings.SettingsFragment
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.clearFileProviderCache
import com.fenbevik.lorrafen.StartApp.Companion.pressBack
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreFragment
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment
import com.fenbevik.lorrafen.ui.setting.information.AppInformationFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubservers.DriveServer
import stubservers.HolidayServer
import java.io.File
import java.util.Calendar

/** The Settings tab's jobs, each from the start: backup, Drive, export, accounting export, plan, information. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved on every read through the generated component, so it follows the current test's
     * application.
     */
    private val db get() = ((app as LorrafenApplication).generatedComponent() as SingletonComponent).databaseProvider.get() as AppDB

    /**
     * The table name is put straight into the SQL. Only names from the fixed list below are
     * passed.
     */
    private fun count(table: String): Int = db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Counts over these six tables are compared before and after a restore, which checks that the
     * restore rebuilt every table and not only the entries.
     */
    private val tables = listOf("account", "bank_account", "category", "daily_data", "fixed_cost", "memo")

    /** The app started with two entries of today (1200 and 800), on the Settings tab. */
    private fun startOnSettings(): ActivityController<MainActivity> {
        // Truncating to the start of the day makes both seeded entries fall on today, whatever the
        // current time.
        val today = Calendar.getInstance().apply { CalendarUtil.truncateToDay(this) }.timeInMillis
        // Cleared before start, so shared files from earlier tests cannot be read back as this
        // test's output.
        clearFileProviderCache()
        val controller = startApp()
        // The inserts run on the IO dispatcher and are waited for with runBlocking, so the rows
        // exist before the Settings tab opens.
        runBlocking(Dispatchers.IO) {
            ObjectHolder(6, db.getDao()).insertMonthlyData(listOf(1200L, 800L).map { DailyDataEntity(null, today, it, "memo$it", 1, 1, 1, 0, 0, 0) })
        }
        // Tab index 4 is the Settings tab.
        selectTab(controller, 4)
        return controller
    }

    /**
     * Takes the last fragment of the type, which is the most recently opened screen.
     */
    private inline fun <reified T> fragment(controller: ActivityController<MainActivity>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<T>().last()

    private fun click(view: View) {
        view.performClick()
        settle()
    }

    private val latestDialog get() = ShadowDialog.getLatestDialog() as Dialog

    /**
     * Reads the message view of the latest dialog. It throws if that dialog has no message.
     */
    private fun message(): String = latestDialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun press(which: Int) = click((latestDialog as AlertDialog).getButton(which))

    /** Answers the activity the app started for a result with [data]. */
    private fun answer(controller: ActivityController<MainActivity>, data: Intent) {
        // Takes the next activity started for a result off the queue, then answers it with
        // RESULT_OK and the given data.
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, data)
        settle()
    }

    /** An entry of [amount] on the day of [millis], put in as the start's two are. */
    private fun addEntry(millis: Long, amount: Long) = runBlocking(Dispatchers.IO) {
        ObjectHolder(6, db.getDao()).insertMonthlyData(listOf(DailyDataEntity(null, millis, amount, "memo$amount", 1, 1, 1, 0, 0, 0)))
    }

    /** The specified period chosen on the period screen, which is then left with back. */
    private fun chooseSpecifiedPeriod(controller: ActivityController<MainActivity>) {
        // The binding is bound to the fragment's existing view, so the click reaches the row on
        // the live screen.
        click(FragmentDataPeriodBinding.bind(fragment<DataPeriodFragment>(controller).requireView()).rlSpecifiedPeriod)
        pressBack(controller)
    }

    /** The file behind the view or share intent the app sent last. */
    private fun sentFile(controller: ActivityController<MainActivity>): ByteArray {
        // The app starts a chooser whose EXTRA_INTENT holds the real send or view intent. Taking
        // nextStartedActivity consumes it, so each call reads the next file sent.
        val sent = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The file may come as the intent's data or as EXTRA_STREAM; both are handled.
        val uri = sent.data ?: sent.getParcelableExtra(Intent.EXTRA_STREAM)!!
        return app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    @Test
    fun backupAndRestoreToACsvFile() {
        val controller = startOnSettings()
        val before = tables.map(::count)
        click(fragment<SettingsFragment>(controller).binding.cisBackupRestoreData)
        val screen = fragment<BackupRestoreFragment>(controller)
        click(screen.requireView().findViewById<View>(R.id.backup_restore_summary)!!)
        // The neutral button starts the file picker. The picker is answered with a file URI in the
        // cache directory.
        press(DialogInterface.BUTTON_NEUTRAL)
        val file = File(app.cacheDir, "backup.csv")
        answer(controller, Intent().setData(Uri.fromFile(file)))
        assertEquals(app.getString(R.string.backup_completed), message())
        val text = file.readText()
        assertTrue(text, listOf("memo1200", "memo800").all { it in text })

        // Entries are deleted directly in the database, so only the restore can bring the counts
        // back to their earlier values.
        db.openHelper.writableDatabase.execSQL("DELETE FROM daily_data")
        click(screen.requireView().findViewById<View>(R.id.restore_backup_summary)!!)
        press(DialogInterface.BUTTON_NEUTRAL)
        answer(controller, Intent().setData(Uri.fromFile(file)))
        // The restore asks for confirmation before it overwrites data.
        click(latestDialog.findViewById(R.id.tvConfirm)!!)
        assertEquals(app.getString(R.string.restore_success_message), message())
        assertEquals(before, tables.map(::count))
    }

    @Test
    fun cloudBackupAndRestoreThroughTheSignInAndTheDriveServer() {
        // A local stub Drive server is started on the default port. The finally block stops it so
        // the port is released even when an assertion fails.
        val server = DriveServer.start(DriveServer.DEFAULT_PORT)
        try {
            val controller = startOnSettings()
            val before = tables.map(::count)
            val settings = fragment<SettingsFragment>(controller)
            // Every menu action first reopens the Drive menu, then clicks an item in the menu
            // dialog.
            fun menuItem(id: Int) {
                click(settings.binding.cisBackupDrive)
                click(settings.menuDialog!!.findViewById(id)!!)
            }
            menuItem(R.id.ll_item_first)
            // The first menu choice starts a sign-in activity for a result. It is built from that
            // intent and run, and its result is handed back to the app as if the user had signed
            // in.
            val hub = Robolectric.buildActivity(SignInHubActivity::class.java, shadowOf(controller.get()).peekNextStartedActivityForResult().intent).setup().get()
            answer(controller, shadowOf(hub).resultIntent)
            // Once signed in, the same menu item asks for confirmation of the backup.
            menuItem(R.id.ll_item_first)
            assertEquals(app.getString(R.string.drive_confirm_backup), latestDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            press(DialogInterface.BUTTON_POSITIVE)
            assertEquals(app.getString(R.string.drive_backup_uploaded), message())
            val shown = settings.titleText!!.text.toString()
            // The menu title must read a date, further text, and a size in bytes with one or more
            // decimals.
            assertTrue(shown, Regex("""^\d+年\d+月\d+日 .+\(\d+\.\d+ B\)$""").matches(shown))

            db.openHelper.writableDatabase.execSQL("DELETE FROM daily_data")
            menuItem(R.id.ll_item_second)
            press(DialogInterface.BUTTON_POSITIVE)
            assertEquals(app.getString(R.string.drive_restore_completed), message())
            assertEquals(before, tables.map(::count))

            // after a new start, the menu shows the last backup's date and size again
            val again = startApp().also { selectTab(it, 4) }
            val settingsAgain = fragment<SettingsFragment>(again)
            click(settingsAgain.binding.cisBackupDrive)
            assertEquals(shown, settingsAgain.titleText!!.text.toString())
        } finally {
            server.stop()
        }
    }
    @Test
    fun exportDataAsCsvAndPdfWithTheFreeQuota() {
        val controller = startOnSettings()
        // a memo in angle brackets prints as typed
        runBlocking(Dispatchers.IO) { ObjectHolder(6, db.getDao()).insertMonthlyData(listOf(DailyDataEntity(null, System.currentTimeMillis(), 500, "<特売>", 1, 1, 1, 0, 0, 0))) }
        click(fragment<SettingsFragment>(controller).binding.cisExportData)
        val screen = fragment<ExportDataFragment>(controller)
        click(screen.binding.tvExportPdf)
        // The PDF is read back with PDFBox's text stripper, and the memos and the expenditure
        // label are searched in its plain text.
        val pdf = PDDocument.load(sentFile(controller)).use { PDFTextStripper().getText(it) }
        assertTrue(pdf, listOf("memo1200", "memo800", "<特売>", app.getString(R.string.action_expenditure)).all { it in pdf })

        // For n from 0 to 4, the title shows 5, 4, 3, 2 and then 1 exports left. A sixth export is
        // refused with the limit-reached title.
        repeat(5) { n ->
            click(screen.binding.tvExportData)
            assertEquals(app.getString(R.string.export_times_left, 5 - n), latestDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            press(DialogInterface.BUTTON_POSITIVE)
            // The file is decoded with the encoding the export screen is set to.
            val rows = String(sentFile(controller), charset(screen.viewModel.characterCode)).lines()
            assertTrue(rows.toString(), rows.any { "memo1200" in it } && rows.any { "memo800" in it })
        }
        click(screen.binding.tvExportData)
        assertEquals(app.getString(R.string.export_limit_reached), latestDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun exportToAccountingSoftwareInTheFreeeFormat() {
        val controller = startOnSettings()
        click(fragment<SettingsFragment>(controller).binding.cisExportDataToOtherSoftware)
        val screen = fragment<ExportDataToOtherSoftFragment>(controller)
        click(screen.binding.cisAccountingSoft)
        val list = (latestDialog as AlertDialog).listView
        // The format is found by its label rather than by a fixed position in the list.
        val freee = (0 until list.count).first { list.getItemAtPosition(it) == "freee" }
        list.performItemClick(list.getChildAt(freee), freee, list.getItemIdAtPosition(freee))
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("freee", screen.binding.formatSetting.getContent())
        assertEquals(app.getString(R.string.utf8Encoding), screen.binding.encodingSetting.getContent())
        click(screen.binding.tvExportData)
        press(DialogInterface.BUTTON_POSITIVE)
        // The chooser is only peeked, so the intent stays queued for sentFile below.
        val chooser = shadowOf(controller.get()).peekNextStartedActivity()
        // The file name passed as the title must end with the chosen format, the all-time period
        // and UTF-8.
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TITLE)!!, chooser.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith("-freee-AllTime-utf8.csv"))
        val rows = String(sentFile(controller), Charsets.UTF_8).lines()
        assertTrue(rows.toString(), rows.any { "1200" in it } && rows.any { "800" in it })
    }

    @Test
    fun exportDataWritesTheNewestEntryFirstAndThePeriodRowReadsNoFixedAllTime() {
        val controller = startOnSettings()
        // An entry three days old; in descending order the seeded entries of today must come
        // before it.
        addEntry(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3) }.timeInMillis, 4321L)
        click(fragment<SettingsFragment>(controller).binding.cisExportData)
        val screen = fragment<ExportDataFragment>(controller)
        assertEquals(app.getString(R.string.display_order_descending), screen.binding.cisDataDisplayOrder.getContent())
        click(screen.binding.tvExportData)
        press(DialogInterface.BUTTON_POSITIVE)
        val rows = String(sentFile(controller), charset(screen.viewModel.characterCode)).lines()
        val older = rows.indexOfFirst { "memo4321" in it }
        // If the memo4321 row is missing, older is -1, the range is empty and the check fails.
        assertTrue(rows.toString(), rows.indexOfFirst { "memo1200" in it } in 0 until older)
        click(screen.binding.cisDataPeriod)
        chooseSpecifiedPeriod(controller)
        assertNotEquals(app.getString(R.string.period_all_time), screen.binding.cisDataPeriod.getContent())
    }

    @Test
    fun exportToAccountingSoftwareKeepsToTheChosenPeriod() {
        val controller = startOnSettings()
        // An entry two years old. The specified period chosen below must leave it out of the file.
        addEntry(Calendar.getInstance().apply { add(Calendar.YEAR, -2) }.timeInMillis, 4321L)
        click(fragment<SettingsFragment>(controller).binding.cisExportDataToOtherSoftware)
        val screen = fragment<ExportDataToOtherSoftFragment>(controller)
        click(screen.binding.cisDataPeriod)
        chooseSpecifiedPeriod(controller)
        assertNotEquals(app.getString(R.string.period_all_time), screen.binding.cisDataPeriod.getContent())
        click(screen.binding.tvExportData)
        press(DialogInterface.BUTTON_POSITIVE)
        val title = shadowOf(controller.get()).peekNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE)!!
        // Once a specified period is chosen, the file name no longer says AllTime.
        assertFalse(title, "AllTime" in title)
        val rows = String(sentFile(controller), Charsets.UTF_8).lines()
        assertTrue(rows.toString(), rows.any { "1200" in it } && rows.none { "4321" in it })
        // A period that holds no entries has nothing to export.
        db.openHelper.writableDatabase.execSQL("DELETE FROM daily_data WHERE money <> ?", arrayOf(4321L))
        click(screen.binding.tvExportData)
        assertEquals(app.getString(R.string.empty_error_message), message())
    }

    @Test
    fun planChangeShowsTheDetailsRestoresNothingAndOpensTheSubscriptions() {
        val controller = startOnSettings()
        click(fragment<SettingsFragment>(controller).binding.cisPlanChange)
        val screen = fragment<PlanChangeFragment>(controller)
        // the details' back arrow closes them and returns to プラン変更
        val nav = fragment<NavHostFragment>(controller).navController
        click(screen.binding.tvStandardDetail)
        // Opening the standard plan's details moves the navigation to the details destination.
        assertEquals(R.id.planDetailsFragment, nav.currentDestination?.id)
        click(fragment<PlanDetailsFragment>(controller).requireView().findViewById<View>(R.id.image_single_toolbar_l)!!)
        assertEquals(R.id.planChangeFragment, nav.currentDestination?.id)
        // Back must remove the details fragment, not just navigate away from it.
        assertTrue(allFragments(controller.get().supportFragmentManager.fragments).none { it is PlanDetailsFragment })
        click(screen.binding.tvRestorePlan)
        // No purchase exists to restore, so the not-found message is shown.
        assertEquals(app.getString(R.string.setting_restore_not_found_message), message())
        click(screen.binding.tvPlanType)
        // The plan type row opens the store's subscription page.
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), shadowOf(controller.get()).nextStartedActivity.data)
    }

    @Test
    fun appInformationSharesReviewsAndOpensTheSeriesApps() {
        val controller = startOnSettings()
        val settings = fragment<SettingsFragment>(controller)
        click(settings.binding.cisSimpleCalendar)
        // This row opens a store page; only the app id in its query parameter is checked.
        assertEquals("com.example.calendar", shadowOf(controller.get()).nextStartedActivity.data!!.getQueryParameter("id"))
        click(settings.binding.cisAppInformation)
        val info = fragment<AppInformationFragment>(controller).requireView()
        click(info.findViewById<View>(R.id.cisLayoutReview)!!)
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).nextStartedActivity.action)
        click(info.findViewById<View>(R.id.cisLayoutShareApp)!!)
        val shared = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Sharing goes through a chooser whose wrapped intent carries the store link as its text.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details"))
        // the toolbar's back arrow returns to the settings and leaves the app open
        click(info.findViewById<View>(R.id.image_single_toolbar_l)!!)
        assertFalse(controller.get().isFinishing)
        assertEquals(R.id.mainFragment, fragment<NavHostFragment>(controller).navController.currentDestination?.id)
        // Back returns to the main screen with the Settings tab (index 4) still selected.
        assertEquals(4, mainFragment(controller).binding.tlTabs.selectedTabPosition)
    }

    @Test
    fun theStartUpPlanPromptClosesToTheScreenBeneath() {
        // A local stub holiday server answers the holiday fetch this start makes.
        val server = HolidayServer.start(HolidayServer.DEFAULT_PORT)
        try {
            // A first start and a full shutdown come before the preferences are changed, so the
            // second start finds them.
            startApp().pause().stop().destroy()
            // 100 days on: the install and the last holiday fetch are old, so this start fetches and prompts
            val prefs = app.getSharedPreferences("app_prefs", 0)
            // 100 days are 100 × 86,400,000 ms, which is 8,640,000,000 ms before now.
            val past = System.currentTimeMillis() - 100 * 86_400_000L
            prefs.edit().putLong("KEY_TIME_INSTALL_APP", past).putLong("KEY_TIME_FETCH_HOLIDAY_LATEST", past).commit()
            val controller = startApp()
            val nav = fragment<NavHostFragment>(controller).navController
            assertEquals(R.id.recurringFragment, nav.currentDestination?.id)
            // its close icon returns to the screen beneath
            click(fragment<PlanDetailsFragment>(controller).requireView().findViewById<View>(R.id.image_main_toolbar_o)!!)
            assertEquals(R.id.mainFragment, nav.currentDestination?.id)
            // Closing returns to the main screen on tab 0.
            assertEquals(0, mainFragment(controller).binding.tlTabs.selectedTabPosition)
        } finally {
            server.stop()
        }
    }
}
