/*
 * Logs a DataStore CorruptionException with the current process name and returns a new b0.b_2
 * built with true. The name comes from Process.myProcessName on API 33+,
 * Application.getProcessName on 28–32, otherwise H1.b_2.a(), and finally an empty string.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException

class CorruptionHandler : Function1<CorruptionException, b0.b_2> {
    override operator fun invoke(cor: CorruptionException): b0.b_2 {
        val name = if (Build.VERSION.SDK_INT >= 33) {
            Process.myProcessName()
        } else {
            (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null)
                ?: H1.b_2.a() ?: ""
        }
        Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " + name + '.', cor)
        return b0.b_2(true)
    }

    companion object {
        /**
         * Shared instance, usable by all callers because invoke keeps no state.
         */
        val INSTANCE = CorruptionHandler()
    }
}
