// Stand-in for the Google API client's UserRecoverableAuthIOException
// (com.google.api.client.googleapis.extensions.android.gms.auth): an authorization failure the user
// can mend through the intent it carries. The local credential never throws it; the Drive code
// catches it.
package com.google.api.client.googleapis.extensions.android.gms.auth

import android.content.Intent
import java.io.IOException

class UserRecoverableAuthIOException(val intent: Intent) : IOException("Authorization needed")
