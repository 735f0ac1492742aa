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
import lorrafen.viewmodel.factory.BaseActivity
import app.calendar.state.CalendarAdapter
import app.calendar.state.CalendarConcatAdapter
import app.calendar.state.CalendarDividerDecoration
import app.calendar.state.CalendarLambda
import app.calendar.state.GeneratedFragmentBase
import app.calendar.state.ListItemClickLambda
import app.calendar.state.LoadingDialog
import app.dailydata.DailyDataItem
import app.ledger.ui.ListDataAdapter
import app.ledger.ui.SwipeCallback
import repository.AccountRepository
import app.ui.CalendarHost
import com.fenbevik.lorrafen.databinding.FragmentCalendarBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import m3.v0_2
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

class CalendarFragment : GeneratedFragmentBase(0), CalendarHost {

    val binding: FragmentCalendarBinding by Q6.d_2.C(this, FragmentCalendarBinding::bind)
    val calendarViewModel: CalendarViewModel by viewModels()
    lateinit var calendarAdapter: CalendarAdapter
    private val generalSettingViewModel: GeneralSettingViewModel by activityViewModels()
    lateinit var dayOfWeekAdapter: CalendarConcatAdapter
    lateinit var itemDecoration: CalendarDividerDecoration
    lateinit var listDataAdapter: ListDataAdapter
    lateinit var itemListDataCallback: SwipeCallback
    lateinit var sharePreference: AccountRepository
    var dividerDecoration: x0.i? = null
    var progressDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateFillViewport()
        dividerDecoration = x0.i(F())

        // 週毎のリスト
        binding.rvCalendar.let { rv ->
            rv.adapter = CalendarConcatAdapter(dayOfWeekAdapter, calendarAdapter)
            // Seven columns means the seven day-of-week header cells fill exactly the first row,
            // and each later row is one week.
            rv.layoutManager = GridLayoutManager(7)
            rv.i(itemDecoration)
            rv.setGestureListener(this)
        }

        // 日毎のリスト
        binding.rvList.let { rv ->
            rv.adapter = listDataAdapter
            rv.layoutManager = LinearLayoutManager(1)
            x0.s_2(itemListDataCallback).g(rv)
            dividerDecoration?.let { decor -> rv.i(decor) }
            // The divider drawable is only replaced when the theme lookup returns non-null;
            // otherwise the previous one stays.
            dividerDecoration?.let { dividerDecoration ->
                G5.k_2.v(binding.rvList.context, 2130968854, 2131231041)?.let {
                    dividerDecoration.a = it
                }
            }
        }
        progressDialog = LoadingDialog(F(), 0)
        listDataAdapter.setCollectionsType(sharePreference.getCollectionsType())
        v0_2.h(this, calendarViewModel.calendarDataUpdate, CalendarLambda(this, 4))
        v0_2.h(this, calendarViewModel.calendarDateData, CalendarLambda(this, 5))
        U3.c_2.I(binding.btCalendarCollapse.ivNext, 400L, CalendarLambda(this, 6))
        U3.c_2.I(binding.btCalendarCollapse.ivPrevious, 400L, CalendarLambda(this, 7))
        U3.c_2.I(binding.btCalendarCollapse.llContent, 400L, CalendarLambda(this, 9))
        v0_2.h(this, calendarViewModel.isCollapse, CalendarLambda(this, 10))
        v0_2.h(this, calendarViewModel.collapseWindow, CalendarLambda(this, 11))
        v0_2.h(this, mainViewModel.collectionsItemData, CalendarLambda(this, 12))
        v0_2.h(this, calendarViewModel.isExpanded, CalendarLambda(this, 13))

