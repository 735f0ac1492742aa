/*
 * Collects one money entry (amount, memo, category, date and entry type) and saves it as a new
 * daily record, or as an update to a record passed in for editing. onViewCreated wires the
 * view-model flows, listeners and arguments; a zero date plus a DailyDataItem in the arguments
 * puts the screen in edit mode and fills editingItem. submit() checks the free plan's caps per day
 * and per accounting month, then the category and the amount, before saveInput() writes through
 * InputViewModel on its viewModelScope. The calculator callbacks rewrite the amount field through
 * CalculatorViewModel, and onScreenSizeChanged re-lays out the form and re-shows the date picker,
 * calculator and cap dialog. The activity-scoped InputViewModel's calendar is the one date source,
 * and onDismiss resets it to today.
 */
package com.fenbevik.lorrafen.ui.input

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.purchase.AppConstants
import app.dailydata.DailyDataEntity
import app.dailydata.DailyDataItem
import repository.AccountRepository
import app.support.TypefaceHelper.Companion.parseGroupedLong
import app.ui.CalculatorCallback
import app.ui.CalculatorFragment
import base.BaseFragment
import app.ui2.viewBinding
import ui.category.IconCategoryAdapter
import app.ui.listeners.FocusListener
import app.ui.listeners.InputFragmentAction
import app.ui.listeners.InputFragmentHandler
import app.ui.listeners.TextChangeWatcher
import app.ledger.ui.ViewClickAction
import app.ui2.hideKeyboard
import app.ui2.showKeyboard
import app.util.AppUtils
import app.util.flow.collectFlow
import app.util2.CalendarUtil
import com.google.android.material.datepicker.MaterialDatePicker
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentInputBinding
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel
import com.fenbevik.lorrafen.ui.main.MainFragment
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import com.fenbevik.lorrafen.ui.widget.CalculatorViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ui.listeners.loadListCoroutine
import java.util.Calendar
import javax.inject.Inject
import app.ui2.setDebouncedClickListener
import app.ui2.applyInsetsPadding
import app.collections.CollectionsIndexUtils
import app.dialog.showMessageDialog
import app.dialog.showAlertDialog
import app.dialog.showConfirmDialog
import app.dialog.showSavedMessage
import app.util.toCalendar

