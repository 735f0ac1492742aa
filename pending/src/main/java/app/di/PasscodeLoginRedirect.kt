package app.di

import android.os.Bundle
import app.support.TypefaceHelper
import app.util.AppUtils
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R

suspend fun passcodeLoginRedirect(application: LorrafenApplication) {
    val mainActivity = application.mainActivity
    // With no main activity attached there is nowhere to navigate, so the redirect is skipped
    // without error.
    if (mainActivity != null) {
        val navController = TypefaceHelper.findNavController(mainActivity)
        // Open the passcode login unless its destination is already showing.
        if (navController.f()?.v != application.getString(R.string.passCode)) {
            val bundle = Bundle()
            bundle.putString("PASSCODE_STATE", "LOGIN_PASS_CODE")
            AppUtils.sendThrottledMessage(navController, R.id.passCodeFragment, bundle, 0L, 4)
        }
    }
}
