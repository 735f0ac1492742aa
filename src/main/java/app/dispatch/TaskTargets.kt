package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.FragmentFixedCostListBinding
import com.fenbevik.lorrafen.databinding.FragmentInputBinding
import com.fenbevik.lorrafen.databinding.FragmentMemoAndBankBinding
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment
import android.widget.EditText

// The names MultiTaskRunnable's deferred tasks read on the screens, pointed at the screens' own members.

/** The amount field the input screen focuses again once the calculator sheet is gone (task 1). */
val FragmentInputBinding.inputView: EditText
    get() = etMoney

/** The memo template list (task 3). */
val FragmentMemoAndBankBinding.recyclerView: RecyclerView
    get() = rvMemoBank

/** The memo template list's adapter (task 3). */
val MemoAndBankFragment.adapter
    get() = memoAdapter

/** The fixed-cost list (task 15). */
val FragmentFixedCostListBinding.recyclerView: RecyclerView
    get() = rvListFixedCost

/** The fixed-cost list's adapter (task 15). */
val FixedCostListFragment.adapter
    get() = fixedCostAdapter
