// Stand-in for Google sign-in's GoogleSignInAccount (com.google.android.gms.auth.api.signin): the
// signed-in account, named by its e-mail address.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInAccount(val email: String) {
    val account: Account get() = Account(email, "com.google")
}
