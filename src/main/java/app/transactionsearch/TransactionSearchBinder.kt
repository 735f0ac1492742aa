/*
 * Builds the transaction search view binding from a root view. Each required child is looked up by
 * id, and a missing one throws NullPointerException with its resource name. The header child is
 * bound through ListHeaderBinding.
 */
package app.transactionsearch

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentTransactionSearchBinding
import app.memo.binding.ListHeaderBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import androidx.viewbinding.ViewBindings

class TransactionSearchBinder : (View) -> FragmentTransactionSearchBinding {
    override fun invoke(view: View): FragmentTransactionSearchBinding {
        @Suppress("UNCHECKED_CAST")
        fun <T : View> View.requireChild(@IdRes id: Int): T {
            return ViewBindings.findChildViewById<View>(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

        val defaultFlow = view.requireChild<View>(R.id.defaultFlow)
        // The header binding is built from the defaultFlow child, so that child must hold the
        // header layout's views.
        val bList = ListHeaderBinding.bind(defaultFlow)

        val editSearch = view.requireChild<EditText>(R.id.edit_search)
        val iClear = view.requireChild<ImageView>(R.id.i_clear)
        val iv_export = view.requireChild<ImageView>(R.id.iv_export)
        val errorLayout = view.requireChild<LinearLayout>(R.id.error_layout)
        val recyclerView = view.requireChild<RecyclerView>(R.id.recycler_view)
        val toolbar = view.requireChild<ToolbarCustom>(R.id.toolbar)
        val loadingIndicator = view.requireChild<View>(R.id.loading_indicator)

        // The root itself must be a LinearLayout; any other root type fails this cast.
        return FragmentTransactionSearchBinding(
            view as LinearLayout,
            bList,
            editSearch,
            iClear,
            iv_export,
            recyclerView,
            toolbar
        )
    }
}
