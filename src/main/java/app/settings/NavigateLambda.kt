/*
 * Maps a clicked view to one of six fixed ids and passes that id to sendThrottledMessage on the
 * controller that CalendarUtil.findNavController returns for the view. Each instance keeps the
 * variant it was built with, and the companion holds one shared instance per variant for callers
 * to reuse.
 */
package app.settings

import android.view.View
import app.util.AppUtils
import app.util2.CalendarUtil
import kotlin.jvm.internal.Lambda
import app.util.AppUtils.Companion.sendThrottledMessage

// Navigates from the clicked view to the action chosen by variant.
class NavigateLambda : Lambda<Unit>, Function1<Any?, Unit> {
    val variant: Int

    /**
     * The companion instances pass arity 1 to Lambda, which matches the single argument of invoke.
     */
    constructor(arity: Int, variant: Int) : super(arity) {
        this.variant = variant
    }

    override fun invoke(value: Any?) {
        // The argument must be a View; any other type, or null, throws.
        val view = value as View
        // Variants 0 to 4 each pick their own id, and any other value, including the 5 used by the
        // last companion instance, falls to the else branch.
        when (variant) {
            0 -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296343)
            1 -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296345)
            2 -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296356)
            3 -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296348)
            4 -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296349)
            else -> CalendarUtil.findNavController(view).sendThrottledMessage(2131296342)
        }
    }

    companion object {
        @JvmField
        val TO_ACTION_2131296343 = NavigateLambda(1, 0)

        @JvmField
        val TO_ACTION_2131296345 = NavigateLambda(1, 1)

        @JvmField
        val TO_ACTION_2131296356 = NavigateLambda(1, 2)

        @JvmField
        val TO_ACTION_2131296348 = NavigateLambda(1, 3)

        @JvmField
        val TO_ACTION_2131296349 = NavigateLambda(1, 4)

        @JvmField
        val TO_ACTION_2131296342 = NavigateLambda(1, 5)
    }
}
