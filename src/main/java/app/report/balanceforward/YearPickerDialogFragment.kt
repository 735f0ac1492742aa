/*
 * Shows the years the caller passes in as a list inside a dialog and reports the tapped one
 * through onYearSelected. onCreateDialog inflates the binding and wraps it in an AlertDialog.
 * onCreateView then fills the adapter from the KEY_EXTRA_LIST_YEAR_HAS_DATA argument and wires the
 * click handler. yearListHelper is only a second name for the same callback.
 */
package app.report.balanceforward

import app.graph.GraphListAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.DialogListYearBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class YearPickerDialogFragment : DialogFragment() {
    @Inject
    var listYearAdapter: GraphListAdapter = GraphListAdapter(2)

    /**
     * Set in onCreateDialog, which DialogFragment calls before onCreateView, so the non-null
     * assertion in onCreateView depends on that order.
     */
    private var binding: DialogListYearBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument gives an empty list, which leaves the dialog with no rows.
        val yearsWithData =
            arguments?.getIntegerArrayList("KEY_EXTRA_LIST_YEAR_HAS_DATA") ?: arrayListOf()
        binding!!.list.apply {
            adapter = listYearAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        listYearAdapter.items.addAll(yearsWithData)
        listYearAdapter.notifyDataSetChanged()
        listYearAdapter.settings = this
        // A tapped year closes the dialog and goes to the caller (as ViewClickAction kind 7 does).
        listYearAdapter.onItemClick = { year ->
            dismiss()
            onYearSelected?.invoke(year as Int)
        }
        // The layout lives inside the dialog built in onCreateDialog, so the base implementation's
        // view is returned here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogListYearBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.AppDialog)
        builder.setView(binding!!.root)
        return builder.create()
    }

    /** Gets the year the user picked. */
    var onYearSelected: ((Int) -> Any?)? = null

    /** The year-picked callback under the name the report screens give it. */
    var yearListHelper: ((Int) -> Any?)?
        get() = onYearSelected
        set(value) { onYearSelected = value }
}
