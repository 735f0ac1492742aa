/*
 * Watches text for an InputFixedCostItem in one of two modes chosen by kind: kind 0 reparses and
 * reformats the amount as it changes, and any other kind only notifies the item after each edit.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import app.support.TypefaceHelper
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem

class FixedCostTextWatcher(
    val item: InputFixedCostItem,
    val kind: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> return
            else -> item.onAfterEditTextChangeListener?.invoke()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                // Empty text or a lone minus sign is left alone so the user can start typing a
                // negative amount.
                if (s.isNullOrEmpty() || s.toString() == "-") return
                val v = TypefaceHelper.parseGroupedLong(s.toString())
                // item.textWatcher is detached while the value is stored and formatted and
                // reattached afterwards, so text written by the formatting is not seen by it
                // again.
                item.getBindingOf().amountView.removeTextChangedListener(item.textWatcher)
                // Values beyond twelve digits either way are rejected: typing 1234567890123 keeps
                // the previous moneyValue and shows it again.
                val val2: Long = if (v !in -999999999999..999999999999) item.moneyValue
                else v
                item.moneyValue = val2
                item.setFormatNumberOf(val2)
                item.getBindingOf().amountView.addTextChangedListener(item.textWatcher)
            }
            else -> return
        }
    }

    private fun reserveAfter(s: Editable) {
        return
    }

    private fun reserveBefore(start: Int, before: Int, count: Int, s: CharSequence) {
        return
    }

    private fun reserveChanged(start: Int, before: Int, count: Int, s: CharSequence) {
        return
    }

    private fun reserveOnChanged(start: Int, before: Int, count: Int, s: CharSequence) {
        return
    }
}
