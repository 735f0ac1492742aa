/*
 * Lets the user export either all dates or a chosen start/end range, and is shown as a dialog by
 * the export screen. Its arguments supply the initial mode and a two-element range, which are kept
 * in isAllPeriod and period. Row clicks toggle the mode, and the two date pickers overwrite
 * period[0] or period[1] in place. On dismiss, both values go back under the
 * KEY_REQUEST_PERIOD_EXPORT fragment result. The companion's showDatePicker stores the open picker
 * in datePicker, so that onScreenSizeChanged can refresh it.
 */
package com.fenbevik.lorrafen.ui.setting.exportdata

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import base.BaseFragment
import callbacks.OnDateSelectedListener
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentDataPeriodBinding
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import app.ui2.viewBinding
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import formatting.formatDate
import app.main.BaseMainActivity
import utils.FileUtils
import java.util.Calendar
import app.datapicker.ui.CalendarPickedHandler
import app.collections.CollectionsIndexUtils
import app.util.toCalendar

class DataPeriodFragment : BaseFragment(26) {

    private val binding: FragmentDataPeriodBinding by viewBinding(FragmentDataPeriodBinding::bind)

    /**
     * Index 0 holds the start and index 1 the end. A value of 0 in both slots is how the caller
     * encodes "no range". The array is mutated in place by the pickers and sent as-is on dismiss.
     */
    var period: LongArray = longArrayOf(0L, 0L)
    private var isAllPeriod: Boolean = true //mặc định chọn tất cả khoảng thời gian

    /**
     * Kept only so a screen-size change can refresh the open picker. It is set to null when the
     * host activity is not a BaseMainActivity.
     */
    private var datePicker: MaterialDatePicker<Long>? = null

    override fun onScreenSizeChanged() {
        datePicker?.let {
            FileUtils.refreshDatePicker(it, activity)
        }
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(bottom = 0, isMargin = false)
        binding.toolbar.animateLayout()
    }

    override fun onThemeApplied() {

    }

    /**
     * This runs on every dismissal, including back or an outside tap. The caller therefore always
     * gets the current mode and range, even when nothing was changed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val bundle = Bundle()
        bundle.putBoolean("EXTRA_KEY_IS_ALL_PERIOD", isAllPeriod)
        bundle.putLongArray("EXTRA_KEY_PERIOD", period)
        setFragmentResult("KEY_REQUEST_PERIOD_EXPORT", bundle)
    }

    /**
     * Switching to all periods only disables the date rows and leaves period untouched, so
     * switching back shows the earlier dates again.
     */
    fun updatePeriodView() {
        if (isAllPeriod) {
            binding.ivSpecifiedPeriodCheck.visibility = View.INVISIBLE
            binding.ivAllPeriodCheck.visibility = View.VISIBLE
        } else {
            binding.ivSpecifiedPeriodCheck.visibility = View.VISIBLE
            binding.ivAllPeriodCheck.visibility = View.INVISIBLE
        }
        binding.cisEndDate.setEnable(!isAllPeriod)
        binding.cisStartDate.setEnable(!isAllPeriod)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Every CustomItemSetting child first gets the divider color, and the two date rows are
        // then repainted with the item color. Reordering these steps would leave the date rows in
        // the divider color.
        for (childAt in binding.root.children) {
            if (childAt is CustomItemSetting) {
                childAt.setBackgroundColorItem(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_divider))
            }
        }
        binding.cisStartDate.setBackgroundColorItem(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_item_one))
        binding.cisEndDate.setBackgroundColorItem(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.color_item_one))

        arguments?.let { args ->
            isAllPeriod = args.getBoolean("EXTRA_KEY_IS_ALL_PERIOD", true)
            // A missing array falls back to [0, 0], so the two index reads below still have both
            // slots.
            period = args.getLongArray("EXTRA_KEY_PERIOD") ?: longArrayOf(0, 0)
            updatePeriodView()
            // Both dates are filled in even in all-periods mode, so their text exists once the
            // user switches to a specified period.
            period?.let { range ->
                binding.cisStartDate.setContent(range[0].toCalendar()
                    .formatDate(getString(R.string.dateFormat)))
                binding.cisEndDate.setContent(range[1].toCalendar()
                    .formatDate(getString(R.string.dateFormat)))
            }
        }
        binding.rlSpecifiedPeriod.setDebouncedClickListener(400L) {
            isAllPeriod = false
            updatePeriodView()
        }

        binding.rlAllPeriod.setDebouncedClickListener(400L) {
            isAllPeriod = true
            updatePeriodView()
        }

        binding.cisStartDate.setDebouncedClickListener(400L) {
            // The picker opens on the current start value, and the callback stores the picked
            // value in slot 0. isAllPeriod is left as it is.
            showDatePicker(this, (period?.get(0) ?: 0L).toCalendar()) { date ->
                period?.set(0, date)
                binding.cisStartDate.setContent(
                    date.toCalendar()
                        .formatDate(getString(R.string.dateFormat))
                )
            }
        }


        binding.cisEndDate.setDebouncedClickListener(400L) {
            // Same flow as the start row, but for slot 1. No check is made here that the end comes
            // after the start.
            showDatePicker(this, (period?.get(1) ?: 0L).toCalendar()) { date ->
                period?.set(1, date)
                binding.cisEndDate.setContent(
                    date.toCalendar()
                        .formatDate(getString(R.string.dateFormat))
                )
            }
        }
    }

    companion object {
        /**
         * Only a BaseMainActivity host opens a picker. Any other host resets datePicker to null,
         * and the callback never runs.
         */
        fun showDatePicker(
            fragment: DataPeriodFragment,
            calendar: Calendar,
            callback: OnDateSelectedListener
        ) {
            val activity = fragment.activity
            fragment.datePicker = if (activity is BaseMainActivity) {
                FileUtils.showDatePicker(activity, calendar.timeInMillis) {
                    callback.onDateSelected(it)
                }
            } else {
                null
            }
        }

        /** The first commit's period click handler's form: the picked day goes to [handler] as a Calendar. */
        fun showDatePicker(fragment: DataPeriodFragment, calendar: Calendar, handler: CalendarPickedHandler) =
            showDatePicker(fragment, calendar, OnDateSelectedListener { handler(it.toCalendar()) })
    }

    /** Whether "all periods" is chosen (the first commit's period click handler sets it). */
    var allPeriod: Boolean
        get() = isAllPeriod
        set(value) { isAllPeriod = value }
}
