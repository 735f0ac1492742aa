package appcontext

import android.content.Context

/** Hilt's application-context module: holds the application context the components build from. */
class ContextModule(@JvmField val context: Context)
