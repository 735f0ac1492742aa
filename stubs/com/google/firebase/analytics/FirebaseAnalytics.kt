// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which is not
// served: it keeps the events it is given (name and parameters) in memory for the app's lifetime
// and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    class Event(val name: String, val params: Bundle?)

    private val logged = Collections.synchronizedList(ArrayList<Event>())

    /** The events logged so far, oldest first. */
    val events: List<Event> get() = synchronized(logged) { ArrayList(logged) }

    fun logEvent(name: String, params: Bundle?) {
        logged.add(Event(name, params?.let { Bundle(it) }))
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
