/*
 * Pads a view from window insets each time insets are applied, choosing for each side a fixed
 * padding, the inset, or their sum. The constructor lists the sides as left, right, top, bottom,
 * but setPadding below takes them as left, top, right, bottom.
 */
package app.ui2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PaddingInsetsListener(
    private val rWindowInsets: Int,
    private val isLeftPadding: Boolean,
    private val defaultPaddingLeftPx: Int?,
    private val isRightPadding: Boolean,
    private val defaultPaddingRightPx: Int?,
    private val isTopPadding: Boolean,
    private val defaultPaddingTopPx: Int?,
    private val isBottomPadding: Boolean,
    private val defaultPaddingBottomPx: Int?
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(rWindowInsets)
        // Per side: with the flag set the inset is added to the given padding; without a padding the inset alone is used
        view.setPadding(
            (if (isLeftPadding) {
                // With a left inset of 24, a set flag and a default of 16 give 40 and a clear flag
                // gives 16. A null default gives 24 whichever way the flag is set.
                if (defaultPaddingLeftPx != null) defaultPaddingLeftPx + systemInsets.left else null
            } else {
                defaultPaddingLeftPx
            }) ?: systemInsets.left,
            (if (isTopPadding) {
                if (defaultPaddingTopPx != null) defaultPaddingTopPx + systemInsets.top else null
            } else {
                defaultPaddingTopPx
            }) ?: systemInsets.top,
            (if (isRightPadding) {
                if (defaultPaddingRightPx != null) defaultPaddingRightPx + systemInsets.right else null
            } else {
                defaultPaddingRightPx
            }) ?: systemInsets.right,
            (if (isBottomPadding) {
                if (defaultPaddingBottomPx != null) defaultPaddingBottomPx + systemInsets.bottom else null
            } else {
                defaultPaddingBottomPx
            }) ?: systemInsets.bottom
        )
        // Returns the incoming insets rather than CONSUMED, unlike BottomMarginInsetsListener.
        return insets
    }
}
