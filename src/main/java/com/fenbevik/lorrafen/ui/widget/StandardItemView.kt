/*
 * Inflates the standard info row and copies an icon, a value text and a title from its styled
 * attributes into the bound views; after construction it does nothing else.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.memo.binding.ItemInfoBinding
import app.ui.StandardItemBinder
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R

class StandardItemView(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    private val bindingDelegate = viewBinding(StandardItemBinder)
    private val binding: ItemInfoBinding by bindingDelegate

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_standard, this)

        // A null attribute set skips the lookup, so the views keep what the layout defines.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.standardItemView)
            try {
                // Indices follow R.styleable.standardItemView: 2 is the icon, 1 the value, 0 the
                // title.
                binding.iconView.setImageDrawable(typedArray.getDrawable(2))
                binding.text2.text = typedArray.getString(1)
                binding.text.text = typedArray.getString(0)
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                typedArray.recycle()
            }
        }


    }

}
