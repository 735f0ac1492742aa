/*
 * Row holder that binds item_category_view once at creation, so later binds reuse the same views.
 */
package app.graph

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.ItemCategoryViewBinding

/** GraphListAdapter's category row holder (item_category_view). */
class DayOfWeekAdapter(val adapter: GraphListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemCategoryViewBinding = ItemCategoryViewBinding.bind(view)
}
