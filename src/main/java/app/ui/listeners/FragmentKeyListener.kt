/*
 * Handles the done or Enter key for one of two fragments picked by type. Type 0 calls changeDate
 * on an InputFragment, and any other type calls onClearInput on an InputFixedCostFragment. Each
 * then moves focus to a fixed view and consumes the key.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment

class FragmentKeyListener(val owner: ThemedFragment, val type: Int) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (type) {
            0 -> {
                val fragment = owner as InputFragment
                if ((keyCode == EditorInfo.IME_ACTION_DONE) || (event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    fragment.changeDate()
                    fragment.binding.noMoneyAdd.requestFocus()
                    return true
                }
                // Returning false for any other key leaves it to the view's default key handling.
                return false
            }
            else -> {
                val fragment = owner as InputFixedCostFragment
                if ((keyCode == EditorInfo.IME_ACTION_DONE) || (event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    fragment.onClearInput()
                    fragment.binding.ifcMoney.requestFocus()
                    return true
                }
                return false
            }
        }
    }
}
