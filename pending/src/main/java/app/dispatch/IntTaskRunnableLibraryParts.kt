// Copies library internals IntTaskRunnable held as extra kinds: ResourcesCompat's font-request
// failure callback (0) and Material SideSheetBehavior's settle step (else); no app code uses them.
package app.dispatch

/*
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

            0 -> {
                (target as TypefaceCallback).onTypefaceRequestFailed(position)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val sheetBehavior = target as SideSheetBehavior<View>
                val view = sheetBehavior.p.get()
                // p.get() can return null; then no call is made.
                if (view != null) {
                    sheetBehavior.t(view, position, false)
                }
            }
*/
