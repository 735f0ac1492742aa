package com.fenbevik.lorrafen.ui.setting.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.measurement.NotificationChannelHelper
import com.fenbevik.lorrafen.R
import component.AppComponent
import app.core.NotificationBuilder
import repository.AccountRepository
import injection.ComponentProvider
import javax.inject.Inject
import reminder.AlarmReceiverEntryPoint
import util.scheduleAlarm

/**
 * Shows the reminder notification when the alarm fires, then schedules the next alarm from the
 * stored reminder time.
 */
class AlarmReceiver : BroadcastReceiver() {
    @Inject
    lateinit var pref: AccountRepository

    @Volatile
    private var initialized = false
    private val lock = Any()

    // Looks up the preferences from the application component on first use.
    private fun ensureInitialized(context: Context, intent: Intent) {
        // Double-checked lock: the volatile flag makes the fast check see other threads' writes,
        // and the second check stops two callers from both looking up the component.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val entryPoint = ComponentProvider.fromApplication(context) as AlarmReceiverEntryPoint
                    pref = (entryPoint as AppComponent).providePreferencesStore()
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context, intent: Intent) {
        ensureInitialized(context, intent)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
        // context, not an activity.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.setPackage(null)
            ?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // Android 12 and later require a mutability flag on every PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0,
            launchIntent, PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        val builder = NotificationBuilder(context, "CHANGE_ID")
        builder.notification.icon = R.drawable.ic_stat_lorrafen_notification
        builder.contentTitle =
            NotificationBuilder.formatText(context.getString(R.string.alert_notification_title))
        builder.contentText =
            NotificationBuilder.formatText(context.getString(R.string.alert_notification_description))
        val notification = builder.notification
        notification.defaults = Notification.DEFAULT_ALL
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_AUTO_CANCEL
        builder.contentIntent = pendingIntent
        builder.priority = Notification.PRIORITY_MAX

        // Channels exist only from Android O, where a notification posted without a registered
        // channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.channelId = "CHANGE_ID"
            NotificationChannelHelper.prepare()
            val channel: NotificationChannel = NotificationChannelHelper.createChannel()
            NotificationChannelHelper.configure(channel)
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id of 0 makes each reminder replace the previous one if it is still showing.
        notificationManager.notify(0, builder.build())
        // The stored time is "HH:MM", and empty means no reminder is set. For example, "21:05"
        // schedules the next alarm for hour 21, minute 5.
        val reminderTime = pref.getReminderTime()
        if (reminderTime.isEmpty()) {
            return
        }
        reminderTime.split(":").apply {
            scheduleAlarm(context, this[0].toInt(), this[1].toInt())
        }
    }
}
