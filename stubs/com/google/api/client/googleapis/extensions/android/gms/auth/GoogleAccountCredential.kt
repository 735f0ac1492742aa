// Stand-in for the Google API client's GoogleAccountCredential
// (com.google.api.client.googleapis.extensions.android.gms.auth): the real one asks Play services
// (not served) for an OAuth token. This one gives every request of the selected account a local
// bearer token that the Drive replacement server (stubs/drive) accepts; without an account the
// request goes without one and the server refuses it.
package com.google.api.client.googleapis.extensions.android.gms.auth

import android.accounts.Account
import android.content.Context
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer

class GoogleAccountCredential private constructor(
    val context: Context,
    val scope: String,
) : HttpRequestInitializer {

    var selectedAccount: Account? = null

    val selectedAccountName: String? get() = selectedAccount?.name

    /** The local token of the selected account. */
    val token: String
        get() = "local-" + (selectedAccountName ?: throw IllegalArgumentException("No account selected"))

    override fun initialize(request: HttpRequest) {
        if (selectedAccount != null) {
            request.headers.authorization = "Bearer $token"
        }
    }

    companion object {
        @JvmStatic
        fun usingOAuth2(context: Context, scopes: Collection<String>): GoogleAccountCredential =
            GoogleAccountCredential(context, "oauth2: " + scopes.joinToString(" "))
    }
}
