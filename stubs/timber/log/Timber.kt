// Stand-in for Timber (com.jakewharton.timber, timber.log.Timber), which is not served: the
// logging call the app makes, written to android.util.Log under the tag "Timber".
package timber.log

import android.util.Log

object Timber {
    /** Logs [t] as an error. */
    @JvmStatic
    fun e(t: Throwable) {
        Log.e("Timber", t.message, t)
    }
}
