package com.fenbevik.lorrafen.ui.setting.startdate

import android.widget.LinearLayout
import android.widget.TextView
import app.memo.binding.FragmentStartDateOfMonthBinding

// The screen's names for the views StartDateOfMonthBinder binds; StartDayPickerListener writes the
// chosen day to contentText and the holiday option to infoText.

/** The start day of the month ("25日"). */
val FragmentStartDateOfMonthBinding.tvStartDateOfMonth: TextView get() = contentText

/** The holiday option's label. */
val FragmentStartDateOfMonthBinding.tvDayOfHolidaySwipe: TextView get() = infoText

/** The start-day row (R.id.root). */
val FragmentStartDateOfMonthBinding.llChangeStartDate: LinearLayout get() = layoutRoot

/** The holiday-option row (R.id.container). */
val FragmentStartDateOfMonthBinding.llChangeHoliday: LinearLayout get() = container
