package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.collections.CollectionsIndexUtils
import app.ui.base2.HiltFragmentBase
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCalculatorBinding
import repository.AccountRepository

/**
 * The calculator keypad shown under the amount field: over the activity's content when the input
 * screen is a tab, or in the input dialog's own frmKeyboard container. Each key's tag says what it
 * sends to [listener]: a digit string, "+", "-", "*", "/", "=", "del", "clear", "kb" (switch to the
 * system keyboard) or "%N" (add N percent).
 */
class CalculatorFragment : HiltFragmentBase(7) {
    lateinit var prefs: AccountRepository
    var listener: CalculatorCallback? = null
    /** true while the keypad replaces the system keyboard. */
    var expanded = true
    var dismissed = false
    var selectedPositionX = 0
    val binding40 by viewBinding(FragmentCalculatorBinding::bind)
    val binding get() = binding40

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindKeys(binding40.keypad)
        listener?.onFocus(expanded)
        view.post { listener?.onScroll(view.height) }
    }

    private fun bindKeys(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val key = group.getChildAt(i)
            if (key is ViewGroup && key.tag == null) bindKeys(key)
            val tag = key.tag as? String ?: continue
            key.setOnClickListener { onKey(tag) }
        }
    }

    fun onKey(tag: String) {
        val callback = listener ?: return
        when {
            tag == "+" -> callback.onOperator(4)
            tag == "-" -> callback.onOperator(3)
            tag == "*" -> callback.onOperator(2)
            tag == "/" -> callback.onOperator(1)
            tag == "=" -> callback.onEquals()
            tag == "del" -> callback.onDelete()
            tag == "clear" -> callback.onClear()
            tag == "kb" -> {
                expanded = false
                callback.onFocus(false)
            }
            tag.startsWith("%") -> callback.onShortcut(tag.substring(1).toInt())
            else -> callback.onNumber(tag)
        }
    }

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun onDestroyView() {
        // The host's form goes back down once the keypad is gone.
        listener?.onScroll(0)
        super.onDestroyView()
    }

    override fun onThemeApplied() {
        binding40.root.setBackgroundColor(CollectionsIndexUtils.resolveColor(requireContext(), R.attr.mainBackgroundColor))
    }

    companion object {
        private const val TAG_CALCULATOR = "TAG_CALCULATOR"

        /** Shows the keypad in [containerId] of [fragmentManager], unless it is already there. */
        fun showCalculator(fragmentManager: FragmentManager, containerId: Int, listener: CalculatorCallback, expanded: Boolean) {
            if (fragmentManager.findFragmentByTag(TAG_CALCULATOR) != null) return
            val calculator = CalculatorFragment()
            calculator.listener = listener
            calculator.expanded = expanded
            fragmentManager.beginTransaction().replace(containerId, calculator, TAG_CALCULATOR).commitAllowingStateLoss()
        }

        /** Removes the keypad that was added over the activity's content. */
        fun closeCalculator(activity: FragmentActivity) = removeCalculator(activity.supportFragmentManager)

        fun removeCalculator(fragmentManager: FragmentManager) {
            val calculator = fragmentManager.findFragmentByTag(TAG_CALCULATOR) as? CalculatorFragment ?: return
            calculator.dismissed = true
            fragmentManager.beginTransaction().remove(calculator).commitAllowingStateLoss()
        }
    }
}
