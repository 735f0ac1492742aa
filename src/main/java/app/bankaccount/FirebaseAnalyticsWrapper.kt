package app.bankaccount

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import repository.AccountRepository

/**
 * The app's analytics helper, injected into the screens as `firebaseAnalytics`. Each call logs an
 * event named by its key with the flag as a parameter, and keeps the flag in the settings store.
 * The five names are the spellings the screens call it by.
 */
class FirebaseAnalyticsWrapper(private val context: Context, private val store: AccountRepository) {

    fun logEvent(name: String, value: Boolean) {
        store.preferences.edit().putBoolean(name, value).apply()
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { putBoolean("value", value) })
    }

    fun setBoolean(name: String, value: Boolean) = logEvent(name, value)

    fun putBoolean(name: String, value: Boolean) = logEvent(name, value)

    fun setFlag(name: String, value: Boolean) = logEvent(name, value)

    fun setUserProperty(name: String, value: Boolean) = logEvent(name, value)
}
