/*
 * Sends the user to the passcode login screen when the main activity exists and the current
 * destination's label differs from the passCode string. It passes PASSCODE_STATE set to
 * LOGIN_PASS_CODE.
 */
package app.di

import android.os.Bundle
import app.support.TypefaceHelper
import app.util.AppUtils
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import app.util.AppUtils.Companion.sendThrottledMessage

suspend fun passcodeLoginRedirect(application: LorrafenApplication) {
    val mainActivity = application.mainActivity
    // With no main activity attached, nothing happens.
    if (mainActivity != null) {
        val navController = TypefaceHelper.findNavController(mainActivity)
        // Open the passcode login unless its destination is already showing.
        if (navController.currentDestination?.label != application.getString(R.string.passCode)) {
            val bundle = Bundle()
            bundle.putString("PASSCODE_STATE", "LOGIN_PASS_CODE")
            navController.sendThrottledMessage(R.id.passCodeFragment, bundle)
        }
    }
}
