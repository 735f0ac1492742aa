/*
 * Checks each Report tab screen against entries typed in through the real Input screen, asserting
 * on the texts actually drawn. Control runs through openReport, which starts the app, feeds
 * entries through enter, sets the initial balance via the settings screens, moves to the Report
 * tab and opens one report row; each test carries on from that screen. Every click first waits out
 * the click throttle, and tap also lets pagers finish their page turns and draws a frame.
 * shownTexts and assertShownInOrder read only views inside the screen's width, which keeps pager
 * pages lying beside the visible one out of the checks.
 */
package com.fenbevik.lorrafen.ui.report

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportFragment
import app.ui.listeners.InputFragmentHandler
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.addCategories
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.clearFileProviderCache
import com.fenbevik.lorrafen.StartApp.Companion.pressBack
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import com.fenbevik.lorrafen.ui.widget.YearSelectorView
import com.revenuecat.purchases.PaidCustomer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * The Report tab's reports, each opened from its row after entries put in on the Input tab:
 * expenses of 1,200 (November) and 3,000 (December) and an income of 250,000 (December) this
 * year, an expense of 500 in December of last year, and an initial balance of 10,000. The income is
 * put in last, so the Input tab is left on 収入.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ReportTabTest {
    /**
     * Read once when the test instance is built. Every entry date and every expected label is
     * derived from it.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Clears the paid state that one test sets, so it does not carry into later tests.
     */
    @After
    fun unpaid() = PaidCustomer.set(null)

    /**
     * Returns the first resumed fragment of the type, which skips instances on the back stack or
     * on pager pages that are not current. It throws if none is resumed.
     */
    private fun <T> fragment(type: Class<T>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance(type).first { (it as androidx.fragment.app.Fragment).isResumed }

    /** A click after the 400 ms click throttle. */
    private fun click(view: View) {
        // The real 450 ms sleep clears the 400 ms throttle, so a second click on the same screen
        // is not ignored.
        Thread.sleep(450)
        view.performClick()
        settle()
    }

    private fun tap(view: View) {
        click(view)
        turnPages()
    }

    private fun turnPages() {
        // Time for the pagers' page turns, then a frame: a pager scrolls to its page as it draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = controller.get().window.decorView
        // Drawing the decor view into an offscreen bitmap is what makes the pagers scroll to their
        // pages, as the comment above explains. The bitmap is sized to the root view.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle()
    }

    /** An entry as a user puts it in on the Input tab: type, the date picker's day, memo, amount, submit. */
    private fun enter(y: Int, month: Int, day: Int, amount: Long, memo: String, income: Boolean = false) {
        val input = fragment(InputFragment::class.java)
        // inputType 1 is taken as income here. The type tab is clicked only when the current type
        // differs, so consecutive entries of the same type need no click.
        if (income != (input.inputViewModel.inputType == 1)) click(input.requireView().findViewById<View>(if (income) R.id.textViewMiddle else R.id.textViewFirst)!!)
        // The calendar is cleared before set, so no time of day is carried over. Calendar months
        // are zero-based, hence month - 1.
        InputFragmentHandler(8, input).invoke(Calendar.getInstance().apply { clear(); set(y, month - 1, day) })
        input.binding.etMemo.setText(memo)
        input.binding.etMoney.setText(amount.toString())
        click(input.binding.tvSubmit)
        // Dismisses any dialog left after submitting, so the next entry starts on a clear screen.
        ShadowDialog.getLatestDialog()?.dismiss()
        settle()
    }

    /** Starts the app, puts the entries and the initial balance in, and opens a report's row on the Report tab. */
    private fun openReport(row: (com.fenbevik.lorrafen.databinding.ReportBinding) -> View) {
        controller = startApp()
        addCategories()
        // With the 10,000 initial balance these give the figures the tests expect. Up to October
        // this year the balance is 10,000 - 500 = 9,500. November subtracts 1,200 to reach 8,300.
        // December subtracts 3,000 and adds 250,000 to reach 255,300.
        enter(year, 11, 3, 1200, "ランチ")
        enter(year, 12, 5, 3000, "夕食")
        enter(year - 1, 12, 20, 500, "コーヒー")
        enter(year, 12, 6, 250000, "給料", income = true)
        // The NavHostFragment's controller is used to reach a settings destination directly,
        // without tapping through the Settings tab.
        val nav = allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<NavHostFragment>().first().navController
        nav.navigate(R.id.generalSettingFragment)
        settle()
        // Through the general settings, which hand the current book to the initial balance.
        click(fragment(com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment::class.java).binding.cisAccountBalanceWallet)
        fragment(com.fenbevik.lorrafen.ui.setting.general.initialbalance.InitialBalanceFragment::class.java).requireView().findViewById<TextView>(R.id.etInitialBalance)!!.setText("10000")
        // Two pops step back from the initial balance screen and then from the general settings to
        // the main screen, with a settle after each.
        nav.popBackStack()
        settle()
        nav.popBackStack()
        settle()
        // Tab index 3 is the Report tab.
        selectTab(controller, 3)
        tap(row(fragment(ReportFragment::class.java).binding))
    }

    /** The yearly report's month rows on this year's page. */
    private fun yearRows(): RecyclerView = allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<app.report.yearly.GraphEachYearFragment>()
        .first { it.position == it.getAllYearViewModel().listOfDate.indexOf(year) }.requireView().findViewById<RecyclerView>(R.id.rvDailyData)!!

    /** The texts shown on the screen, in drawing order (views off the screen's left and right edges left out). */
    private fun shownTexts(view: View = controller.get().window.decorView, out: MutableList<String> = ArrayList()): List<String> {
        // Records the view's on-screen position; the check below uses its left edge.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // A view is skipped with its whole subtree if it is not shown or its left edge falls
        // outside the root's width. Pager pages beside the visible one are dropped this way, but
        // so is a view that starts left of the screen.
        if (!view.isShown || at[0] < 0 || at[0] >= view.rootView.width) return out
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
        return out
    }

    /**
     * Each text is searched only after the previous match. For shown [a, b, a] and texts a, a, the
     * first match is at 0 so from becomes 1, and the second match is found at 1 within [b, a] so
     * from becomes 3. A missing text fails and reports what was passed so far.
     */
    private fun assertShownInOrder(vararg texts: String) {
        val shown = shownTexts()
        var from = 0
        for (text in texts) {
            val at = shown.subList(from, shown.size).indexOf(text)
            assertTrue("$text after ${shown.subList(0, from)} in $shown", at >= 0)
            from += at + 1
        }
    }

    @Test
    fun balanceForwardShowsEachMonthsBalanceFromTheInitialBalance() {
        openReport { it.cisBalanceForward }
        assertShownInOrder("${year}年10月までの残高", "9,500円", "${year}年11月までの残高", "8,300円", "${year}年12月までの残高", "255,300円")
    }

    @Test
    fun yearlyReportShowsTheExpenseTabByMonthAndOpensAMonthsEntries() {
        openReport { it.cisAnnualBudget }
        // This year's expenses by month are November 1,200 and December 3,000. Last year's 500
        // sits on another year's page.
        assertShownInOrder("支出", "${year}年11月", "1,200円", "${year}年12月", "3,000円")
        // Adapter position 11 opens December, as the -3,000 shown and the absent -1,200 confirm.
        tap(yearRows().findViewHolderForAdapterPosition(11)!!.itemView)
        val month = fragment(com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment::class.java).requireView()
        val (toolbarAt, listAt) = listOf(R.id.toolbar, R.id.rvBudgetMonth).map { id -> IntArray(2).also { month.findViewById<View>(id)!!.getLocationOnScreen(it) }[1] }
        // The list's top must not lie above the toolbar's bottom edge, so the toolbar cannot cover
        // the first row.
        assertTrue("list at $listAt under the toolbar at $toolbarAt", listAt >= toolbarAt + month.findViewById<View>(R.id.toolbar)!!.height)
        assertShownInOrder("(-3,000円)", "-3,000円")
        assertFalse(shownTexts().contains("-1,200円"))
    }

    @Test
    fun aMonthsExpenseEditedWhileTheInputTabIsOnIncomeShowsExpenseCategoriesAndTheMonthAndBarsShowTheEdit() {
        openReport { it.cisAnnualBudget }
        tap(yearRows().findViewHolderForAdapterPosition(11)!!.itemView)
        // Row 1 of the month list opens the 3,000 entry for editing.
        tap(fragment(com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rvBudgetMonth)!!.findViewHolderForAdapterPosition(1)!!.itemView)
        // The Input tab was left on 収入 (the last entry): the edit shows the expense's own categories, its own selected.
        val edit = fragment(InputFragment::class.java)
        // The edit lists the expense's own categories even though the Input tab was left on
        // income, and its own category is selected at row 0.
        assertEquals(listOf("支出", "追加"), edit.categoryAdapter.items.map { it.name })
        assertEquals(0, edit.categoryAdapter.selectedRow)
        edit.binding.etMoney.setText("3300")
        click(edit.binding.tvSubmit)
        ShadowDialog.getLatestDialog()?.dismiss()
        settle()
        assertShownInOrder("(-3,300円)", "-3,300円")
        pressBack(controller)
        // After back, the pager needs its page turn and a frame before the yearly rows show the
        // new 3,300.
        turnPages()
        assertShownInOrder("${year}年11月", "1,200円", "${year}年12月", "3,300円")
    }

    @Test
    fun annualCategoryOpensACategorysTwelveMonthsOnThePaidPlan() {
        // Sets the paid state before startup. The @After hook clears it again.
        PaidCustomer.set(RuntimeEnvironment.getApplication().getString(R.string.now_permium))
        openReport { it.cisAnnualCategory }
        // Several category pages exist at once, so the one with visible texts on screen is chosen.
        // This year's expense total is 1,200 + 3,000 = 4,200.
        val page = allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<app.report.categoryyear.CategoryYearPagerFragment>().first { it.view?.isShown == true && shownTexts(it.requireView()).isNotEmpty() }
        assertShownInOrder("支出", "-4,200円")
        tap(page.requireView().findViewById<RecyclerView>(R.id.category_list)!!.findViewHolderForAdapterPosition(0)!!.itemView)
        // Called only for its check: it throws unless the category's month screen is resumed.
        fragment(com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment::class.java)
        // October lists 0円 because it has no entries this year.
        assertShownInOrder("${year}年10月", "0円", "${year}年11月", "1,200円", "${year}年12月", "3,000円")
    }

    @Test
    fun annualCategoryOffersTheFreePlanThePlanScreen() {
        openReport { it.cisAnnualCategory }
        // Without the paid state, opening this report shows a dialog instead of the report.
        val button = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("OK", button.text)
        tap(button)
        assertEquals(R.id.planChangeFragment, allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id)
    }

    @Test
    fun allTimeReportShowsItsAmountsAndTheAllTimePie() {
        openReport { it.cisAllTimeReport }
        // Income is 250,000. Expenses are 1,200 + 3,000 + 500 = 4,700, so 収支 is 245,300. Adding
        // the 10,000 carried over gives 255,300.
        val amounts = arrayOf("収入", "250,000円", "支出", "4,700円", "収支", "245,300円", "繰越", "10,000円", "合計", "255,300円")
        assertShownInOrder(*amounts)
        // The screen goes through stop and resume, and the same amounts must still be drawn
        // afterwards.
        controller.pause().stop()
        controller.start().resume()
        settle()
        assertShownInOrder(*amounts)
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        tap(fragment(ReportFragment::class.java).binding.cisAllTimeCategoryReport)
        // With a single expense category, the all-time pie gives it 100.0% of 4,700.
        assertShownInOrder("支出", "-4,700円", "100.0%")
    }

    @Test
    fun spendingTableShowsAnotherYearChosenInItsPicker() {
        openReport { it.cisSpendingTable }
        val yearBar = fragment(com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment::class.java).requireView().findViewById<YearSelectorView>(R.id.yearSelector)!!
        tap(yearBar.primaryButton)
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The picker lists all time, last year and this year. The assertion also expects an OK
        // item as the adapter's fourth entry.
        assertEquals(listOf("全期間", "${year - 1}年", "${year}年", "OK"), List(picker.adapter.count) { picker.adapter.getItem(it).toString() })
        // Item 1 is last year, whose only entry is the 500 expense, so November's 1,200 must not
        // appear.
        picker.performItemClick(null, 1, 1)
        settle()
        assertShownInOrder("${year - 1}年度", "(-500円)", "-500円")
        assertFalse(shownTexts().contains("-1,200円"))
        tap(yearBar.primaryButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle()
        assertShownInOrder("-500円", "-1,200円", "-3,000円", "250,000円")
    }

    @Test
    fun spendingTableExportsAnIncomeRowUnderItsCsvColumns() {
        // Clears cached shared files, so the file read back below comes from this export.
        clearFileProviderCache()
        openReport { it.cisSpendingTable }
        tap(fragment(com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment::class.java).requireView().findViewById<YearSelectorView>(R.id.yearSelector)!!.secondaryButton)
        click(fragment(com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment::class.java).binding.tvExportData)
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // The app starts a chooser. The intent it wraps carries the file either as its data or as
        // EXTRA_STREAM, and both cases are handled.
        val sent = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val csv = controller.get().contentResolver.openInputStream(sent.data ?: sent.getParcelableExtra(android.content.Intent.EXTRA_STREAM)!!)!!.use { String(it.readBytes()) }
        // The amount 250,000 contains a comma, so its CSV field must be quoted.
        assertTrue(csv, csv.lines().contains("$year/12/06,収入,収入,\"250,000\",現金,給料"))
        // The December row must come before the November row. If the November row is missing,
        // indexOf returns -1, the range is empty and the check fails.
        assertTrue(csv, csv.indexOf("$year/12/06") in 0 until csv.indexOf("$year/11/03"))
    }

    @Test
    fun searchFindsByWordAndByPeriodAndExportsWhatItFinds() {
        openReport { it.cisTransactionSearch }
        val search = fragment(TransactionSearchFragment::class.java)
        search.binding.etSearch.setText("夕食")
        settle()
        // The word filter keeps only the 夕食 entry. Its amount must be inside the results list, and
        // the 1,200 entry must not be shown anywhere.
        assertShownInOrder("-3,000円")
        assertTrue(shownTexts(search.binding.searchResultsList).toString(), shownTexts(search.binding.searchResultsList).contains("-3,000円"))
        assertFalse(shownTexts().contains("-1,200円"))
        search.binding.etSearch.setText("")
        settle()
        // The search field is cleared first so the period filter acts alone. Item 1 in the period
        // picker is last year, which leaves only the 500 entry.
        tap(search.binding.toolbar.findViewById<View>(R.id.image_main_toolbar_n)!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        settle()
        assertShownInOrder("${year - 1}年度", "-500円")
        tap(search.binding.toolbar.findViewById<View>(R.id.image_main_toolbar_p)!!)
        val export = allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<NavHostFragment>().first().navController
        assertEquals(R.id.exportDataFragment, export.currentDestination?.id)
        // The search results are passed to the export screen as a navigation argument, which must
        // hold last year's コーヒー entry.
        assertTrue(export.currentBackStackEntry!!.arguments!!.getString("KEY_LIST_SEARCH_EXPORT")!!.contains("コーヒー"))
        export.popBackStack()
        settle()
        fragment(TransactionSearchFragment::class.java).binding.etSearch.setText("該当なし")
        settle()
        // A search with no match leaves nothing to export, so the export button is disabled.
        assertFalse(fragment(TransactionSearchFragment::class.java).binding.toolbar.findViewById<View>(R.id.image_main_toolbar_p)!!.isEnabled)
    }
}
