package com.google.android.gms.internal.auth

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/**
 * The app's sign-in helper kept under the merged class's package (a sibling of the dialog toolkit
 * l_2, not Play services code).
 */
object ViewExtensions {
    /**
     * A launcher for the Google sign-in intent: its result is read with
     * GoogleSignIn.getSignedInAccountFromIntent and handed to [onAccount] (null when the sign-in
     * failed or was cancelled). It registers on the activity's result registry, so a screen may
     * create it after the activity has started.
     */
    fun registerSignInLauncher(
        activity: ComponentActivity,
        onAccount: (GoogleSignInAccount?) -> Unit
    ): ActivityResultLauncher<Intent> =
        activity.activityResultRegistry.register(
            "google_sign_in",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            onAccount(if (task.isSuccessful) task.result else null)
        }
}
