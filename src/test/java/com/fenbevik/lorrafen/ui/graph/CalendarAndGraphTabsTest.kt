/*
 * Drives the whole app on a fixed screen size under Robolectric. It enters four entries with the
 * Input tab's own controls, then reads them back on the Calendar grid and month list, on a Graph
 * month page and its image share, and on one category's monthly bar chart. dayA and dayB come from
 * the run date, so expected cells and row counts are chosen from them. Helpers click or tap views,
 * then settle. Dialogs are answered through ShadowDialog's latest dialog. The database is the
 * app's own, taken from its singleton component, so raw counts see what the UI wrote.
 */
package com.fenbevik.lorrafen.ui.graph

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.graph.GraphFragment
import app.graph.GraphMonthFragment
import app.ledger.ui.CalendarItemHolder
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.StartApp.Companion.addCategories
import com.fenbevik.lorrafen.StartApp.Companion.allFragments
import com.fenbevik.lorrafen.StartApp.Companion.mainFragment
import com.fenbevik.lorrafen.StartApp.Companion.selectTab
import com.fenbevik.lorrafen.StartApp.Companion.settle
import com.fenbevik.lorrafen.StartApp.Companion.startApp
import com.fenbevik.lorrafen.data.database.AppDB
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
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

/** Entries put in on the Input tab, read back on the Calendar tab, the Graph tab and one category's months. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CalendarAndGraphTabsTest {
    /**
     * The getter runs on each access and returns the AppDB the app itself uses.
     */
    private val db get() = ((RuntimeEnvironment.getApplication() as LorrafenApplication).generatedComponent() as app.di.SingletonComponent)
        .databaseProvider.get() as AppDB

    private fun click(view: View) {
        Thread.sleep(420) // clicks are throttled app-wide
        view.performClick()
        settle()
    }

    /**
     * Sends a real down/up pair 10 ms apart, so touch listeners and chart gestures react as they
     * would to a finger, which performClick does not give.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Advances Robolectric's clock 500 ms, running tasks posted with a delay in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settle()
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog. The positive button is pressed
     * unless told otherwise.
     */
    private fun okLatestDialog(button: Int = AlertDialog.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        settle()
    }

    /**
     * On the Input tab: day A (today) expense 1,200 and income 5,000, day B (the day before, or after
     * on the 1st) expense 300, and the last day of last month expense 700.
     */
    private fun enterEntries(): ActivityController<MainActivity> {
        val controller = startApp()
        addCategories()
        val input = mainFragment(controller).childFragmentManager.fragments.filterIsInstance<InputFragment>().first()
        fun enter(amount: String, income: Boolean) {
            // textViewMiddle picks income and textViewFirst picks expense before the amount is
            // typed.
            click(input.binding.tbInput.findViewById<View>(if (income) R.id.textViewMiddle else R.id.textViewFirst)!!)
            input.binding.etMoney.setText(amount)
            click(input.binding.tvSubmit)
            okLatestDialog()
        }
        enter("1200", false)
        enter("5000", true)
        // Goes back one day, or forward on the 1st, so day B stays in the current month.
        click(if (dayA > 1) input.binding.layoutDate.ivPrevious else input.binding.layoutDate.ivNext)
        enter("300", false)
        // Reaches the last day of last month from day B. For dayA = 15, day B is 14 and 14 steps
        // back pass day 1 after 13 steps. On the 1st, day B is 2 and 2 steps back land the same
        // way.
        repeat(if (dayA > 1) dayA - 1 else 2) { click(input.binding.layoutDate.ivPrevious) }
        enter("700", false)
        return controller
    }

    private val dayA = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    /**
     * On the 1st, day B becomes the 2nd.
     */
    private val dayB = if (dayA > 1) dayA - 1 else dayA + 1

    /**
     * Collects every TextView's text depth-first in child order. Other leaf views add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Takes only a resumed fragment, so pages kept alive but not shown are skipped.
     */
    private inline fun <reified T> fragment(controller: ActivityController<MainActivity>): T =
        allFragments(controller.get().supportFragmentManager.fragments).filterIsInstance<T>().first { (it as androidx.fragment.app.Fragment).isResumed }

    @Test
    fun calendarMonthShowsDayTotalsTheMonthListAndDeletesASwipedEntryAfterConfirm() {
        val controller = enterEntries()
        selectTab(controller, 1)
        val calendar = fragment<CalendarFragment>(controller)
        val grid = calendar.binding.rvCalendar
        // Positions 0–6 are not indexed in calendarAdapter.items, which starts at position 7.
        // Cells flagged isOutOfRange are skipped, so a repeated day number there cannot match.
        fun cell(day: Int) = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { grid.getChildAdapterPosition(it) >= 7 && texts(it).first() == "$day" && !(calendar.calendarAdapter.items[grid.getChildAdapterPosition(it) - 7] as app.calendar.model.CalendarDay).isOutOfRange }
        assertEquals(listOf("$dayA", "5,000", "-1,200"), texts(cell(dayA)))
        // Day B has no income, so its income text is empty.
        assertEquals(listOf("$dayB", "", "-300"), texts(cell(dayB)))

        // The list under the grid: the totals row (income, expense, sum), then each day's header and entries.
        val list = calendar.binding.rvList
        assertTrue(list.height > 0)
        fun rows() = (0 until list.childCount).map { texts(list.getChildAt(it)).filter { t -> t.isNotEmpty() } }
        val first = if (dayB < dayA) dayB else dayA
        // Last month's 700 is not counted. Expense is 1,200 + 300 = 1,500 and the sum is 5,000 −
        // 1,500 = +3,500.
        assertEquals(listOf("収入", "支出", "合計", "5,000円", "-1,500円", "+3,500円"), rows()[0])
        // Row 1 is the earlier day's header. It shows -300 when that is day B, or else day A's
        // 5,000 − 1,200 = 3,800.
        assertEquals(if (first == dayB) "-300円" else "3,800円", rows()[1].last())
        // Six items: the totals row, two day headers and three entries.
        assertEquals(6, list.adapter!!.itemCount)

        // A swiped entry asks first: cancelled, the row shows again; confirmed, the entry is gone.
        fun swipe(position: Int) {
            val holder = list.findViewHolderForAdapterPosition(position) as CalendarItemHolder
            // Calls the swipe callback directly instead of simulating a drag.
            calendar.itemListDataCallback.onSwiped(holder, ItemTouchHelper.LEFT)
            settle()
        }
        // Position 2 is the first entry under the earlier day's header.
        swipe(2)
        okLatestDialog(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(2) as CalendarItemHolder).binding.header.visibility)
        // Three entries this month plus last month's one.
        assertEquals(4, db.query("SELECT COUNT(*) FROM daily_data", null).use { it.moveToFirst(); it.getInt(0) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        swipe(2)
        okLatestDialog()
        assertEquals(3, db.query("SELECT COUNT(*) FROM daily_data", null).use { it.moveToFirst(); it.getInt(0) })
        // When day B comes first, its only entry goes with its header, so 6 becomes 4. Otherwise
        // day A keeps its other entry, so 6 becomes 5.
        assertEquals(if (first == dayB) 4 else 5, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aTapOnADayScrollsTheMonthListToIt() {
        val controller = enterEntries()
        selectTab(controller, 1)
        val calendar = fragment<CalendarFragment>(controller)
        val grid = calendar.binding.rvCalendar
        // The later day's header sits lowest in the list.
        val last = maxOf(dayA, dayB)
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { grid.getChildAdapterPosition(it) >= 7 && texts(it).first() == "$last" && !(calendar.calendarAdapter.items[grid.getChildAdapterPosition(it) - 7] as app.calendar.model.CalendarDay).isOutOfRange }
        assertEquals(0, calendar.binding.npvList.scrollY)
        // Cell bounds are relative to the grid, which is the view receiving the touch.
        tap(grid, cell.left + cell.width / 2f, cell.top + cell.height / 2f)
        val header = calendar.binding.rvList.getChildAt(calendar.listDataAdapter.items.indexOfLast { it.kind == 2 })
        assertTrue(texts(header).any { it.isNotEmpty() })
        val scroll = calendar.binding.npvList
        assertTrue(scroll.scrollY > 0)
        // The header's offset inside the scroll viewport, which must land within its visible
        // height.
        val top = calendar.binding.rvList.top + header.top - scroll.scrollY
        assertTrue(top >= 0 && top < scroll.height)
    }

    private fun graphPage(controller: ActivityController<MainActivity>): GraphMonthFragment {
        val graph = fragment<GraphFragment>(controller)
        // The pager keeps several month pages as children. The one whose pagerPosition matches
        // currentItem is on screen.
        return graph.childFragmentManager.fragments.filterIsInstance<GraphMonthFragment>().first { it.pagerPosition == graph.binding.viewPager.currentItem }
    }

    @Test
    fun graphPageShowsItsOwnMonthAndSharesItAsAnImage() {
        val controller = enterEntries()
        selectTab(controller, 2)
        var page = graphPage(controller)
        val pie = page.binding.circleChart.findViewById<PieChart>(R.id.pieChart)!!
        // The pie starts with this month's expenses: 1,200 + 300.
        assertEquals(1500f, pie.data.yValueSum)
        fun boxes(p: GraphMonthFragment) = listOf(p.binding.layoutIncomeExpense.tvAmountIncome, p.binding.layoutIncomeExpense.tvAmountExpense,
            p.binding.layoutTotal.tvAmountExpense, p.binding.layoutTotal.tvAmountIncome, p.binding.tvAmountBalance).map { it.text.toString() }
        // The balance is 5,000 − 1,500. The +2,800 equals +3,500 less last month's 700.
        assertEquals(listOf("+5,000", "-1,500", "-700", "+2,800", "+3,500"), boxes(page))
        click(page.binding.circleChart.findViewById<View>(R.id.layoutIncome)!!)
        assertEquals(5000f, pie.data.yValueSum)

        click(page.binding.layoutMonthSelector.ivPrevious)
        // The page is looked up again because the pager now shows another fragment.
        page = graphPage(controller)
        assertEquals(listOf("+0", "-700", "+0", "-700", "-700"), boxes(page))
        assertEquals(700f, page.binding.circleChart.findViewById<PieChart>(R.id.pieChart)!!.data.yValueSum)

        click(fragment<GraphFragment>(controller).binding.tbReport.findViewById<View>(R.id.image_main_toolbar_p)!!)
        // The started activity is a chooser, and the send intent sits inside it as EXTRA_INTENT.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The file is resolved by the stream URI's last segment inside the external files
        // directory.
        val file = java.io.File(controller.get().getExternalFilesDir(null), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        val image = BitmapFactory.decodeFile(file.path)
        // A null decode would throw on width, so this also checks that the image file could be
        // read.
        assertTrue(image.width > 0 && image.height > 0)
    }

    @Test
    fun aCategoryOpensItsMonthsAndABarTapShowsThatMonth() {
        val controller = enterEntries()
        selectTab(controller, 2)
        val categories = graphPage(controller).binding.rvReportCategory
        // The test expects this first category to hold all three expenses: -1,200, -300 and -700.
        click(categories.getChildAt(0))
        val report = fragment<ReportEachCategoryFragment>(controller)
        fun title() = report.binding.tbReportCategoryEachMonth.findViewById<TextView>(R.id.text_single_toolbar_prev)!!.text.toString()
        val list = report.binding.rvCategory
        fun amounts() = (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? CalendarItemHolder)?.binding?.tvAmount?.text?.toString() }
        val chart = report.binding.chart
        // At least ten months, up to this one: last month's 700, this month's 1,500.
        val bars = chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        assertEquals(listOf(700f, 1500f), bars.takeLast(2))
        assertTrue(bars.dropLast(2).all { it == 0f })
        // title() is passed as the message so a failure shows the actual text.
        assertTrue(title(), title().endsWith("-1,500円"))
        // Compared as a set because row order is not checked.
        assertEquals(setOf("-1,200円", "-300円"), amounts().toSet())

        // Draws once into an offscreen bitmap so the chart has laid out its bars before the hit
        // test below.
        chart.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.width, chart.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // Scans every 4 px at mid-height for a point that highlights the second-to-last bar, last
        // month's.
        val x = (0 until chart.width step 4).first { chart.getHighlightByTouchPoint(it.toFloat(), chart.height / 2f)?.x == bars.size - 2f }
        tap(chart, x.toFloat(), chart.height / 2f)
        assertTrue(title(), title().endsWith("-700円"))
        assertEquals(listOf("-700円"), amounts())
    }
}
