/*
 * Turns a mixed list of plain strings, category entities and bank account entities into spinner
 * rows built from one layout, for both the closed spinner and its dropdown. createItemView
 * inflates the row, checks that the icon and name views exist, then fills them by the item's
 * runtime type; getView and getDropDownView both delegate to it.
 */
package app.fixedcost.input

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.bankaccount.BankAccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import com.fenbevik.lorrafen.R

/**
 * The layout id given to ArrayAdapter is 0 because both row overrides inflate their own layout;
 * items may be of any type.
 */
class FixedCostItemAdapter constructor(context: Context, listData: MutableList<Any>) : ArrayAdapter<Any>(
    context, 0, listData
) {
    /**
     * Throws NullPointerException naming the first absent child, or ClassCastException if the
     * layout root is not a LinearLayout.
     */
    fun createItemView(group: ViewGroup, position: Int): LinearLayout {
        val listAdapter = getItem(position)
        val view = LayoutInflater
            .from(getContext())
            .inflate(R.layout.layout_item_spinner_input_fixedcost_detail, group, false)

        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.ii_item_spinner_icon
        val ivIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.ii_item_spinner_icon)
        if (ivIcon != null) {
            missingId = R.id.tv_item_spinner_name
            val tvName: TextView? = ViewBindings.findChildViewById(view, R.id.tv_item_spinner_name)
            if (tvName != null) {
                val linearLayout = view as LinearLayout
                // Strings and bank accounts show text only, with the icon hidden; items of any
                // other type keep the layout's defaults.
                if (listAdapter is String) {
                    ivIcon.visibility = View.GONE
                    tvName.text = listAdapter
                } else if (listAdapter is CategoryEntity) {
                    ivIcon.setImageResource(
                        getIconResId(
                            getContext(),
                            listAdapter.icon
                        )
                    )
                    // The code prepends the hash, so a stored value FF8800 becomes #FF8800; a
                    // malformed value makes parseColor throw IllegalArgumentException.
                    ivIcon.setColorFilter(
                        Color.parseColor("#" + listAdapter.color),
                        PorterDuff.Mode.SRC_IN
                    )
                    tvName.text = listAdapter.name
                } else if (listAdapter is BankAccountEntity) {
                    ivIcon.visibility = View.GONE
                    tvName.text = listAdapter.name
                }
                return linearLayout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Neither override reuses convertView, so each call inflates a fresh row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(parent, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(parent, position)
    }
}
