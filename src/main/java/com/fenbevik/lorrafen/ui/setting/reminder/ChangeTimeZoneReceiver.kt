/*
 * When the device's time zone changes, clears the existing reminder alarms and schedules them
 * again from the stored "HH:MM" time. The preferences come lazily from the Hilt application
 * component, guarded by a volatile flag and a lock.
 */
package com.fenbevik.lorrafen.ui.setting.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.SingletonComponent
import repository.AccountRepository
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import reminder.ChangeTimeZoneReceiverEntryPoint
import util.cancelAlarms
import util.scheduleAlarm

/**
 * Broadcast receiver that listens to the event when the user changes the device's timezone.
 */
class ChangeTimeZoneReceiver : BroadcastReceiver() {
    @Inject
    lateinit var pref: AccountRepository

    /**
     * Volatile, so a thread that reads true also sees pref, which was assigned before the flag.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    // Looks up the preferences from the application component on first use.
    private fun ensureInitialized(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                // Checked again inside the lock so that concurrent calls run the lookup only once.
                if (!initialized) {
                    val entryPoint = EntryPointAccessors.fromApplication(context, ChangeTimeZoneReceiverEntryPoint::class.java)
                    pref = (entryPoint as SingletonComponent).providePreferencesStore()
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context, intent)
        val reminderTime = pref.getReminderTime()

        // Returns before cancelling, so when no time is stored, any existing alarms are left as
        // they are.
        if (reminderTime.isEmpty()) {
            return
        }
        // Old alarms are cancelled first, so scheduling does not leave one set under the previous
        // zone.
        context.cancelAlarms()
        reminderTime.split(":").apply {
            scheduleAlarm(context, this[0].toInt(), this[1].toInt())
        }
    }
}
