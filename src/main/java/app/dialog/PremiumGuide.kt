package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenbevik.lorrafen.R

/**
 * The prompt shown when a premium-only action is asked for without premium (such as adding an
 * account book): it tells the user the action needs the premium plan and, on confirm, opens the
 * plan screen; cancel just closes it.
 */
object PremiumGuide {
    fun show(fragment: Fragment, context: Context): AlertDialog =
        context.showConfirmDialog(
            context.getString(R.string.sm_premium_title),
            context.getString(R.string.premium_guide_message),
            context.getString(R.string.premium_guide_open_plan),
            denyListener = {},
            confirmListener = { NavHostFragment.findNavController(fragment).navigate(R.id.planChangeFragment) },
        )
}
