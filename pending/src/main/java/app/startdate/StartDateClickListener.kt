package app.startdate

import android.view.View
import com.google.android.gms.internal.auth.l_2
import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment

class StartDateClickListener(
    private val view: View,
    private val fragment: StartDateOfMonthFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        // Mode 0 passes 2 and the day listener. Any other mode passes 4 and the option listener.
        when (mode) {
            0 -> {
                // The context comes from the view given at construction, not from the clicked
                // view.
                val context = view.context
                l_2.h0(
                    context,
                    2,
                    StartDayPickerListener(fragment, 0)
                )
            }
            else -> {
                val context = view.context
                l_2.h0(
                    context,
                    4,
                    StartDayPickerListener(fragment, 1)
                )
            }
        }
    }
}
