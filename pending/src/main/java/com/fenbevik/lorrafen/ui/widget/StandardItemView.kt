package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.di.AttrIds
import app.memo.binding.ItemInfoBinding
import app.ui.StandardItemBinder
import app.viewbinding.viewBinding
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

        // Attributes apply only when inflated from XML. Recycling in finally releases the array
        // even if a setter throws.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.standardItemView)
            try {
                // Indices follow AttrIds.standardItemView: 2 is the icon, 1 the value, 0 the
                // title.
                binding.icon.setImageDrawable(typedArray.getDrawable(2))
                binding.valueText.text = typedArray.getString(1)
                binding.titleText.text = typedArray.getString(0)
            } finally {
                typedArray.recycle()
            }
        }


    }

}
