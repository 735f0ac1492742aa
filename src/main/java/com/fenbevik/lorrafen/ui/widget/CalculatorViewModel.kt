/*
 * Keeps the state of an integer calculator whose display is an EditText. Each method reads the
 * display text, updates the operands and pending operator, and returns the string the caller
 * should show. Operators are ints: 4 plus, 3 minus, 2 times, 1 divide, and 0 for none.
 * replaceInput marks that the next digit starts a new number, so typing after an operator or
 * equals overwrites the display instead of appending to it. Pressing a second operator evaluates
 * the pending one and chains the result.
 */
package com.fenbevik.lorrafen.ui.widget

import android.widget.EditText
import app.support.TypefaceHelper.Companion.parseGroupedLong
import app.support.TypefaceHelper.Companion.stripGrouping
import viewmodel.BaseViewModel

class CalculatorViewModel  constructor() : BaseViewModel() {

    var firstOperand: Long = 0
    var secondOperand: Long = 0
    var pendingOperator = 0
    var replaceInput = false

    companion object {
        /**
         * Adds percent per cent of the displayed value to that value and truncates. For example,
         * 10 on 200 gives 20, so the result is "220"; a negative percent subtracts.
         */
        fun calculatePercent(percent: Int, et: EditText): String {
            val currentValue = parseGroupedLong(et.text.toString())
            val percentAmount = (percent.toFloat() / 100 * currentValue).toLong()
            return (currentValue + percentAmount).toString()
        }

        fun deleteLastDigit(et: EditText): String {
            val current = stripGrouping(et.text.toString())
            if (current.isNotEmpty()) {
                val newValue = current.take(current.length - 1)
                // A lone minus sign left after deleting is cleared as well, so "-5" becomes ""
                // rather than "-".
                return if (newValue.length == 1 && newValue[0].toString() == "-"){
                    ""
                } else {
                    newValue
                }
            }
            return ""
        }
    }

    /**
     * Uses Long arithmetic, so division truncates (7 / 2 gives 3) and overflow wraps around.
     */
    fun compute(op: Int, a: Long, b: Long): String {
        return when (op) {
            4 -> a + b
            3 -> a - b
            2 -> a * b
            // The zero check reads the secondOperand field, which both callers pass as b, so a
            // zero divisor returns 0 instead of throwing ArithmeticException.
            1 -> if (secondOperand == 0L) b else a / b
            else -> 0L
        }.toString()
    }

    fun onOperatorPressed(newOp: Int , et : EditText): String {
        val current = stripGrouping(et.text.toString())

        // With no pending operator, the display becomes the first operand, and the same text is
        // returned unchanged.
        if (pendingOperator == 0) {
            // First operand + operator
            replaceInput = true
            pendingOperator = newOp
            firstOperand = parseGroupedLong(current)
            secondOperand = 0
            return current
        }

        // If replaceInput is still set, no digit was typed since the last operator, so the second
        // operand is 0: pressing 5, plus, then times computes 5 + 0.
        secondOperand =
            if (replaceInput) 0
            else parseGroupedLong(current)

        // Chaining: 5 + 3 followed by minus evaluates to 8, which becomes the first operand for
        // the minus.
        val result = compute(pendingOperator, firstOperand, secondOperand)

        if (pendingOperator == 0 || newOp == 0) {
            firstOperand = 0
        } else {
            replaceInput = true
            firstOperand = parseGroupedLong(result)
        }
        secondOperand = 0
        pendingOperator = newOp
        return result
    }

    fun onEqualsPressed(et: EditText): String {
        if (pendingOperator == 0) {
            replaceInput = true
            return stripGrouping(et.text.toString())
        }
        // Pressing equals with no digits typed after the operator uses 0, so 5 × = gives 0.
        val current = if (replaceInput) 0L else parseGroupedLong(et.text.toString())
        secondOperand = current
        val result = compute(pendingOperator, firstOperand, secondOperand)
        replaceInput = true
        // Clearing all state means the next operator takes the shown result as a new first
        // operand.
        firstOperand = 0
        secondOperand = 0
        pendingOperator = 0
        return result
    }

    fun appendNumber(et: EditText , number : String) : String {
        // After an operator or equals, the digit replaces the display and the flag clears, so
        // later digits append.
        return if (replaceInput) {
            replaceInput = false
            number
        } else {
            // The display is parsed to a Long and printed again before the digit is added, so the
            // returned text carries no grouping characters.
            val current = parseGroupedLong(et.text.toString())
            (current.toString() + number)
        }
    }
}
