/*
 * Adds or edits one fixed cost. A serialized FixedCostEntity in the arguments switches the screen
 * to edit mode and fills every field from it; otherwise the fields get add-mode defaults. The
 * fragment also acts as the calculator's callback, so each keypad action takes the money field's
 * text, runs it through CalculatorViewModel and writes the result back into the same field. Dates
 * pass through InputFixedCostViewModel's startDate and endDate, which showDatePicker reads and
 * writes. The save, the loading state and the category list are handled by FixedCostFragmentAction
 * and FixedCostFragmentObserver, and updateRightEnabled recomputes the save button whenever the
 * name or money changes.
 */
package com.fenbevik.lorrafen.ui.setting.fixedcost.input

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.calendar.state.GeneratedFragmentBase
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.FixedCostCalculatorCallback as CalculatorCallback
import app.ui.CalculatorFragment
import calendarutil.formatCalendar
import calendarutil.truncateToDay
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenbevik.lorrafen.R
import app.memo.binding.FragmentInputFixedCostBinding
import com.fenbevik.lorrafen.ui.widget.CalculatorViewModel
import app.ui.listeners.BackPressDialog
import dialogutil.closeCalculator
import dialogutil.openDatePicker
import dialogutil.restoreDatePicker
import app.fixedcost.model.FixedCostEntity
import flowutil.flowOnMain
import app.main.BaseMainActivity
import util.formatMoney
import util.toCalendar
import app.ui2.viewBinding
import viewutil.adjustLayoutDimensions
import app.ui2.hideKeyboard
import java.util.Calendar
import app.collections.CollectionsIndexUtils
import app.dialog.createProgressDialog
import app.fixedcost.input.FixedCostFragmentAction
import app.fixedcost.input.FixedCostFragmentObserver

