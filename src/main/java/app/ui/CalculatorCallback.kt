package app.ui

/**
 * What the calculator keypad sends to its host's amount field. Operator codes as in
 * CalculatorViewModel: 4 add, 3 subtract, 2 multiply, 1 divide.
 */
interface CalculatorCallback {
    fun onOperator(operator: Int)
    fun onNumber(number: String)
    /** A percent key: adds [value] percent to the amount. */
    fun onShortcut(value: Int)
    /** true while the keypad is in use, false when the host should show the system keyboard. */
    fun onFocus(value: Boolean)
    fun onDelete()
    fun onClear()
    /** The keypad's height, so the host can keep its submit button above it. */
    fun onScroll(keyboardHeight: Int)
    fun onEquals()
    /** The keypad's anchor moved to [screenX] on screen (ActionRunnable 28); a host that places views by it overrides this. */
    fun onPositionChanged(screenX: Int) {}
}
