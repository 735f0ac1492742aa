package app.reminder

import android.content.Context
import util.scheduleAlarm

/** The reminder screen's entry to the daily alarm (util.scheduleAlarm). */
object ReminderScheduler {
    /** Schedules the daily reminder at [hour]:[minute]; a detached fragment's null context schedules nothing. */
    @JvmStatic
    fun schedule(context: Context?, hour: Int, minute: Int) {
        if (context != null) scheduleAlarm(context, hour, minute)
    }
}
