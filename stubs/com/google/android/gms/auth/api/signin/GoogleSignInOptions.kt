// Stand-in for Google sign-in's GoogleSignInOptions and its Builder
// (com.google.android.gms.auth.api.signin): what a sign-in asks for.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Scope

/**
 * Holds only scopes and the e-mail request, unlike Play services' options, whose Builder can also
 * start empty.
 */
class GoogleSignInOptions private constructor(val scopes: List<Scope>, val isEmailRequested: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private val scopes = LinkedHashSet(options.scopes)
        private var email = options.isEmailRequested

        fun requestEmail(): Builder = apply { email = true }

        fun requestScopes(scope: Scope, vararg scopes: Scope): Builder = apply {
            this.scopes.add(scope)
            this.scopes.addAll(scopes)
        }

        fun build() = GoogleSignInOptions(ArrayList(scopes), email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(listOf(Scope("profile")), false)
    }
}
