// Stand-in for Google sign-in's GoogleSignInClient (com.google.android.gms.auth.api.signin): the
// sign-in intent for the account the setting names, and sign-out and revoke, which forget the
// stored account. Both tasks are complete when returned.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.CompletedTask
import com.google.android.gms.tasks.Task

class GoogleSignInClient internal constructor(context: Context, val options: GoogleSignInOptions) {
    private val context: Context = context.applicationContext

    val signInIntent: Intent get() = GoogleSignIn.signInIntent(context)

    fun signOut(): Task<Void?> {
        GoogleSignIn.signOut(context)
        return CompletedTask.of(null)
    }

    /** Here, revoking the app's access is forgetting the account as a sign-out does. */
    fun revokeAccess(): Task<Void?> {
        GoogleSignIn.signOut(context)
        return CompletedTask.of(null)
    }
}
