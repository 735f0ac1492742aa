package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomMarginInsetsListener(
    private val rWindowInsets: Int,
    private val isBottomMargin: Boolean,
    private val defaultMarginPx: Int?,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // rWindowInsets is the inset type mask handed to getInsets.
        val systemInsets = insets.getInsets(rWindowInsets)
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // When the flag is set the inset is added to the given margin; without a margin the inset alone is used
        layoutParams.bottomMargin = (if (isBottomMargin) {
            // With a margin of 16 and an inset of 48 this gives 64; with the flag off it stays 16,
            // and a null margin gives 48.
            if (defaultMarginPx != null) defaultMarginPx + systemInsets.bottom else null
        } else {
            defaultMarginPx
        }) ?: systemInsets.bottom
        view.layoutParams = layoutParams
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
