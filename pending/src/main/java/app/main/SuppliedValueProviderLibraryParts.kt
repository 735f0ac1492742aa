// Copies androidx.activity's ComponentActivity internals (its lazily supplied view-model factory, fully-drawn reporter and OnBackPressedDispatcher); nothing in the app uses it.
package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.b0_2
import androidx.lifecycle.p_2
import app.systemui.H_2
import g0.D_2

/**
 * The index chosen at construction fixes which branch invoke runs on every call. Indexes 0 to 2
 * and 3 to 5 call the same three activity methods in the same order, and any index above 8 or
 * below 0 takes the else branch.
 */
class SuppliedValueProvider(
    val activity: c.k_2, val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> { activity.z() }
        1 -> { activity.p() }
        2 -> { activity.a() }
        3 -> { activity.z() }
        4 -> { activity.p() }
        5 -> { activity.a() }
        6 -> {
            val b = activity
            b0_2(b.application, b, if (b.intent != null) b.intent.extras else null)
        }
        7 -> {
            // invoke must return Any, so after reporting fully drawn this branch yields Unit.
            activity.reportFullyDrawn()
            Unit
        }
        8 -> {
            val componentActivity = activity
            // The wrapped provider uses index 7, so invoking it later calls reportFullyDrawn on
            // the same activity.
            c.s_2(componentActivity.x, SuppliedValueProvider(componentActivity as D_2, 7))
        }
        else -> {
            val fragmentActivity = activity as D_2
            val dispatcher = H_2(c.d_2(fragmentActivity, 1))
            // Below API 33 the dispatcher is returned without this extra registration. From API 33
            // the registration runs on the main thread, and is posted there when invoke is called
            // from another thread.
            if (Build.VERSION.SDK_INT >= 33) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler(Looper.getMainLooper()).post(F.n_2(fragmentActivity, 6, dispatcher))
                } else {
                    fragmentActivity.q.a(p_2(dispatcher, 1, fragmentActivity))
                }
            }
            dispatcher
        }
    }
}
