/*
 * Drives CalculatorViewModel as a keypad would, over a Robolectric EditText: each helper passes
 * the field in and writes the returned string back, so the next call reads the previous result.
 * The tests cover chaining with the pending operator applied first, replacing an operator,
 * truncating and zero division, ending a chain, appending to grouped text, and the percent and
 * delete helpers.
 */
package com.fenbevik.lorrafen.ui.widget

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Operator codes: 4 adds, 3 subtracts, 2 multiplies, 1 divides, 0 ends the chain.
@RunWith(RobolectricTestRunner::class)
class CalculatorViewModelTest {
    private val et = EditText(RuntimeEnvironment.getApplication())
    private val vm = CalculatorViewModel()

    /**
     * appendNumber only returns the new text, so the helper writes it into the field; op and
     * equals also return it for the assertions.
     */
    private fun type(digits: String) = et.setText(vm.appendNumber(et, digits))
    private fun op(code: Int) = vm.onOperatorPressed(code, et).also { et.setText(it) }
    private fun equals() = vm.onEqualsPressed(et).also { et.setText(it) }

    @Test
    fun chainedOperatorsApplyThePendingOneFirst() {
        et.setText("12")
        assertEquals("12", op(4))
        type("3")
        // Pressing times applies the pending 12 + 3 first, and 15 then becomes the left operand,
        // so 15 times 2 gives 30.
        assertEquals("15", op(2))
        type("2")
        assertEquals("30", equals())
        // = with no operator pending keeps the number
        assertEquals("30", equals())
    }

    @Test
    fun aSecondOperatorWithoutDigitsReplacesTheFirst() {
        et.setText("7"); op(4)
        // Minus straight after plus keeps 7 as the operand, so 7 minus 2 gives 5.
        assertEquals("7", op(3))
        type("2")
        assertEquals("5", equals())
    }

    @Test
    fun divisionTruncatesAndDividingByZeroGivesZero() {
        et.setText("7"); op(1); type("2")
        assertEquals("3", equals())
        type("7"); op(1); type("0")
        assertEquals("0", equals())
    }

    @Test
    fun operatorZeroEndsTheChain() {
        et.setText("5"); op(4); type("3")
        assertEquals("8", op(0))
        // With no operator pending, the next one only stores its first operand.
        assertEquals("8", op(3))
        type("1")
        assertEquals("7", equals())
    }

    @Test
    fun digitsAppendToTheGroupedValueUntilAnOperatorStartsANewNumber() {
        et.setText("1,234")
        assertEquals("12345", vm.appendNumber(et, "5"))
    }

    @Test
    fun percentAddsTheShareAndDeleteDropsTheLastDigit() {
        et.setText("1,000")
        assertEquals("1100", CalculatorViewModel.calculatePercent(10, et))
        assertEquals("100", CalculatorViewModel.deleteLastDigit(et))
        et.setText("-5")
        assertEquals("", CalculatorViewModel.deleteLastDigit(et))
    }
}