@AndroidEntryPoint
class InputFragment :
    BaseFragment(4),
    CalculatorCallback {
    /**
     * Activity-scoped, so its calendar and input type outlive this fragment; onDismiss puts them
     * back to today and the stored type.
     */
    val inputViewModel: InputViewModel by activityViewModels()
    private val memoAndBankViewModel: MemoAndBankViewModel by activityViewModels()
    /**
     * Fragment-scoped, so the calculator's operands belong to this screen only; onClear zeroes
     * them by hand.
     */
    private val calculatorViewModel: CalculatorViewModel by viewModels()
    private val generalSettingViewModel: GeneralSettingViewModel by activityViewModels()

    val binding by viewBinding(FragmentInputBinding::bind)

    /**
     * Set from the general-settings flow and also read straight from prefs in onViewCreated.
     */
    var continuousKeyboard = false
    lateinit var textWatcher: TextWatcher
    var dateMillis: Long = 0

    var datePicker: MaterialDatePicker<Long>? = null
    var editingItem: DailyDataEntity? = null
    /**
     * True while the calculator, not the system keyboard, serves the amount field; onFocus keeps
     * it in step.
     */
    var keyboardShown = true
    /**
     * onBackPressed consumes a false value once, resetting it to true instead of clearing the
     * amount's focus.
     */
    var clearFocusOnResume = true

    @Inject
    lateinit var sharePreference: AccountRepository

    @Inject
    lateinit var categoryAdapter: IconCategoryAdapter

    /**
     * The cap dialog from submit(), kept so onScreenSizeChanged can re-show it; both dialog
     * buttons null it.
     */
    private var alertDialog: Dialog? = null

    /**
     * Formats with the current account's currency, then puts the cursor after the last character
     * (0 when the text is null).
     */
    fun showAmount(inputAmount: Long) {
        val displayAmount = AppUtils.formatValue(mainViewModel.accountSetting.value.currency, inputAmount)
        binding.etMoney.setText(displayAmount)
        binding.etMoney.setSelection(binding.etMoney.text?.length ?: 0)
    }

    override fun onBackPressed() {
        if (clearFocusOnResume) {
            binding.etMoney.clearFocus()
        } else {
            clearFocusOnResume = true
        }
    }

    /**
     * Each calculator callback builds the new text from the field's current content and replaces
     * it, which also fires textWatcher.
     */
    override fun onOperator(operator: Int) {
        binding.etMoney.setText(calculatorViewModel.onOperatorPressed(operator, binding.etMoney))
    }

    override fun onNumber(number: String) {
        binding.etMoney.setText(calculatorViewModel.appendNumber(binding.etMoney, number))
    }

    override fun onShortcut(value: Int) {
        binding.etMoney.setText(CalculatorViewModel.calculatePercent(value, binding.etMoney))
    }

    override fun onFocus(value: Boolean) {
        // While the calculator is shown the system keyboard stays hidden
        if (value) {
            binding.etMoney.hideKeyboard()
        } else {
            binding.etMoney.showKeyboard()
        }
        // Mirrors the calculator's visibility for the rest of the screen.
        keyboardShown = value
    }

    /**
     * Checks run in a fixed order: daily cap, monthly cap, category, zero amount, negative amount;
     * the caps are skipped for premium users and when editing.
     */
    fun submit() {
        binding.tvSubmit.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        // The amount is read back from the formatted field text, not kept as a number.
        val sumAmount = parseGroupedLong(binding.etMoney.text.toString())

        // This is the view model's calendar itself, not a copy, so whatever truncateToDay changes
        // applies to the shared date too.
        val day = inputViewModel.calendar
        CalendarUtil.truncateToDay(day)
        // Matches entries whose stored date equals this day's truncated millis exactly.
        val dailyDataList = mainViewModel.dailyDataList.filter { it.date == day.timeInMillis }

        var shownDialog: Dialog? = null
        // A free user adding a new entry may have at most 29 on one day; with 30 already there the
        // cap dialog shows instead.
        if (dailyDataList.size >= 30 &&
            !sharePreference.isPremium() &&
            editingItem == null
        ) {
            // Stays null when the fragment has no context, so no dialog is remembered.
            shownDialog =
                context?.let {
                    it.showAlertDialog(
                        getString(2131886297),
                        getString(2131886296),
                        null,
                        getString(2131886295),
                        { alertDialog = null; InputFragmentAction(4, this).invoke() },
                        { alertDialog = null },
                    )
                }
        } else {
            // The accounting month starts on the configured day of the month
            val monthStart = inputViewModel.calendar.clone() as Calendar
            CalendarUtil.truncateToDay(monthStart)
            val currentDay = monthStart.get(Calendar.DAY_OF_MONTH)
            val startDay = mainViewModel.accountSetting.value.dayStartMonth
            val daysInMonth = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Example: start day 25 and date March 27 gives March 25; a date of March 10 is before
            // the start day, so the period begins on the 25th of the month before.
            monthStart.set(Calendar.DAY_OF_MONTH, startDay)
            if (currentDay < startDay) {
                monthStart.add(Calendar.MONTH, -1)
            }

            val monthEnd = monthStart.clone() as Calendar
            // daysInMonth is taken from the entry's own month before the shift; the end bound is
            // exclusive in the filter below.
            monthEnd.add(Calendar.DAY_OF_MONTH, daysInMonth)

            val monthlyDataList =
                mainViewModel.dailyDataList.filter { item ->
                    item.date >= monthStart.timeInMillis && item.date < monthEnd.timeInMillis
                }

            // Same 30-entry cap, counted across the whole accounting month.
            if (monthlyDataList.size >= 30 &&
                !sharePreference.isPremium() &&
                editingItem == null
            ) {
                shownDialog =
                    context?.let {
                        it.showAlertDialog(
                            getString(2131886298),
                            getString(2131886296),
                            null,
                            getString(2131886295),
                            { alertDialog = null; InputFragmentAction(5, this).invoke() },
                            { alertDialog = null },
                        )
                    }
            } else {
                // Both -1 and -2 are treated as no category chosen, and nothing is saved.
                if (categoryAdapter.selectedId == -1L || categoryAdapter.selectedId == -2L) {
                    context?.let {
                        it.showMessageDialog(getString(R.string.error_no_category_selected), null, null)
                    }
                    return
                }

                // A zero amount asks first; one choice does nothing, the other saves the zero
                // amount anyway.
                if (sumAmount == 0L) {
                    context?.let {
                        it.showConfirmDialog(
                            getString(R.string.error_amount_is_empty),
                            getString(R.string.title_setup_amount),
                            getString(R.string.action_set_later),
                            false,
                            {},
                            { saveInput(sumAmount) },
                            null,
                        )
                    }
                    return
                }

                // Negative results, for example from the calculator's subtraction, are refused
                // with a message.
                if (sumAmount < 0L) {
                    context?.let {
                        it.showMessageDialog(
                            context?.getString(R.string.error_amount_less_zero),
                            getString(R.string.error_adjusted_amount),
                            null,
                        )
                    }
                    return
                }

                saveInput(sumAmount)
                // Returning here skips the assignment below, so only a cap dialog is ever stored
                // in alertDialog.
                return
            }
        }
        alertDialog = shownDialog
    }

    fun saveInput(sumAmount: Long) {
        // The memo is read before the fields are cleared below.
        val note = binding.etMemo.text.toString()

        binding.etMoney.setText("0")
        binding.etMemo.setText("")
        binding.etMemo.clearFocus()
        binding.etMoney.clearFocus()
        // Both save buttons stay disabled until the saved message calls back (new entry) or the
        // screen closes (edit), so one entry can't be sent twice.
        binding.tvSubmit.isEnabled = false
        binding.tbInput.setButtonSaveEnabled(false)

        val item = editingItem
        if (item == null) {
            // A fresh entity with no id; its account id falls back to -1 when the account has
            // none, and the !! throws if the type's default entry has no id.
            val newItem =
                DailyDataEntity(
                    null,
                    inputViewModel.calendar.timeInMillis,
                    sumAmount,
                    note,
                    categoryAdapter.selectedId,
                    AppConstants.defaultDailyData[inputViewModel.inputType].id!!,
                    mainViewModel.accountSetting.value.id ?: -1L,
                    inputViewModel.inputType,
                    -1L,
                    0,
                )
            val model = inputViewModel
            // Launched on the view model's scope, so the insert does not depend on this view
            // staying alive.
            model.viewModelScope.launch { model.insertDailyData(newItem) }
            context?.let {
                val message = it.getString(2131886349)
                it.showSavedMessage(message, inputViewModel.inputType) {
                    binding.tvSubmit.isEnabled = true
                    binding.tbInput.setButtonSaveEnabled(true)
                }
            }
        } else {
            // Editing mutates the copy made in onViewCreated, leaving the DailyDataItem from the
            // arguments untouched.
            item.date = inputViewModel.calendar.timeInMillis
            item.money = sumAmount
            item.memo = note
            item.categoryId = categoryAdapter.selectedId
            item.accountId = mainViewModel.accountSetting.value.id ?: -1L
            item.type = inputViewModel.inputType
            val model = inputViewModel
            model.viewModelScope.launch { model.updateDailyData(item) }
            context?.let {
                val message = getString(2131886699)
                it.showSavedMessage(message, inputViewModel.inputType) {
                    // After an edit is saved the screen closes.
                    dismiss()
                }
            }
        }

        binding.etMemo.hideKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Dropping the amount's focus goes through the focus listener, which also handles the
        // calculator.
        if (binding.etMoney.isFocused) {
            binding.etMoney.clearFocus()
        }

        // The memo uses the system keyboard, hidden here through the amount field.
        if (binding.etMemo.isFocused) {
            binding.etMoney.hideKeyboard()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The window is not resized for the keyboard; onScroll lifts the form by hand instead.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        collectFlow(inputViewModel.dateText) { binding.layoutDate.tvDate.text = it }
        // A template picked on the memo screen replays once its view is back, then is used up.
        collectFlow(memoAndBankViewModel.selectedMemo) { InputFragmentHandler(1, this).invoke(it); memoAndBankViewModel.selectedMemo.resetReplayCache() }
        // Each emission overrides the value read from prefs further down.
        collectFlow(generalSettingViewModel.continuousKeyboardFlow) { continuousKeyboard = it }
        collectFlow(generalSettingViewModel.optionsEnabled) {
            // Runs on every emission, so it can show the options again after the isEnterMemo check
            // hid them.
            binding.layoutOptions.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Budgets for type 0, incomes for any other type.
        collectFlow(inputViewModel.inputTypeState) { type ->
            binding.tvInputType.text =
                inputViewModel.appContext.getString(
                    if (type == 0) R.string.label_budgets else R.string.label_incomes,
                )
        }
        // The icon grid shows the categories of the chosen entry type (InputFragmentHandler 4),
        // and a change of type hands on the other type's list (loadListCoroutine). The type is
        // collected first, so an edit's grid never gets the list last replayed for the Input tab.
        collectFlow(inputViewModel.inputTypeState) { inputViewModel.loadListCoroutine() }
        collectFlow(inputViewModel.selectedTab) { InputFragmentHandler(4, this).invoke(it) }
        // On each change of the account book (InputFragmentHandler 5): its entries are reloaded
        // for the free plan's caps, the typed amount re-formatted and the start-day label set.
        collectFlow(mainViewModel.accountSetting) {
            InputFragmentHandler(5, this).invoke(it)
        }

        // Let the memo field scroll its own text instead of the parent
        binding.etMemo.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the EditText still handle the touch itself.
            false
        }
        textWatcher = TextChangeWatcher(this, 0)
        binding.etMoney.addTextChangedListener(textWatcher)
        // Only the key-up of Enter submits, so one press saves once, not twice.
        binding.etMoney.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                submit()
                true
            } else {
                false
            }
        }
        // The system keyboard is hidden on focus before the shared focus handling runs.
        binding.etMoney.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etMoney.hideKeyboard()
            }
            FocusListener(0, this).onFocusChange(v, hasFocus)
        }
        updateLayoutSize()

        val arguments = arguments
        // Bundle.getLong returns 0 for a missing key, so the fallback to today applies only when
        // there are no arguments at all.
        val dateTime =
            arguments?.getLong("EXTRA_KEY_DATA_TIME_MILLIS")
                ?: Calendar.getInstance().also { CalendarUtil.truncateToDay(it) }.timeInMillis

        val dailyDataItem = arguments?.getSerializable("EXTRA_KEY_DAILY_DATA_ITEM") as? DailyDataItem
        // Edit mode needs both a zero date and an item; an item with a date set opens a normal add
        // screen.
        if (dateTime == 0L && dailyDataItem != null) {
            // A copy, given the item's id and a type from its category (0 when it has none).
            val entity = dailyDataItem.dataDaily?.copy()
            editingItem = entity
            val category = dailyDataItem.category
            if (entity != null) {
                entity.id = dailyDataItem.idDailyData
                entity.type = category?.type ?: 0

                binding.etMemo.setText(entity.memo)
                // Shown raw via toString, not formatted as showAmount does.
                binding.etMoney.setText(entity.money.toString())
                inputViewModel.setInputType(entity.type)

                binding.tbInput.setTitle(getString(R.string.label_edit_transaction))
                inputViewModel.setDate(entity.date.toCalendar())
            }
            // The edit-mode chrome is applied even when the item carried no entity.
            binding.tbInput.titleVisible = true
            binding.tbInput.segmentVisible = false
            binding.tbInput.backBtnIsVisible = true
            binding.viewEditMode.visibility = View.VISIBLE
            binding.layoutTopBar.visibility = View.VISIBLE
        } else {
            binding.layoutTopBar.visibility = View.GONE
            // Arguments without an item mean the screen was opened for a given date, so a left
            // text action is shown in the top bar.
            if (arguments != null) {
                binding.tbInput.textLeftActionVisible = true
                binding.tbInput.setTextLeftAction(getString(R.string.long_press_back_to_previous))
                binding.layoutTopBar.visibility = View.VISIBLE
            }

            inputViewModel.setDate(dateTime.toCalendar())
            binding.tbInput.setSegmentOption(inputViewModel.inputType, false)
        }

        binding.tvInputType.text =
            inputViewModel.appContext.getString(
                if (inputViewModel.inputType == 0) R.string.label_budgets else R.string.label_incomes,
            )

        // The submit label differs between adding and editing.
        binding.tvSubmit.text = inputViewModel.submitButtonText(editingItem != null)

        continuousKeyboard =
            sharePreference.prefs.getBoolean(
                "KEY_CONTINUOUS_KEYBOARD",
                false,
            )
        // The general setting "show the calculator keyboard" (KEY_CALC_KEYBOARD, on by default):
        // off leaves the system keyboard to the amount field.
        keyboardShown = sharePreference.prefs.getBoolean("KEY_CALC_KEYBOARD", true)

        // Hides the memo options when the account setting turns memo entry off.
        if (!sharePreference.isEnterMemo()) {
            binding.layoutOptions.visibility = View.GONE
        }

        binding.rvCategory.apply {
            // Categories are laid out three per row.
            layoutManager = GridLayoutManager(view.context, 3)
            adapter = categoryAdapter
        }

        binding.run {
            // Every tap target here ignores repeat taps within 400 ms.
            layoutDate.ivNext.setDebouncedClickListener(400L) {
                onNext()
            }

            layoutDate.ivPrevious.setDebouncedClickListener(400L) {
                onPrevious()
            }

            layoutDate.llContent.setDebouncedClickListener(400L) {
                onContentClick()
            }

            ivMemo.setDebouncedClickListener(400L) {
                ViewClickAction(this@InputFragment, 2, it).invoke(null)
            }

            tvSubmit.setDebouncedClickListener(400L) {
                submit()
            }
        }

        binding.tbInput.clickHandler = {
            dismiss()
        }

        // Changing the type feeds inputTypeState, whose collectors reload the label and the
        // category list.
        binding.tbInput.setOnClickSegment { type ->
            inputViewModel.setInputType(type)
        }

        // The amount's focus is dropped first, which closes the calculator before the selection is
        // handled.
        categoryAdapter.onItemSelect = { isAddEntry ->
            binding.etMoney.clearFocus()
            InputFragmentHandler(12, this).invoke(isAddEntry)
        }

        binding.tvDelete.setDebouncedClickListener(400L) {
            // Asks, then deletes the edited entry and closes (InputFragmentAction 3).
            InputFragmentHandler(13, this).invoke(null)
        }
    }

    private fun updateLayoutSize() {
        // The submit button takes the width returned for a 0.5 fraction of the screen.
        binding.tvSubmit.layoutParams.width = CollectionsIndexUtils.screenWidthFraction(requireContext(), 0.5)

        val screenHeight = resources.displayMetrics.heightPixels

        // On small screens the category list wraps its content so the whole form scrolls
        if (screenHeight < resources.getDimension(R.dimen.min_input_small_screen_size)) {
            binding.nsvInput.isFillViewport = false
            binding.rvCategory.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.clCategory.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.nsvInput.isFillViewport = true
            binding.rvCategory.layoutParams.height = 0
            binding.clCategory.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Walks the view tree depth first; a child's descendants are themed before the child, and any
     * view, group or not, is matched by its tag string.
     */
    private fun applyTaggedTheme(group: ViewGroup) {
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (child is ViewGroup) {
                applyTaggedTheme(child)
            }
            val tag = child.tag
            if (tag == getString(2131886662)) {
                (child as? android.widget.TextView)?.setTextColor(CollectionsIndexUtils.resolveColor(child.context, android.R.attr.textColorPrimary))
            } else if (tag == getString(2131886656)) {
                child.setBackgroundColor(CollectionsIndexUtils.resolveColor(child.context, 2130968854))
            }
        }
    }

    override fun onScreenSizeChanged() {
        updateLayoutSize()
        // An open date picker is closed and rebuilt so it fits the new size and keeps the current
        // date.
        datePicker?.let { if (it.isAdded) { it.dismiss(); onContentClick() } }

        // The calculator is looked for on top of this fragment's children first, then the
        // activity's.
        val topFragment =
            childFragmentManager.fragments.lastOrNull()
                ?: activity?.supportFragmentManager?.fragments?.lastOrNull()
        // After 200 ms the calculator is dismissed and the amount field takes focus again, which
        // goes back through its focus listener.
        if (topFragment is CalculatorFragment) {
            binding.etMoney.clearFocus()
            Handler(Looper.getMainLooper()).postDelayed({
                topFragment.dismiss()
                binding.etMoney.requestFocus()
            }, 200L)
        }

        val shownDialog = alertDialog
        // A showing cap dialog is hidden and shown again after 200 ms so it lays out for the new
        // size; a closed one is simply forgotten.
        if (shownDialog != null && shownDialog.isShowing) {
            binding.root.postDelayed({
                shownDialog.hide()
                shownDialog.show()
            }, 200L)
        } else if (alertDialog != null) {
            alertDialog = null
        }
    }

    private fun onNext() {
        // A clone is changed, so the shared calendar only moves through setDate.
        val calendar = inputViewModel.calendar.clone() as Calendar
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        inputViewModel.setDate(calendar)
    }

    private fun onPrevious() {
        val calendar = inputViewModel.calendar.clone() as Calendar
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        inputViewModel.setDate(calendar)
    }

    private fun onContentClick() {
        // The picker opens on the current date and is kept in datePicker so a size change can
        // rebuild it.
        datePicker =
            MaterialDatePicker.Builder.datePicker().setSelection(inputViewModel.calendar.timeInMillis).build().also { picker ->
                picker.addOnPositiveButtonClickListener { InputFragmentHandler(8, this).invoke(it.toCalendar().also { c -> CalendarUtil.truncateToDay(c) }) }
                picker.show(childFragmentManager, "DATE_PICKER")
            }
    }

    override fun onDelete() {
        binding.etMoney.setText(CalculatorViewModel.deleteLastDigit(binding.etMoney))
    }

    override fun onClear() {
        // Resetting the operands and pending operator makes the next digit start a new
        // calculation.
        binding.etMoney.setText("")
        val model = calculatorViewModel
        model.firstOperand = 0L
        model.secondOperand = 0L
        model.pendingOperator = 0
    }

    override fun onScroll(keyboardHeight: Int) {
        view ?: return

        // The margin is reset first so the button is measured in its unshifted place.
        setBottomMargin(binding.nsvInput, 0)
        val location = IntArray(2)
        binding.tvSubmit.postDelayed({
            // The screen may have closed meanwhile (an edit saved): its views are gone then.
            if (view == null) return@postDelayed
            // Lift the form so the submit button stays above the keyboard
            binding.tvSubmit.getLocationOnScreen(location)
            // Example: button bottom at 1800 px on a 2400 px screen with an 800 px keyboard gives
            // 1800 - 1600 = 200, so the form gets a 200 px bottom margin.
            val overlap =
                location[1] + binding.tvSubmit.height -
                    (resources.displayMetrics.heightPixels - keyboardHeight)
            if (overlap > 0) {
                setBottomMargin(binding.nsvInput, overlap)
            }
        }, 200L)
    }

    override fun onEquals() {
        binding.etMoney.setText(calculatorViewModel.onEqualsPressed(binding.etMoney))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The shared view model goes back to the stored input type and today's date, so the next
        // opening starts fresh.
        inputViewModel.setInputType(sharePreference.prefs.getInt("KEY_INPUT_TYPE", 0))
        val calendar = Calendar.getInstance()
        CalendarUtil.truncateToDay(calendar)
        inputViewModel.setDate(calendar)
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // Close the calculator first, then the input screen
                if (binding.etMoney.isFocused) {
                    binding.etMoney.clearFocus()
                } else {
                    dismiss()
                }
            }
        }

    override fun onViewReady() {
        val arguments = arguments
        val dateTime = arguments?.getLong("EXTRA_KEY_DATA_TIME_MILLIS")
        val dailyDataItem = arguments?.getSerializable("EXTRA_KEY_DAILY_DATA_ITEM") as? DailyDataItem
        // Outside MainFragment the root takes system insets only on its left and top.
        if (parentFragment !is MainFragment) {
            binding.root.applyInsetsPadding(right = 0, bottom = 0)
        }

        // && binds tighter than ||: a nonzero date or any item gives the bottom bar bottom insets.
        if (dateTime != null && dateTime != 0L || dailyDataItem != null) {
            binding.llBottom.applyInsetsPadding(left = 0, top = 0, right = 0)
        }
        binding.tbInput.animateLayout()
    }

    override fun onHide() {
        binding.etMoney.hideKeyboard()
        binding.etMoney.clearFocus()

        // The calculator is closed through the activity and also removed from this fragment's
        // children.
        activity?.let { CalculatorFragment.closeCalculator(it) }
        CalculatorFragment.removeCalculator(childFragmentManager)
    }

    override fun onThemeApplied() {
        binding.run {
            // Colours are resolved from theme attributes on each theme change.
            root.setBackgroundColor(CollectionsIndexUtils.resolveColor(root.context, R.attr.mainBackgroundColor))
            applyTaggedTheme(root)
        }
        CollectionsIndexUtils.applyStyle(binding.layoutDate.llContent, 2130968661, R.drawable.no_5dp_radius_rect_shape)
        CollectionsIndexUtils.applyStyle(binding.etMoney, 2130968661, R.drawable.no_5dp_radius_rect_shape)
        CollectionsIndexUtils.applyStyle(binding.tvSubmit, R.attr.primaryCommandColor, R.drawable.circular_shape)
        binding.tbInput.applyThemeColors()
        // The category grid is redrawn only when it holds more than one item.
        if (categoryAdapter.items.size > 1) {
            categoryAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Sets only the bottom margin and zeroes the other three; an equal value returns early,
         * and views without margin params still get requestLayout.
         */
        fun setBottomMargin(
            view: View,
            marginDp: Int,
        ) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (params?.bottomMargin == marginDp) return
            params?.setMargins(0, 0, 0, marginDp)
            view.requestLayout()
        }
    }

    // screens part 1 (input)
    /** Enter on the amount drops its focus as the back key does (the fixed-cost screen's onClearInput). */
    fun changeDate() {
        // Goes through clearFocusOnResume, so a pending false is consumed instead of clearing
        // focus.
        onBackPressed()
    }
}
