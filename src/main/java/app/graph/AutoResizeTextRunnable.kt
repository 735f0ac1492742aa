/*
 * Fits an amount into a TextView: it resets the size from a dimension resource, shrinks the view's
 * paint by a fixed step until the measured text plus a margin fits the width, sets the text, then
 * reports the final size through the callback once the fragment is started.
 */
package app.graph

import android.graphics.Rect
import android.util.TypedValue
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fenbevik.lorrafen.R

/**
 * @param text Text to show
 * @param currency This is suffix
 * @param textView Text view
 */
internal class AutoResizeTextRunnable(
    private val text: String,
    private val currency: String,
    private val textView: TextView,
    private val fragment: GraphMonthFragment,
    private val callback: (Float) -> Unit,
) : Runnable {


    override fun run() {
        val formatted = "$text$currency"

        textView
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textView.context
                    .resources
                    .getDimension(R.dimen.amount_text_size),
            )

        val margin = textView
            .context
            .resources
            .getDimension(R.dimen.epoc_p5)

        val step = textView
            .context
            .resources
            .getDimension(R.dimen.amount_text_step_size)

        val paint = textView.paint

        var bounds = Rect()

        // Shrinks the text until it fits into the view width
        do {
            with(paint) {
                // Measures only the first text.length characters of formatted, so the currency
                // suffix is left out of the width.
                getTextBounds(
                    formatted,
                    0,
                    text.length,
                    bounds
                )
            }
            // Example: width 300, margin 20: a 290-wide measure fails 300 > 310 and shrinks, while
            // 270 passes. A width at or below the margin, as before layout, stops at once.
            if (textView.width > bounds.width() + margin ||
                textView.width <= margin
            ) break
            paint.textSize -= step
        } while (true)

        textView.text = text

        fragment
            .lifecycleScope
            .launchWhenStarted {
                callback(paint.textSize)
            }

    }

}