class InputFixedCostFragment :
    GeneratedFragmentBase(29),
    CalculatorCallback {
    val binding by viewBinding(FragmentInputFixedCostBinding::bind)

    val inputViewModel: InputFixedCostViewModel by viewModels()

    val calculatorViewModel: CalculatorViewModel by viewModels()

    var loadingDialog: Dialog? = null

    var datePicker: MaterialDatePicker<Long>? = null

    /**
     * The JVM setter name is changed because a Boolean property named isMoneyEnabled would
     * otherwise get a setter called setMoneyEnabled, clashing with the override of
     * setMoneyEnabled(Boolean) below.
     */
    @set:JvmName("storeMoneyEnabled")
    var isMoneyEnabled = true

    /**
     * A one-shot flag: a key press in the money field sets it to false so the next onClearInput
     * keeps focus, and that call sets it back to true.
     */
    private var shouldClearOnReset = true

    /** Cleared while the calculator keypad stays open over the money field (MultiTaskRunnable kind 16). */
    var clearFocusOnResume = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // a fixed cost passed in the arguments switches the screen to edit mode
        inputViewModel.fixedCost =
            (arguments?.getSerializable("key_object_fixed_cost") as? FixedCostEntity)
                ?.also { inputViewModel.inputMode = 1 }

        // The entity's startDate goes into the view model's endDate, and its endDate, when set,
        // into startDate; showDatePicker uses the same pairing, flag 0 for the start field and 1
        // for the end field.
        inputViewModel.fixedCost?.let { fc ->
            inputViewModel.selectedIndex = fc.type
            // Relaunches refreshLists after selectedIndex takes the entity's type.
            inputViewModel.refresh()
            inputViewModel.endDate = toCalendar(fc.startDate)

            // An endDate of 0 means no end date, so startDate stays null and the end field shows
            // unlimit.
            if (fc.endDate != 0L) {
                inputViewModel.startDate = toCalendar(fc.endDate)
            }
        }

        loadingDialog =
            requireActivity().createProgressDialog(
                null,
            )

        binding.tbInputFixedCost.setColorRightAction(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.colorPrimary))
        binding.tbInputFixedCost.textRightAction = getString(R.string.save)
        // In edit mode the existing entity already has a name and money, so save is enabled at
        // once; in add mode it waits for updateRightEnabled.
        binding.tbInputFixedCost.setTextRightEnabled(inputViewModel.inputMode == 1)
        binding.tbInputFixedCost.setSegmentOption(inputViewModel.selectedIndex, false)

        binding.ifcMoney.setIndexCurrency(mainViewModel().currentAccount.value.currency)
        binding.ifcPeriod.setDataForSpinner(
            resources.getStringArray(R.array.period_fixed_cost).toList(),
        )

        if (inputViewModel.inputMode ==
            0
        ) {
            binding.ifcPeriod.setSelectedItemForSpinner(getString(R.string.once))
            binding.ifcStartDate.setDataForTextView(
                formatCalendar(
                    Calendar.getInstance().truncateToDay(),
                    getString(R.string.text_format_6),
                ),
            )
            binding.ifcEndDate.setDataForTextView(
                getString(R.string.unlimit),
            )
            binding.ifcExceptionDay.setDataForTextView(getString(R.string.do_no_thing))
        } else {
            inputViewModel.fixedCost?.let { fc ->
                binding.ifcName.setDataForEdittext(fc.name)
                binding.ifcMoney.setDataForEdittext(
                    formatMoney(
                        mainViewModel().currentAccount.value.currency,
                        fc.money,
                    ),
                )
                // Returns null until fixedCostList is filled; the collector further down repeats
                // this selection when the list arrives.
                binding.ifcCategory.setSelectedItemForSpinner(
                    inputViewModel.findFixedCostById(fc.categoryId),
                )
                // The stored frequency is used directly as the position in
                // R.array.period_fixed_cost, so 0 selects the first entry, once.
                binding.ifcPeriod.setSelectedItemForSpinner(
                    requireContext()
                        .resources
                        .getStringArray(R.array.period_fixed_cost)[fc.frequency],
                )
                binding.ifcStartDate.setDataForTextView(
                    formatCalendar(
                        toCalendar(fc.startDate),
                        getString(R.string.text_format_6),
                    ),
                )
                binding.ifcEndDate.setDataForTextView(
                    if (fc.endDate != 0L) {
                        formatCalendar(
                            toCalendar(fc.endDate),
                            getString(R.string.text_format_6),
                        )
                    } else {
                        requireContext().getString(R.string.unlimit)
                    },
                )
                // A dayOffOption outside R.array.exception_day, for example -1, shows
                // day_off_not_applicable instead of throwing.
                binding.ifcExceptionDay.setDataForTextView(
                    requireContext()
                        .resources
                        .getStringArray(R.array.exception_day).getOrElse(fc.dayOffOption) { getString(R.string.day_off_not_applicable) },
                )
            }
        }

        // The save state is recomputed first, then the focus flag goes to
        // FixedCostFragmentObserver kind 0.
        binding.ifcMoney.setOnEdittextFocusChange {
            InputFixedCostFragment.updateRightEnabled(this); FixedCostFragmentObserver(0, this)(it)
        }

        // Returning false leaves the key event to the field's own handling, so typing still works.
        binding.ifcMoney.editInputFixedCostItem.setOnKeyListener { _, _, _ ->
            shouldClearOnReset = false
            false
        }

        // The start field opens showDatePicker with flag 0, while the end field goes through
        // FixedCostFragmentAction kind 4.
        binding.ifcStartDate.setOnTextViewClick {
            InputFixedCostFragment.showDatePicker(0, this)
        }
        binding.ifcEndDate.setOnTextViewClick {
            FixedCostFragmentAction(4, this)()
        }
        binding.ifcExceptionDay.setOnTextViewClick {
            val items = requireContext().resources.getStringArray(R.array.exception_day)

            // The chosen option is stored only as the field's text.
            AlertDialog
                .Builder(requireContext())
                .setItems(items) { _, which -> binding.ifcExceptionDay.setDataForTextView(items[which]) }
                .show()
        }
        binding.tbInputFixedCost.setOnClickSegment {
            inputViewModel.selectedIndex = binding.tbInputFixedCost.segmentTypeInput
        }
        binding.ifcName.setOnAfterEditTextChange {
            InputFixedCostFragment.updateRightEnabled(this)
        }
        binding.ifcMoney.setOnAfterEditTextChange {
            InputFixedCostFragment.updateRightEnabled(this)
        }
        // Position 0 ("once", frequency 0) hides the end date and resets it to unlimited. The note
        // shows for every position except 1 (daily).
        binding.ifcPeriod.setCallBackOnSelectedItemSpinner { position ->
            val isShow = position == 0

            binding.ifcEndDate.isVisible = !isShow

            if (isShow) {
                binding.ifcEndDate.setDataForTextView(requireContext().getString(R.string.unlimit))
            }

            val isVisible =
                isShow ||
                    position !=
                    1

            binding.tvNote.isVisible = isVisible
            // Daily, weekly and every-two-weeks periods lock the holiday option (FixedCostFragmentObserver 2).
            FixedCostFragmentObserver(2, this)(binding.ifcPeriod.getSelectedItemFromSpinner().toString())
        }

        binding.tbInputFixedCost.setOnClickSegment(FixedCostFragmentObserver(1, this))
        binding.ifcCategory.setOnSpinnerClick {
            binding.ifcCategory.showDivider()
        }
        binding.ifcPeriod.setOnSpinnerClick {
            binding.ifcPeriod.showDivider()
        }

        // Categories may load after onViewCreated, so in edit mode the stored category is selected
        // again on each new list.
        flowOnMain(inputViewModel.fixedCostList) {
            inputViewModel.fixedCost?.let { fc ->
                binding.ifcCategory.setSelectedItemForSpinner(
                    inputViewModel.findFixedCostById(fc.categoryId),
                )
            }
        }

        // A message from the save (a failed check) is shown in a dialog.
        flowOnMain(inputViewModel.messageFlow) {
            FixedCostFragmentObserver(4, this)(it)
        }

        flowOnMain(inputViewModel.errorFlow) {
            Toast.makeText(
                requireContext(),
                it,
                Toast.LENGTH_SHORT,
            ).show()
        }

        // The save and its loading state, and the category list of the selected type, as the first
        // commit's helpers (FixedCostFragmentAction kind 0, FixedCostFragmentObserver) do them.
        binding.tbInputFixedCost.onTextRightActionClick = FixedCostFragmentAction(0, this)
        flowOnMain(inputViewModel.loadingFlow) { FixedCostFragmentObserver(5, this)(it) }
        flowOnMain(inputViewModel.fixedCostList) { FixedCostFragmentObserver(3, this)(it) }
    }

    /**
     * When the calculator is the topmost child fragment, the money field loses focus and the
     * calculator lays out again after 200 ms; the screen's own margins are reapplied after 200 ms
     * too, and an open date picker is handed to restoreDatePicker.
     */
    override fun onScreenSizeChanged() {
        val fragments = childFragmentManager.fragments
        val lastFragment = fragments.lastOrNull()

        if (lastFragment is CalculatorFragment) {
            binding.ifcMoney.clearEditFocus()

            Handler(Looper.getMainLooper()).postDelayed(
                { lastFragment.view?.requestLayout() },
                200L,
            )
        }

        binding.root.postDelayed({ onViewReady() }, 200L)

        datePicker?.let { restoreDatePicker(it, activity) }
    }

    override fun onViewReady() {
        with(binding) {
            root.adjustLayoutDimensions(marginStart = 0, marginBottom = 0)

            tbInputFixedCost.animateLayout()

            // The note gets 24 dp on every side and may scroll.
            tvNote.adjustLayoutDimensions(
                marginStart = resources.getDimension(R.dimen.dp_24).toInt(),
                marginEnd = resources.getDimension(R.dimen.dp_24).toInt(),
                marginTop = resources.getDimension(R.dimen.dp_24).toInt(),
                marginBottom = resources.getDimension(R.dimen.dp_24).toInt(),
                shouldScrollable = true,
            )
        }
    }

    override fun onThemeApplied() {}

    /**
     * Each keypad callback passes the money field's current text to CalculatorViewModel and writes
     * the returned text back, so the field holds the calculator's running input.
     */
    override fun onDigitInput(number: Int) {
        binding.ifcMoney.setDataForEdittext(
            calculatorViewModel.inputDigit(
                number,
                binding.ifcMoney.getEditTextMoney(),
            ),
        )
    }

    override fun onNumberInput(number: String) {
        binding.ifcMoney.setDataForEdittext(
            calculatorViewModel.inputNumber(
                binding.ifcMoney.getEditTextMoney(),
                number,
            ),
        )
    }

    override fun onOperationInput(operation: Int) {
        binding.ifcMoney.setDataForEdittext(
            calculatorViewModel.inputOperation(
                operation,
                binding.ifcMoney.getEditTextMoney(),
            ),
        )
    }

    /**
     * Left empty: operator codes change nothing here.
     */
    override fun onOperatorInput(opcode: Int) {
    }

    /**
     * Clears focus from name and money unless a key was just pressed in the money field, in which
     * case it only rearms shouldClearOnReset.
     */
    override fun onClearInput() {
        if (shouldClearOnReset) {
            with(binding) {
                ifcName.clearEditFocus()

                ifcMoney.clearEditFocus()
            }
        } else {
            shouldClearOnReset = true
        }
    }

    /**
     * Both operands and the operation are zeroed along with the text, so the next digit starts a
     * new calculation instead of continuing the old one.
     */
    override fun onResetInput() {
        binding.ifcMoney.setDataForEdittext("")
        with(calculatorViewModel) {
            firstValue = 0L
            secondValue = 0L
            operation = 0
        }
    }

    override fun onBackspace() {
        binding.ifcMoney.setDataForEdittext(
            calculatorViewModel.deleteLast(
                binding.ifcMoney.getEditTextMoney(),
            ),
        )
    }

    /**
     * Focus is cleared and the keyboard hidden before the calculator child is closed through the
     * child fragment manager.
     */
    override fun onSave() {
        binding.ifcMoney.clearEditFocus()

        binding.ifcMoney.hideKeyboard()

        closeCalculator(childFragmentManager)
    }

    override fun onPercent() {
        binding.ifcMoney.setDataForEdittext(
            calculatorViewModel.calculatePercent(
                binding.ifcMoney.getEditTextMoney(),
            ),
        )
    }

    override fun createDialog(): Dialog = BackPressDialog(1, this, requireActivity())

    /**
     * Toggles the money field's editing and records the choice in isMoneyEnabled through
     * storeMoneyEnabled.
     */
    override fun setMoneyEnabled(enabled: Boolean) {
        with(binding.ifcMoney) {
            if (enabled) {
                enableEdit()
            } else {
                disableEdit()
            }
        }
        isMoneyEnabled = enabled
    }

    companion object {
        /**
         * Save is enabled only when both name and money have non-whitespace text; for example,
         * name Rent with money of only spaces leaves it disabled.
         */
        fun updateRightEnabled(fragment: InputFixedCostFragment) {
            fragment.binding.tbInputFixedCost.setTextRightEnabled(
                fragment.binding.ifcName.getDataFromEdittext().isNotBlank() &&
                    fragment.binding.ifcMoney.getDataFromEdittext().isNotBlank(),
            )
        }

        /**
         * Flag 0 seeds the picker from endDate and writes the choice back to endDate and the start
         * field; any other flag uses startDate and the end field.
         */
        fun showDatePicker(
            flag: Int,
            fragment: InputFixedCostFragment,
        ) {
            val calendar =
                if (flag ==
                    0
                ) {
                    fragment.inputViewModel.endDate
                } else {
                    fragment.inputViewModel.startDate
                }

            // If the activity is not a BaseMainActivity, no picker opens and datePicker becomes
            // null, so onScreenSizeChanged has nothing to restore.
            val activity = fragment.activity as? BaseMainActivity

            fragment.datePicker =
                activity?.let {
                    openDatePicker(
                        it,
                        (calendar ?: fragment.inputViewModel.endDate).timeInMillis,
                    ) { selection: Long ->
                        val selected = toCalendar(selection)
                        val pattern = fragment.getString(R.string.text_format_6)

                        if (flag == 0) {
                            fragment.inputViewModel.endDate = selected
                            fragment.binding.ifcStartDate.setDataForTextView(formatCalendar(selected, pattern))
                        } else {
                            fragment.inputViewModel.startDate = selected
                            fragment.binding.ifcEndDate.setDataForTextView(formatCalendar(selected, pattern))
                        }
                    }
                }
        }
    }
}
