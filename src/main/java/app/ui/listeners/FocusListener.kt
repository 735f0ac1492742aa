/*
 * Reacts to focus changes, with type choosing the behavior and target cast to the widget or
 * callback that branch expects. For the input screen's amount field, it blanks a zero when focus
 * changes and restores 0 to an empty field that loses focus. It then shows or hides a calculator,
 * either over the activity or inside the screen's own keyboard frame. Other types hide the soft
 * keyboard for a field group, apply the zero handling to a plain field, forward focus to a lambda,
 * or toggle soft input for a fixed-cost row.
 */
package app.ui.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.keyboard.disableSoftInputOnFocus
import app.keyboard.enableSoftInputOnFocus
import app.ui.CalculatorFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import app.dialog.isZero

class FocusListener(val type: Int, val target: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as InputFragment
                val textView = fragment.binding.etMoney

                // The watcher is detached around the reset so clearing the zero does not reach the
                // field's text watcher. It is then attached again.
                if (textView.isZero()) {
                    val watcher = fragment.textWatcher
                    textView.removeTextChangedListener(watcher)

                    textView.setText("")

                    textView.addTextChangedListener(watcher)

                }
                else if (textView.text.toString().isEmpty() && !hasFocus) {
                    // Runs only on focus loss and only when the field is empty.
                    textView.setText("0")
                }

                if (hasFocus) {
                    if (fragment.keyboardShown) {
                        textView.disableSoftInputOnFocus()
                        textView.showSoftInputOnFocus = false
                    }
                    else {
                        textView.enableSoftInputOnFocus()
                    }

                    // With no dialog, the calculator is added over the whole activity content
                    // under tag TAG_CALCULATOR. commitAllowingStateLoss lets the add go through
                    // even after the activity has saved its state.
                    if (fragment.dialog == null) {
                        val parent = fragment.activity

                        if (parent != null) {
                            val fragmentManager = parent.supportFragmentManager

                            val ft = fragmentManager.beginTransaction()

                            val calculatorLayout = CalculatorFragment()

                            calculatorLayout.listener = fragment
                            calculatorLayout.expanded = fragment.keyboardShown

                            ft.add(android.R.id.content, calculatorLayout, "TAG_CALCULATOR")

                            ft.commitAllowingStateLoss()
                        }
                    }
                    else {
                        // Inside a dialog, the calculator goes into the fragment's own keyboard
                        // frame, which is made visible first.
                        fragment.binding.frmKeyboard.visibility = View.VISIBLE

                        val fragmentManager = fragment.childFragmentManager
                        // container view that hosts the embedded calculator
                        val fragmentId = 2131296627

                        CalculatorFragment.showCalculator(fragmentManager, fragmentId, fragment, fragment.keyboardShown)
                    }
                }
                else {
                    // Focus loss undoes the branch above: the activity-level calculator is closed,
                    // or the embedded one is removed and its frame hidden.
                    textView.disableSoftInputOnFocus()

                    if (fragment.dialog == null) {
                        val parent = fragment.activity
                        if (parent != null) {
                            CalculatorFragment.closeCalculator(parent)
                        }
                    }
                    else {
                        val fragmentManager = fragment.childFragmentManager
                        CalculatorFragment.removeCalculator(fragmentManager)

                        fragment.binding.frmKeyboard.visibility = View.GONE
                    }
                }
            }
            1 -> {

                // The soft keyboard is hidden only when no field in the group still holds focus,
                // so moving focus between them keeps it open.
                val items = target as Array<EditText>

                for (i in items.indices) {
                    val item = items[i]
                    if (item.hasFocus()) {
                        return
                    }
                }

                val imm = ContextCompat.getSystemService(view!!.context, InputMethodManager::class.java)
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> {
                // Uses the same zero and empty handling as type 0, but without detaching a watcher
                // or touching any keyboard.
                val editText = target as EditText

                if (editText.isZero()) {
                    editText.setText("")
                }
                else if (editText.text.toString().isEmpty() && !hasFocus) {
                    editText.setText("0")
                }
            }
            3 -> {
                val f = target as (Boolean) -> Unit
                f.invoke(hasFocus)
            }
            4 -> {
                // Soft input follows focus, and then the row's optional focus callback is
                // notified.
                val item = target as InputFixedCostItem
                if (hasFocus) {
                    view!!.enableSoftInputOnFocus()
                }
                else {
                    view!!.disableSoftInputOnFocus()

                    val textView = view as? EditText
                    textView?.showSoftInputOnFocus = false
                }
                item.onEdittextFocusChangeListener?.invoke(hasFocus)
            }
        }
    }
}
