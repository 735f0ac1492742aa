/*
 * Inflates the question row into this ConstraintLayout and, when an attribute set is given, fills
 * its icon, title, hint image and description from styled attributes. Its only runtime control
 * shows or hides a group of six phone-related views together.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevik.lorrafen.databinding.ViewItemQuestionBinding
import app.ui.QuestionItemBinder
import app.ui2.viewBinding
import com.fenbevik.lorrafen.R

class QuestionItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val bindingDelegate = viewBinding(QuestionItemBinder)
    private val binding: ViewItemQuestionBinding by bindingDelegate

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_item_question, this)
        // With no attribute set, the row keeps whatever content the layout defines.
        attrs?.let {
            val attrs = context.obtainStyledAttributes(attrs, R.styleable.questionItemView)
            try {
                // Indices follow the order of R.styleable.questionItemView. A missing attribute yields
                // a null drawable or text.
                binding.ivIcon.setImageDrawable(attrs.getDrawable(3))
                binding.tvTitle.text = attrs.getString(1)
                binding.ivHint.setImageDrawable(attrs.getDrawable(2))
                binding.tvDescription.text = attrs.getString(0)
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup throws.
                attrs.recycle()
            }
        }
    }


    fun setVisibleImageCancelService(isVisible: Boolean) {
        binding.run {
            val elements = arrayOf(
                this.ivPhone,
                this.ivPhoneStep,
                this.tvPhone1,
                this.tvPhone2,
                this.tvPhone3,
                this.tvPhone4
            )

            for (element in elements) {
                // GONE rather than INVISIBLE, so the hidden views take no space and the views
                // constrained to them lay out again.
                element.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

    }
}
