package com.fenbevik.lorrafen.ui.setting.startdate

import app.startdate.StartDateClickListener
import com.fenbevik.lorrafen.ui.widget.updateInsets
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.ui.base2.HiltFragmentBase
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentStartDateOfMonthBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.applyInsetsPadding
import app.ui2.setDebouncedClickListener
import app.ui2.viewBinding

/**
 * Fragment that is used for changing and setting the start date of month.
 */
@AndroidEntryPoint
class StartDateOfMonthFragment : HiltFragmentBase(5) {
    val binding by viewBinding(FragmentStartDateOfMonthBinding::bind)
    val viewModel: GeneralSettingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editedAccount = viewModel.selectedAccount

        // The start day and option are read once here and not observed, so the texts stay as they
        // were when the view was created.
        val startDayOfMonth = mainViewModel.currentAccount.value.dayStartMonth
        binding.apply {
            tvStartDateOfMonth.text = "$startDayOfMonth${context?.getString(R.string.day)}"
            // startDateOfMonthOption is used directly as an index into the options array, so it
            // must be within the array's bounds.
            tvDayOfHolidaySwipe.text =
                requireContext().resources.getStringArray(R.array.start_date_of_month_options)[mainViewModel.currentAccount.value.startDateOfMonthOption]

            llChangeStartDate.setDebouncedClickListener(400L) {
                StartDateClickListener(view, this@StartDateOfMonthFragment, 0)(it)
            }
            llChangeHoliday.setDebouncedClickListener(400L) {
                StartDateClickListener(view, this@StartDateOfMonthFragment, 1)(it)
            }
        }
    }

    override fun onDestroyView() {
        // The general settings view below may have been made again by now and have reset
        // selectedAccount to a fresh copy; the account this screen changed is the one compared.
        editedAccount?.let { viewModel.selectedAccount = it }
        // The account is re-selected only when this screen's selected account differs from the
        // main view model's current one. An unchanged selection triggers nothing on leaving.
        if (viewModel.selectedAccount != mainViewModel.currentAccount.value) {
            viewModel.selectAccount(viewModel.selectedAccount)
        }
        super.onDestroyView()
    }

    override fun onViewReady() {
        binding.root.applyInsetsPadding(right = 0, bottom = 0)
        binding.pickerView.updateInsets()
    }

    override fun observeData() {
    }

    override fun onThemeApplied() {}

    /** The account the pickers change (GeneralSettingViewModel.setting), taken when the view is made. */
    private var editedAccount: app.data.dao.AccountEntity? = null
}
