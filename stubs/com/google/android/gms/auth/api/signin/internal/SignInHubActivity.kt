// Stand-in for Google sign-in's account picker (com.google.android.gms.auth.api.signin.internal.
// SignInHubActivity): it shows nothing and answers at once with the account that the setting
// R.string.signin_account_name names. The app's manifest declares it.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtras(GoogleSignIn.signInIntent(this)))
        finish()
    }
}
