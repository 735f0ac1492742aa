/*
 * Lazy initializer that looks up three private InputMethodManager fields by reflection and makes
 * them accessible before wrapping them. If any field is missing, it falls back to
 * UnavailableInputMethodFieldAccessor.
 */
package app.systemui

import android.view.inputmethod.InputMethodManager

object InputMethodFieldLookup : () -> InputMethodFieldAccessor {
    override fun invoke(): InputMethodFieldAccessor {
        return try {
            val servedView = InputMethodManager::class.java.getDeclaredField("mServedView").apply { isAccessible = true }
            val nextServedView = InputMethodManager::class.java.getDeclaredField("mNextServedView").apply { isAccessible = true }
            val handler = InputMethodManager::class.java.getDeclaredField("mH").apply { isAccessible = true }
            InputMethodFields(handler, servedView, nextServedView)
        } catch (e: NoSuchFieldException) {
            UnavailableInputMethodFieldAccessor
        }
    }
}
