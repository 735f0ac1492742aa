/*
 * Shows a full-screen time picker for the reminder. Two number pickers copy their values into four
 * single-digit labels. The submit button reads those labels back, stores the time as "HH:MM",
 * schedules the alarm and goes back. The receivers later parse that same stored string. The submit
 * button is stretched to the screen width when the view is created and again on each screen size
 * change.
 */
package com.fenbevik.lorrafen.ui.setting.reminder

import com.fenbevik.lorrafen.ui.widget.onBackClick
import com.fenbevik.lorrafen.ui.widget.updateInsets
import app.ui2.setDebouncedClickListener as setDebouncedClick
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import app.ui.base2.HiltFragmentBase
import app.memo.binding.FragmentReminderBinding
import dagger.hilt.android.AndroidEntryPoint
import repository.AccountRepository
import app.ui.listeners.BackPressDialog
import display.screenWidthOf
import javax.inject.Inject
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import util.scheduleAlarm
import app.ui2.viewBinding

@AndroidEntryPoint
class ReminderFragment : HiltFragmentBase(4) {
    private val binding by viewBinding(FragmentReminderBinding::bind)
    /**
     * Scoped to the activity, so the instance is shared with other fragments of the same activity.
     */
    val viewModel: ReminderViewModel by activityViewModels()
    @Inject
    lateinit var preferences: AccountRepository

    override fun createDialog(): Dialog {
        return BackPressDialog(3, this, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            hourPicker.apply {
                minValue = 0
                maxValue = 23
                // Opens at 21:00, which the labels show as 2 1 : 0 0.
                value = 21
                setSplitText(tvHourFirst, tvHourSecond, value.toString())
                setOnValueChangedListener { _, _, newValue ->
                    setSplitText(binding.tvHourFirst, binding.tvHourSecond, newValue.toString())
                }
            }

            minutePicker.apply {
                minValue = 0
                maxValue = 59
                value = 0
                // The formatter pads only what the wheel displays; the labels get their own "%02d"
                // padding through setSplitText.
                setFormatter { String.format("%02d", it) }
                val minute = String.format("%02d", 0)
                setSplitText(tvMinutesFirst, tvMinutesSecond, minute)
                setOnValueChangedListener { _, _, newValue ->
                    setSplitText(binding.tvMinutesFirst, binding.tvMinutesSecond, String.format("%02d", newValue))
                }
            }
            tvSubmitReminder.apply {
                layoutParams.width = screenWidthOf(requireContext())
                setDebouncedClick(400L) {
                    // hourText and minuteText read the labels, so both parts are zero-padded; hour
                    // 7 and minute 5 store "07:05", and "07".toInt() gives 7 for scheduleAlarm.
                    preferences.setReminderTime("%s:%s".format(hourText(), minuteText()))
                    scheduleAlarm(requireContext(), hourText().toInt(), minuteText().toInt())
                    // Goes back only after the time is saved and the alarm is scheduled.
                    activity?.onBackPressed()
                }
            }
            pickerView.onBackClick = { activity?.onBackPressed() }
        }
    }

    override fun onScreenSizeChanged() {
        with(binding) {
            // The width set in onViewCreated is a fixed value, so it is set again after a resize.
            tvSubmitReminder.layoutParams.width = screenWidthOf(requireContext())
        }
    }

    private fun hourText(): String {
        return binding.run {
            // Joins the two digit labels, for example "0" + "7" gives "07".
            tvHourFirst.text.toString() + tvHourSecond.text.toString()
        }
    }

    private fun minuteText(): String {
        return binding.run {
            tvMinutesFirst.text.toString() + tvMinutesSecond.text.toString()
        }
    }

    // Shows a one- or two-digit value as two separate digits.
    private fun setSplitText(first: TextView, second: TextView, text: String) {
        // 7 becomes "0" and "7", and 21 becomes "2" and "1"; a longer string keeps only its first
        // and last character, and an empty one leaves both labels unchanged.
        when {
            (text.length == 1) -> {
                first.text = "0"
                second.text = text
            }
            (text.isNotEmpty() && (text.length > 1)) -> {
                first.text = text.first().toString()
                second.text = text.last().toString()
            }
        }
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.pickerView.updateInsets()
        binding.llContentTimeReminder.applyInsetsPadding(left = 0, top = 0, right = 0)
    }

    override fun observeData() {}

    override fun onThemeApplied() {}

    /** The settings store under the name the first commit's submit handler (DispatchLambda 17) reads. */
    val settingPreferenceStore: AccountRepository get() = preferences

    /** Closes the picker (DialogFragment's dismiss; [allowStateLoss] after the state was saved). */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismissAllowingStateLoss avoids the exception that dismiss raises once the fragment
        // state has been saved.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /**
     * Lets code that holds a ReminderFragment read the private label getters.
     */
    companion object {
        /** The chosen hour as its two digit labels show it ("07"). */
        fun hourText(fragment: ReminderFragment): String = fragment.hourText()

        /** The chosen minute as its two digit labels show it ("05"). */
        fun minuteText(fragment: ReminderFragment): String = fragment.minuteText()
    }
}
