/*
 * Posts a reminder notification when the alarm broadcast arrives, then arms the alarm again from
 * the stored reminder time. The preferences object is fetched lazily from the Hilt application
 * component through an entry point. A volatile flag and a lock guard that lookup, and it must
 * finish before onReceive reads the time. Tapping the notification opens the app's launcher
 * activity.
 */
package com.fenbevik.lorrafen.ui.setting.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.fenbevik.lorrafen.R
import app.di.SingletonComponent
import androidx.core.app.NotificationCompat
import repository.AccountRepository
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import reminder.AlarmReceiverEntryPoint
import util.scheduleAlarm

class AlarmReceiver : BroadcastReceiver() {
    @Inject
    lateinit var pref: AccountRepository

    /**
     * Volatile, so a thread that reads true here also sees the pref assignment made before the
     * flag was set.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    // Looks up the preferences from the application component on first use.
    private fun ensureInitialized(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                // Checked again inside the lock so that two racing calls do not both run the entry
                // point lookup.
                if (!initialized) {
                    val entryPoint = EntryPointAccessors.fromApplication(context, AlarmReceiverEntryPoint::class.java)
                    pref = (entryPoint as SingletonComponent).providePreferencesStore()
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context, intent)
        // The launch intent starts from a receiver, outside any activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed; SINGLE_TOP and RESET_TASK_IF_NEEDED bring an existing
        // task forward instead of stacking another copy.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.setPackage(null)
            ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(context, 0,
            launchIntent, PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        val builder = NotificationCompat.Builder(context, "CHANGE_ID")
        builder.setSmallIcon(R.drawable.ic_stat_lorrafen_notification)
        builder.setContentTitle(context.getString(R.string.alert_notification_title))
        builder.setContentText(context.getString(R.string.alert_notification_description))
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // Priority controls how prominently the notification shows before Android 8; from Android
        // 8 on, the channel's IMPORTANCE_HIGH decides this.
        builder.priority = NotificationCompat.PRIORITY_MAX

        // Creating a channel whose id already exists does not add a second channel, so this can
        // run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("CHANGE_ID")
            val channel = NotificationChannel("CHANGE_ID", context.getString(R.string.alert_notification_title), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new reminder replace the previous one if it is still shown.
        notificationManager.notify(0, builder.build())
        val reminderTime = pref.getReminderTime()
        // An empty string means no reminder time is stored, so nothing is scheduled again.
        if (reminderTime.isEmpty()) {
            return
        }
        // Expects the "HH:MM" form the fragment saves; "07:05" gives hour 7 and minute 5.
        reminderTime.split(":").apply {
            scheduleAlarm(context, this[0].toInt(), this[1].toInt())
        }
    }
}
