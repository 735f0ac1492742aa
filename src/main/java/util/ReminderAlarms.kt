package util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/** The receiver that posts the reminder and schedules the next one (reminder.AlarmReceiver). */
private const val ALARM_RECEIVER = "com.fenbevik.lorrafen.ui.setting.reminder.AlarmReceiver"

/** One pending intent (request code 0) for the daily reminder, so a new schedule replaces the old. */
private fun Context.reminderIntent(flags: Int): PendingIntent? =
    PendingIntent.getBroadcast(this, 0, Intent().setClassName(packageName, ALARM_RECEIVER),
        flags or PendingIntent.FLAG_IMMUTABLE)

/**
 * Schedules the reminder for the next hour:minute still ahead (today, else tomorrow). AlarmReceiver
 * schedules again after it fires, so the reminder repeats daily.
 */
fun scheduleAlarm(context: Context, hour: Int, minute: Int) {
    val now = Calendar.getInstance()
    val at = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
    }
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = context.reminderIntent(PendingIntent.FLAG_UPDATE_CURRENT)!!
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.timeInMillis, intent)
    } else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.timeInMillis, intent)
    }
}

/** Cancels the pending reminder, if one is scheduled. */
fun Context.cancelAlarms() {
    val intent = reminderIntent(PendingIntent.FLAG_NO_CREATE) ?: return
    (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(intent)
    intent.cancel()
}
