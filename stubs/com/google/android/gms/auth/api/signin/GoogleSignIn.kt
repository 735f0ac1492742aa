// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignIn): play-services-
// base is not served. It signs in the account that the setting R.string.signin_account_name names:
// the sign-in intent opens SignInHubActivity, which answers at once with that account, and
// getSignedInAccountFromIntent stores it, so getLastSignedInAccount returns it until a sign-out or
// revoke.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.fenbevik.lorrafen.R
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.tasks.CompletedTask
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    private const val STORE = "com.google.android.gms.signin"
    private const val KEY_ACCOUNT = "defaultGoogleSignInAccount"
    internal const val EXTRA_ACCOUNT_NAME = "accountName"

    /** The application context of the last call, where a sign-in result is stored. */
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient {
        appContext = context.applicationContext
        return GoogleSignInClient(context, options)
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        appContext = context.applicationContext
        return store(context).getString(KEY_ACCOUNT, null)?.let { GoogleSignInAccount(it) }
    }

    /** The account a sign-in result carries, now signed in; a result without one failed. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val name = data?.getStringExtra(EXTRA_ACCOUNT_NAME)
            ?: return CompletedTask.failed(Exception("Sign-in was cancelled"))
        appContext?.let { store(it).edit().putString(KEY_ACCOUNT, name).apply() }
        return CompletedTask.of(GoogleSignInAccount(name))
    }

    internal fun accountName(context: Context): String = context.getString(R.string.signin_account_name)

    internal fun signOut(context: Context) {
        store(context).edit().remove(KEY_ACCOUNT).apply()
    }

    internal fun signInIntent(context: Context): Intent =
        Intent(context, SignInHubActivity::class.java).putExtra(EXTRA_ACCOUNT_NAME, accountName(context))

    private fun store(context: Context) = context.applicationContext.getSharedPreferences(STORE, Context.MODE_PRIVATE)
}
