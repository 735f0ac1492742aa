/*
 * Routes text-change callbacks to one of three fragments by type, with owner cast to the fragment
 * that type expects. Type 0 parses and reformats an InputFragment's amount field. Type 1 refreshes
 * AddCategoryFragment's save button after each edit. Other types run a transaction search on every
 * change and show the clear icon only while the query is non-empty.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.support.TypefaceHelper.Companion.parseGroupedLong
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment

class TextChangeWatcher(val owner: ThemedFragment, val type: Int) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0 -> {
                handleTextBefore(start, count, after, text)
            }
            1 -> {

            }
            else -> {

            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                handleTextChange(start, before, count, text)
            }
            1 -> {
                handleTextCommit(start, before, count, text)
            }
            else -> {
                handleTextAfter(start, before, count, text)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {
                handleEditable(editable)
            }
            1 -> {
                (owner as AddCategoryFragment)
                    .updateSaveButton()
            }
            else -> {
                handleEditableDone(editable)
            }
        }
    }

    private fun handleTextBefore(start: Int, after: Int, count: Int, text: CharSequence?) { }

    private fun handleTextAfter(start: Int, before: Int, count: Int, text: CharSequence?) {
        val fragment = owner as TransactionSearchFragment

        // Null text is treated as an empty query, so the search still runs and the clear icon is
        // hidden.
        val text2 = text?.toString() ?: ""

        fragment.getTransactionSearchViewModel().searchTransactions(text2)

        val fab = fragment.getBinding22().ivClear
        if (text2.isEmpty()) {
            fab.visibility = View.GONE
        }
        else {
            fab.visibility = View.VISIBLE
        }

    }

    private fun handleTextCommit(start: Int, before: Int, count: Int, text: CharSequence?) { }

    private fun handleTextChange(start: Int, before: Int, count: Int, text: CharSequence?) {
        // Empty text or a lone minus sign falls to the else branch, which writes 0. That write
        // triggers this watcher again, and 0 then goes through the parsing branch.
        if (!text.isNullOrEmpty() && text.toString() != "-") {
            val fragment = owner as InputFragment

            val textView = fragment.binding.etMoney

            val moneyAmount = parseGroupedLong(text.toString())

            // The watcher is removed before showAmount and added back after it, so edits made
            // during that call do not come back into this method.
            textView.removeTextChangedListener(fragment.textWatcher)

            val final: Long
            // The accepted range is -999999999999 through 999999999999. For example, 1000000000000
            // keeps the previous dateMillis, while 999999999999 is stored and shown.
            if (moneyAmount < -999999999999L || moneyAmount >= 1000000000000L) {
                // set value back to old value
                final = fragment.dateMillis
            } else {
                final = moneyAmount
            }
            fragment.dateMillis = final

            fragment.showAmount(final)

            textView.addTextChangedListener(fragment.textWatcher)
        }
        else {
            val textView = (owner as InputFragment).binding.etMoney

            textView.setText("0")
        }
    }

    private fun handleEditable(editable: Editable?) { }

    private fun handleEditableDone(editable: Editable?) { }
}