        itemListDataCallback.onMoveListener = CalendarLambda(this, 0)
        listDataAdapter.onItemClickListener = ListItemClickLambda(0, this)
        v0_2.h(this, generalSettingViewModel.theme, CalendarLambda(this, 1))
        v0_2.h(this, calendarViewModel.collapseJsonDialog, CalendarLambda(this, 2))
        v0_2.h(this, calendarViewModel.makeCalendarFile, CalendarLambda(this, 3))
    }

    override fun h0(bundle: Bundle?) {
        super.h0(bundle)
        val model = calendarViewModel
        val list = model.itemList
        // Clearing before addAll keeps reloads from duplicating entries.
        list.clear()
        list.addAll(I1.a.e(model.repository.loadAll()))
        model.updateCalendar()
    }

    override fun onViewReady() {
        binding.tbCalendar.m()
    }


    override fun onThemeApplied() {
        binding.run {
            root.also {
                it.setBackgroundColor(G5.k_2.s(it.context, 2130968839))
                hideTaggedViews(it)
            }
            G5.k_2.X(btCalendarCollapse.llContent, 2130968661, 2131230848)
            rvList.setBackgroundColor(G5.k_2.s(root.context, 2130968899))
            ToolbarCustom.initialize(tbCalendar)
        }
        // The adapters rebind after the theme change so their items pick up the new colours.
        calendarAdapter.f()
        dayOfWeekAdapter.f()
        listDataAdapter.f()

        // This repeats the lookup from onViewCreated so the divider follows the new theme.
        dividerDecoration?.let { dividerDecoration ->
            G5.k_2.v(binding.rvList.context, 2130968854, 2131231041)?.let {
                dividerDecoration.a = it
            }
        }
        binding.rvList.S()
    }

    override fun onLayoutRefresh() {
        updateFillViewport()
        listDataAdapter.f()
    }

    private fun updateFillViewport() {
        binding.run {
            // On screens shorter than this dimension, the list wraps its content and the scroll
            // view does not fill the viewport. Otherwise the list takes height 0 and the scroll
            // view fills the viewport.
            if (I().displayMetrics.heightPixels < I().getDimension(2131165354)) {
                npvList.setFillViewport(false)
                rvList.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            else {
                npvList.setFillViewport(true)
                rvList.layoutParams.height = 0
            }
        }
    }

    fun scrollToDate(targetTimeMillis: Long) {
        val adapter = listDataAdapter
        // Nothing happens when no item has this generatedId.
        val index = adapter.items.indexOfFirst { it.generatedId == targetTimeMillis }
        if (index >= 0) {
            val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager
            // Falls back to 0 when the layout manager is not a LinearLayoutManager.
            val currentPosition = layoutManager?.S0() ?: 0
            val INTERVAL = 20
            // Far jumps land 10 rows short of the target on the side of the current position, for
            // example current 0 and index 50 lands at 40, and current 80 lands at 60. Closer
            // targets skip the jump.
            if (Math.abs(index - currentPosition) >= INTERVAL) {
                val offset = if (currentPosition > index) INTERVAL / 2 else -INTERVAL / 2
                binding.rvList.l0(index + offset)
            }

            // The delayed task finishes at index 100 ms later, after the jump above has been
            // posted.
            Handler(Looper.getMainLooper()).postDelayed(F.o_2(this, index, 1), 100L)
        }
    }

    fun showConfirmDialog(activity: BaseActivity?, isAlternate: Boolean, onPositive: R5.a, onNegative: R5.a) {
        // Does nothing without an activity. isAlternate selects which title and message pair is
        // shown.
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

    private fun hideTaggedViews(group: ViewGroup) {
        val childCount = group.childCount
        // The search is depth-first. A nested ViewGroup's children are processed before the
        // group's own tag is checked.
        for (index in 0 until childCount) {
            val child = group.getChildAt(index)
            if (child is ViewGroup) {
                hideTaggedViews(child)
            }
            if (child.tag == child.context.getString(2131886662)) {
                K1.g_2.z(child)
            }
        }
    }

    fun openDailyData(position: Int? = null, item: DailyDataItem? = null) {
        val bundle = Bundle()
        // A position takes precedence over item. Without either, nothing is opened.
        if (position != null) {
            // The first seven cells of the calendar grid are the day-of-week header
            val day = calendarAdapter.items[position - 7]
            // Disabled days never open.
            if (day.isDisabled) {
                return
            }
            bundle.putLong("EXTRA_KEY_DATA_TIME_MILLIS", day.timeMillis)
        } else {
            if (item == null) {
                return
            }
            bundle.putSerializable("EXTRA_KEY_DAILY_DATA_ITEM", item)
        }
        NavHostFragment.findNavController(this).sendThrottledMessage(2131296357, bundle)
    }

    companion object
}
