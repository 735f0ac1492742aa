/*
 * Re-arms the reminder alarm when the boot broadcast arrives, using the time kept in the
 * preferences. The preferences are fetched lazily from the Hilt application component, with the
 * same flag and lock pattern as AlarmReceiver. If no time is stored, no alarm is set.
 */
package com.fenbevik.lorrafen.ui.setting.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.SingletonComponent
import repository.AccountRepository
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import reminder.BootCompletedReceiverEntryPoint
import util.scheduleAlarm

/**
 * Broadcast receiver that listens for the system's boot completed event.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var pref: AccountRepository

    /**
     * Volatile, so the pref assignment made before the flag is set is visible to any thread that
     * reads true.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    // Looks up the preferences from the application component on first use.
    private fun ensureInitialized(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                // Checked a second time under the lock, so a racing call does not repeat the
                // lookup.
                if (!initialized) {
                    val entryPoint = EntryPointAccessors.fromApplication(context, BootCompletedReceiverEntryPoint::class.java)
                    pref = (entryPoint as SingletonComponent).providePreferencesStore()
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context, intent)
        val reminderTime = pref.getReminderTime()

        if (reminderTime.isEmpty()) {
            return
        }

        // A stored "21:00" becomes scheduleAlarm(context, 21, 0).
        reminderTime.split(":").apply {
            scheduleAlarm(context, this[0].toInt(), this[1].toInt())
        }
    }
}
