package com.fenbevik.lorrafen.ui.setting.fixedcost.input

import android.app.Dialog
import android.widget.EditText
import app.fixedcost.model.FixedCostEntity
import app.ui.CalculatorCallback
import com.fenbevik.lorrafen.ui.widget.CalculatorViewModel
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import java.util.WeakHashMap

/** What the calculator keypad does on the fixed-cost input screen's money field. */
interface FixedCostCalculatorCallback {
    fun onDigitInput(number: Int)
    fun onNumberInput(number: String)
    fun onOperationInput(operation: Int)
    fun onOperatorInput(opcode: Int)
    fun onClearInput()
    fun onResetInput()
    fun onBackspace()
    fun onSave()
    fun onPercent()
    fun createDialog(): Dialog
    fun setMoneyEnabled(enabled: Boolean)
}

/** Hands the keypad's keys (CalculatorFragment's listener) to the fixed-cost input screen. */
class FixedCostCalculatorListener(private val fragment: InputFixedCostFragment) : CalculatorCallback {
    override fun onOperator(operator: Int) = fragment.onOperationInput(operator)

    override fun onNumber(number: String) = fragment.onNumberInput(number)

    /** A percent key: [value] percent is added to the amount (onPercent). */
    override fun onShortcut(value: Int) {
        fragment.calculatorViewModel.shortcutPercent = value
        fragment.onPercent()
    }

    /** true while the keypad is in use: the system keyboard stays hidden; false shows it. */
    override fun onFocus(value: Boolean) {
        if (value) fragment.binding.ifcMoney.hideKeyboard() else fragment.binding.ifcMoney.showKeyboard()
    }

    override fun onDelete() = fragment.onBackspace()

    override fun onClear() = fragment.onResetInput()

    override fun onScroll(keyboardHeight: Int) {}

    override fun onEquals() {
        val money = fragment.binding.ifcMoney.getEditTextMoney()
        fragment.binding.ifcMoney.setDataForEdittext(fragment.calculatorViewModel.onEqualsPressed(money))
    }
}

private val shortcutPercents = WeakHashMap<CalculatorViewModel, Int>()

/** The percent of the last percent key pressed. */
var CalculatorViewModel.shortcutPercent: Int
    get() = shortcutPercents[this] ?: 0
    set(value) {
        shortcutPercents[this] = value
    }

var CalculatorViewModel.firstValue: Long
    get() = firstOperand
    set(value) {
        firstOperand = value
    }

var CalculatorViewModel.secondValue: Long
    get() = secondOperand
    set(value) {
        secondOperand = value
    }

var CalculatorViewModel.operation: Int
    get() = pendingOperator
    set(value) {
        pendingOperator = value
    }

fun CalculatorViewModel.inputDigit(number: Int, editText: EditText): String = appendNumber(editText, number.toString())

fun CalculatorViewModel.inputNumber(editText: EditText, number: String): String = appendNumber(editText, number)

fun CalculatorViewModel.inputOperation(operation: Int, editText: EditText): String = onOperatorPressed(operation, editText)

fun CalculatorViewModel.deleteLast(editText: EditText): String = CalculatorViewModel.deleteLastDigit(editText)

/** The amount with the last percent key's percent added. */
fun CalculatorViewModel.calculatePercent(editText: EditText): String = CalculatorViewModel.calculatePercent(shortcutPercent, editText)

/** The fixed cost's name (its title). */
val FixedCostEntity.name: String
    get() = title

val InputFixedCostItem.editInputFixedCostItem: EditText
    get() = getEditInputFixedCostItem()
