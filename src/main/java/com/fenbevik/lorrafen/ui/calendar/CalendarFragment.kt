/*
 * Shows a seven-column calendar grid above a list of daily entries and keeps both in step with
 * CalendarViewModel and the shared settings. onCreateView reloads eventDates and refreshes the
 * model before the view exists. onViewCreated then attaches the adapters and decorations and
 * routes each flow and click to a numbered CalendarLambda or to CallbackDispatcher. The adapters,
 * the grid decoration, the swipe callback and sharePreference are lateinit and must be assigned
 * before onViewCreated reads them. onThemeApplied and onScreenSizeChanged redo the colour and
 * sizing work, while scrollToDate and openDailyData move to or open a given day.
 */
package com.fenbevik.lorrafen.ui.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui2.viewBinding
import app.ui2.setDebouncedClickListener
import app.util.flow.collectFlow
import app.collections.CollectionsIndexUtils
import androidx.core.content.ContextCompat
import app.calendar.state.CalendarAdapter
import app.calendar.state.CalendarConcatAdapter
import app.calendar.state.CalendarDividerDecoration
import app.calendar.state.CalendarLambda
import app.calendar.state.CallbackDispatcher
import app.calendar.state.GeneratedFragmentBase
import app.dailydata.DailyDataItem
import app.ledger.ui.TransactionAdapter
import app.ledger.ui.SwipeCallback
import repository.AccountRepository
import app.ui.CalendarHost
import com.fenbevik.lorrafen.databinding.FragmentCalendarBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class CalendarFragment : GeneratedFragmentBase(0), CalendarHost {

    val binding: FragmentCalendarBinding by viewBinding(FragmentCalendarBinding::bind)
    val calendarViewModel: CalendarViewModel by viewModels()
    /**
     * onViewCreated reads this while setting up the grid, so it must be assigned before then;
     * otherwise the read throws UninitializedPropertyAccessException. The same applies to the
     * other lateinit fields.
     */
    lateinit var calendarAdapter: CalendarAdapter
    private val generalSettingViewModel: GeneralSettingViewModel by activityViewModels()
    lateinit var dayOfWeekAdapter: CalendarConcatAdapter
    lateinit var itemDecoration: CalendarDividerDecoration
    lateinit var listDataAdapter: TransactionAdapter
    lateinit var itemListDataCallback: SwipeCallback
    lateinit var sharePreference: AccountRepository
    /**
     * Kept after onViewCreated so that onThemeApplied swaps the drawable on the same decoration
     * attached to rvList; it is null until the view is created.
     */
    var dividerDecoration: DividerItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateFillViewport()
        dividerDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)

        // 週毎のリスト
        binding.rvCalendar.let { rv ->
            rv.adapter = androidx.recyclerview.widget.ConcatAdapter(dayOfWeekAdapter, calendarAdapter)
            rv.layoutManager = GridLayoutManager(requireContext(), 7)
            rv.addItemDecoration(itemDecoration)
            rv.setGestureListener(this)
        }

        // 日毎のリスト
        binding.rvList.let { rv ->
            rv.adapter = listDataAdapter
            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            ItemTouchHelper(itemListDataCallback).attachToRecyclerView(rv)
            dividerDecoration?.let { decor -> rv.addItemDecoration(decor) }
            // The decoration is already attached, so setting its drawable here changes the divider
            // that rvList draws; if getDrawable returns null, the default divider stays.
            dividerDecoration?.let { dividerDecoration ->
                ContextCompat.getDrawable(binding.rvList.context, 2131231041)?.let {
                    dividerDecoration.setDrawable(it)
                }
            }
        }
        listDataAdapter.setCollectionsType(sharePreference.getCollectionsType())
        collectFlow(calendarViewModel.titleFlow) { CalendarLambda(this, 4).invoke(it) }
        collectFlow(calendarViewModel.rangeLabelFlow) { CalendarLambda(this, 5).invoke(it) }
        binding.btCalendarCollapse.ivNext.setDebouncedClickListener(400L) { CalendarLambda(this, 6).invoke(it) }
        binding.btCalendarCollapse.ivPrevious.setDebouncedClickListener(400L) { CalendarLambda(this, 7).invoke(it) }
        binding.btCalendarCollapse.llContent.setDebouncedClickListener(400L) { CalendarLambda(this, 9).invoke(it) }
        collectFlow(calendarViewModel.daysFlow) { CalendarLambda(this, 10).invoke(it) }
        collectFlow(calendarViewModel.weekdays) { CalendarLambda(this, 11).invoke(it) }
        collectFlow(mainViewModel.collectionsItemData) { CalendarLambda(this, 12).invoke(it) }
        collectFlow(calendarViewModel.dailyItemsFlow) { CalendarLambda(this, 13).invoke(it) }

        itemListDataCallback.onSwipeListener = { CalendarLambda(this, 0).invoke(it) }
        // The adapter passes (item, position), but CallbackDispatcher is invoked with position
        // first and item second.
        listDataAdapter.onItemClick = { item, position -> CallbackDispatcher(0, this).invoke(position, item) }
        collectFlow(generalSettingViewModel.theme) { CalendarLambda(this, 1).invoke(it) }
        collectFlow(calendarViewModel.isVisibleFlow) { CalendarLambda(this, 2).invoke(it) }
        collectFlow(calendarViewModel.isEnabledFlow) { CalendarLambda(this, 3).invoke(it) }
    }

    /**
     * Runs before inflation each time the view is created: eventDates is cleared and refilled from
     * loadAll(), so the same list object holds fresh data, and then refresh() is called.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val model = calendarViewModel
        val list = model.eventDates
        list.clear()
        list.addAll(model.loadAll())
        model.refresh()
        return super.onCreateView(inflater, container, bundle)
    }

    override fun onViewReady() {
        binding.tbCalendar.animateLayout()
    }


    /**
     * Recolours the existing views instead of recreating them. Every adapter is notified so its
     * rows rebind with the new colours, and the divider drawable is fetched again from rvList's
     * context.
     */
    override fun onThemeApplied() {
        binding.run {
            root.also {
                it.setBackgroundColor(CollectionsIndexUtils.resolveColor(it.context, 2130968839))
                hideTaggedViews(it)
            }
            btCalendarCollapse.llContent.setBackgroundResource(2131230848)
            rvList.setBackgroundColor(CollectionsIndexUtils.resolveColor(root.context, 2130968899))
            tbCalendar.applyThemeColors()
        }
        calendarAdapter.notifyDataSetChanged()
        dayOfWeekAdapter.notifyDataSetChanged()
        listDataAdapter.notifyDataSetChanged()

        dividerDecoration?.let { dividerDecoration ->
            ContextCompat.getDrawable(binding.rvList.context, 2131231041)?.let {
                dividerDecoration.setDrawable(it)
            }
        }
        // Makes rvList recompute decoration offsets and redraw with the new divider.
        binding.rvList.invalidateItemDecorations()
    }

    override fun onScreenSizeChanged() {
        updateFillViewport()
        listDataAdapter.notifyDataSetChanged()
    }

    /**
     * Compares the screen height in pixels with a dimension that getDimension also returns in
     * pixels. Example: 1000 against 1200 gives a wrap-content list in a non-filling npvList, while
     * 1200 or more gives height 0 with npvList filling the viewport.
     */
    private fun updateFillViewport() {
        binding.run {
            if (resources.displayMetrics.heightPixels < resources.getDimension(2131165354)) {
                npvList.setFillViewport(false)
                rvList.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            else {
                npvList.setFillViewport(true)
                rvList.layoutParams.height = 0
            }
        }
    }

    /**
     * Targets the first row whose generatedId equals targetTimeMillis, and does nothing when no
     * row matches.
     */
    fun scrollToDate(targetTimeMillis: Long) {
        val adapter = listDataAdapter
        val index = adapter.items.indexOfFirst { it.generatedId == targetTimeMillis }
        if (index >= 0) {
            val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager
            val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val INTERVAL = 20
            // A jump of 20 rows or more first lands 10 rows short of the target, on the side it
            // comes from. Example: first visible row 0 and target 50 gives scrollToPosition(40);
            // first visible row 60 and target 5 gives 15.
            if (Math.abs(index - currentPosition) >= INTERVAL) {
                val offset = if (currentPosition > index) INTERVAL / 2 else -INTERVAL / 2
                binding.rvList.scrollToPosition(index + offset)
            }

            // Both scrolls wait 100 ms on the main looper so the list has been laid out after the
            // jump; if the row still has no view by then, findViewByPosition returns null and the
            // npvList scroll is skipped.
            Handler(Looper.getMainLooper()).postDelayed({ (binding.rvList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0) }, 100L)
            // A list longer than the space under the grid stands at its full height in npvList, so
            // it is npvList that scrolls: it brings the day's row to the top as far as it can.
            Handler(Looper.getMainLooper()).postDelayed({ binding.rvList.layoutManager?.findViewByPosition(index)?.let { binding.npvList.scrollTo(0, binding.rvList.top + it.top) } }, 100L)
        }
    }

    /**
     * When activity is null, nothing is shown and neither callback runs. isAlternate picks one of
     * two title and message pairs, and both pairs share the positive label.
     */
    fun showConfirmDialog(activity: Context?, isAlternate: Boolean, onPositive: () -> Unit, onNegative: () -> Unit) {
        if (activity != null) {
            val title: String
            val messageRes: Int
            if (isAlternate) {
                title = activity.getString(2131886264)
                messageRes = 2131886263
            } else {
                title = activity.getString(2131886211)
                messageRes = 2131886257
            }
            val message = activity.getString(messageRes)
            val positive = activity.getString(2131886177)
            activity.showConfirmDialog(title, message, positive, true, onPositive, onNegative, null)
        }
    }

    /**
     * Works depth first, so a child ViewGroup's descendants are handled before the child's own tag
     * is checked. A tag matches by equals, so a null tag never matches, and nothing here makes a
     * hidden view visible again.
     */
    private fun hideTaggedViews(group: ViewGroup) {
        val childCount = group.childCount
        for (index in 0 until childCount) {
            val child = group.getChildAt(index)
            if (child is ViewGroup) {
                hideTaggedViews(child)
            }
            if (child.tag == child.context.getString(2131886662)) {
                child.visibility = View.GONE
            }
        }
    }

    /**
     * Opens a grid cell when position is given, even if item is also passed; otherwise it opens
     * item, and with neither it returns without navigating.
     */
    fun openDailyData(position: Int? = null, item: DailyDataItem? = null) {
        val bundle = Bundle()
        if (position != null) {
            // The first seven cells of the calendar grid are the day-of-week header
            val day = calendarAdapter.items[position - 7] as app.calendar.model.CalendarDay
            if (day.isOutOfRange) {
                return
            }
            bundle.putLong("EXTRA_KEY_DATA_TIME_MILLIS", day.date)
        } else {
            if (item == null) {
                return
            }
            bundle.putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", item)
        }
        NavHostFragment.findNavController(this).sendThrottledMessage(2131296357, bundle)
    }

    /**
     * The smooth scroller the day list's scroll task (IntTaskRunnable 1) aims at a position: it
     * brings the target row to the top. Made once the fragment has a context.
     */
    var progressDialog: RecyclerView.SmoothScroller? = null
        get() {
            // Built on the first read once context is non-null and reused after that. A read
            // before the fragment is attached returns null and the next read tries again, and
            // assigning null makes the next read build a new scroller.
            if (field == null) {
                field = context?.let { ctx ->
                    object : androidx.recyclerview.widget.LinearSmoothScroller(ctx) {
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                }
            }
            return field
        }

    companion object
}
