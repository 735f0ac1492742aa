/*
 * Builds one form row from view_input_fixed_cost_item and, based on an integer mode attribute,
 * reveals a category spinner, an amount field, a plain label or a digits-only amount field. The
 * constructor inflates the layout, reads the styled attributes, applies the mode and then wires
 * the click and text listeners, all through the FormBinding delegate. Callers push data in through
 * the setters, such as spinner rows, currency index and texts, and register callbacks in the
 * nullable listener fields. The click handlers, watchers and focus listeners built here are given
 * this view so they can reach those callbacks. Amounts are formatted with currencyIndex, so
 * setIndexCurrency has to be called before setFormatNumberOf for a non-default currency to apply.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import app.dispatch.MultiTaskRunnable
import app.ui2.hideKeyboard
import app.ui2.setDebouncedClickListener
import app.ui2.showKeyboard
import app.fixedcost.input.FixedCostItemAdapter
import app.memo.binding.FormBinding
import app.spinner.SpinnerItemSelectedListener
import app.collections.CollectionsIndexUtils
import app.ui.FixedCostClickHandler
import app.ui.FixedCostItemBinder
import app.ui.FixedCostTextWatcher
import app.ui.listeners.FocusListener
import app.util.AppUtils
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R

class InputFixedCostItem(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    /**
     * binding is first read in init, after the layout has been inflated into this view, so its
     * views exist by then.
     */
    private val bindingDelegate = viewBinding(FixedCostItemBinder)
    private val binding: FormBinding by bindingDelegate

    var moneyValue = 0L
    var onTextViewClickListener: (() -> Unit)? = null
    var onEdittextFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null
    internal var onAfterEditTextChangeListener: (() -> Unit)? = null
    /**
     * Assigned only when the mode attribute is 3; reading it in any other mode throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var textWatcher: FixedCostTextWatcher
    /**
     * Holds the list last passed to setDataForSpinner so items can rebuild the rows from it; it is
     * empty until that call.
     */
    private var dataList: List<*> = listOf<Any>()
    var onSelectedItemSpinnerCallback: ((item: Any?) -> Unit)? = null
    internal var onSpinnerClickListener: (() -> Unit)? = null
    /**
     * Index passed to AppUtils.formatValue; it stays 0 until setIndexCurrency is called.
     */
    private var currencyIndex = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_input_fixed_cost_item, this)

        // Without an attribute set, no mode is applied and no listeners are registered, so the row
        // shows only what the layout defines.
        attrs?.let {
            val attrs = context.obtainStyledAttributes(attrs, R.styleable.inputFixedCostItem)
            try {
                // applyAttributes runs first so each mode sets its own focus listener and watcher
                // before setupListeners adds the shared ones; the finally block recycles the
                // TypedArray even if either call throws.
                applyAttributes(attrs)
                setupListeners()
            } finally {
                attrs.recycle()
            }
        }
    }

    private fun setOnFocusChangeListener(listener: (hasFocus: Boolean) -> Unit) {
        binding.amountView.onFocusChangeListener = FocusListener(3, listener)
    }


    fun getBindingOf(): FormBinding = binding

    fun clearEditFocus() {
        binding.amountView.clearFocus()
    }

    fun setResultEnabled(isEnabled: Boolean) {
        binding.labelView.isEnabled = isEnabled
        // Theme color attributes for the enabled and disabled states
        val colorId = if (isEnabled) 2130969799 else 2130968920
        binding.labelView.setTextColor(CollectionsIndexUtils.resolveColor(context, colorId))
    }

    fun hideKeyboard() {
        binding.amountView.hideKeyboard()
    }

    fun setupListeners() {
        binding.run {
            // The label and the divider share one FixedCostClickHandler type, and the second
            // argument tells them apart.
            labelView.setDebouncedClickListener(400L, FixedCostClickHandler(this@InputFixedCostItem, 0))
            // This watcher is added in every mode, so in mode 3 the amount field carries two
            // watchers: this one and textWatcher.
            amountView.addTextChangedListener(FixedCostTextWatcher(this@InputFixedCostItem, 1))
            divider.setDebouncedClickListener(400L, FixedCostClickHandler(this@InputFixedCostItem, 1))
        }

    }

    fun applyAttributes(typedArray: TypedArray) {
        binding.run {
            priceView.text = typedArray.getString(2)
            // A missing mode attribute defaults to 1, the plain amount field; any value outside 0
            // to 3 reveals none of the optional views.
            when (typedArray.getInteger(0, 1)) {
                0 -> {
                    divider.visibility = VISIBLE
                    categoryView.visibility = VISIBLE
                    // The spinner's selection listener gets this row as its target, which is how
                    // selections reach onSelectedItemSpinnerCallback.
                    categoryView.onItemSelectedListener = SpinnerItemSelectedListener(1, this@InputFixedCostItem)
                }

                1 -> {
                    amountView.visibility = VISIBLE
                    amountView.onFocusChangeListener = FocusListener(4, this@InputFixedCostItem)
                }

                2 -> {
                    labelView.visibility = VISIBLE
                }

                3 -> {
                    amountView.visibility = VISIBLE
                    // Mode 3 differs from mode 1 by limiting input to digits and by keeping its
                    // watcher in textWatcher.
                    amountView.inputType = InputType.TYPE_CLASS_NUMBER
                    textWatcher = FixedCostTextWatcher(this@InputFixedCostItem, 0)
                    amountView.addTextChangedListener(textWatcher)
                    amountView.onFocusChangeListener = FocusListener(4, this@InputFixedCostItem)
                }
            }
        }
    }

    // Runs a spinner action after a short delay
    fun focusSpinnerDelayed() {
        binding.categoryView.postDelayed(MultiTaskRunnable(binding.categoryView, 20, this), 200)
    }

    fun setFormatNumberOf(value: Long) {
        binding.amountView.run {
            // Setting the text fires every watcher attached to the field; the selection then puts
            // the cursor after the last character, or at 0 when the text is null.
            setText(AppUtils.formatValue(currencyIndex, value))
            setSelection(text?.length ?: 0)
        }

    }


    fun setDataForEdittext(value: String) {
        binding.amountView.setText(value)
    }


    fun getDataFromEdittext(): String = binding.amountView.text.toString()

    fun showKeyboard() {
        binding.amountView.showKeyboard()
    }

    fun setCallBackOnSelectedItemSpinner(callBackOnSelectedItemSpinner: (item: Any?) -> Unit) {
        onSelectedItemSpinnerCallback = callBackOnSelectedItemSpinner
    }

    fun setOnAfterEditTextChange(listener: (() -> Unit)?) {
        onAfterEditTextChangeListener = listener
    }

    fun setOnEdittextFocusChange(listener: ((hasFocus: Boolean) -> Unit)?) {
        onEdittextFocusChangeListener = listener
    }

    fun setOnSpinnerClick(listener: (() -> Unit)?) {
        onSpinnerClickListener = listener
    }

    fun setOnTextViewClick(listener: (() -> Unit)?) {
        onTextViewClickListener = listener
    }

    fun getEditInputFixedCostItem(): EditText {
        return binding.amountView
    }

    fun setDataForTextView(value: String) {
        binding.labelView.text = value
    }

    fun getDataFromTextView(): String {
        return binding.labelView.text.toString()
    }


    // Phương thức set dữ liệu cho Spinner
    fun setDataForSpinner(data: List<Any>) {
        // dataList keeps the caller's list, while the adapter gets its own mutable copy from
        // toMutableList, so changes to the adapter's rows do not alter what items returns.
        dataList = data
        val adapter = FixedCostItemAdapter(
            context, data.toMutableList()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.categoryView.adapter = adapter
        binding.categoryView.apply {
            // Match the drop-down width to the spinner once it is measured
            post { dropDownWidth = measuredWidth }
        }
    }


    fun getSelectedItemFromSpinner(): Any {
        return binding.categoryView.selectedItem
    }

    fun getPositionSelectedFromSpinner(): Int {
        return binding.categoryView.selectedItemPosition
    }

    fun setIndexCurrency(index: Int) {
        currencyIndex = index
    }


    fun disableSoftInputOnFocus() {
        // With this off, focusing the field no longer raises the soft keyboard, but the field
        // still accepts input.
        binding.amountView.showSoftInputOnFocus = false
    }

    fun setSelectedItemForSpinner(item: Any?) {
        (binding.categoryView.adapter as? FixedCostItemAdapter)?.run {
            // If the adapter is not a FixedCostItemAdapter, for example before setDataForSpinner
            // is called, nothing is selected; a null item selects the first row.
            if (item != null) {
                binding.categoryView.setSelection(getPosition(item))
            } else {
                binding.categoryView.setSelection(0)
            }
        }
    }

    fun getEditTextMoney(): EditText {
        return binding.amountView
    }

    /** The spinner's rows from a list of any element type (the category list the screen observes). */
    @JvmName("setDataForSpinnerOfAny")
    fun setDataForSpinner(data: List<*>) = setDataForSpinner(data.filterNotNull())

    /** Lets the amount field take input again. */
    fun enableEdit() {
        binding.amountView.isEnabled = true
    }

    /** Stops the amount field taking input (the keypad writes into it instead). */
    fun disableEdit() {
        binding.amountView.isEnabled = false
    }

    /** The spinner's rows (MultiTaskRunnable kind 20 builds the drop-down from them). */
    val items: MutableList<Any>
        get() = dataList.filterNotNull().toMutableList()

    /** Shows the row's divider under the opened spinner. */
    fun showDivider() {
        binding.divider.visibility = VISIBLE
    }

    /** Lays the row out again once its texts changed (ActionRunnable 24). */
    fun refresh() = requestLayout()

    companion object {
        /** Opens a spinner's list as wide as the spinner itself. */
        fun adjustSpinnerDropDownWidth(spinner: android.widget.Spinner) {
            // width is the laid-out width, so calling this before layout sets the drop-down width
            // to 0.
            spinner.dropDownWidth = spinner.width
        }
    }
}
