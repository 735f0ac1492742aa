/*
 * Checks scheduleAlarm and cancelAlarms against Robolectric's shadow AlarmManager. A time two
 * minutes in the past must be scheduled for the same hour and minute on the next day, at second
 * zero, and cancelling must leave no alarm scheduled.
 */
package util

import android.app.AlarmManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderAlarmsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun schedulesTheNextOccurrenceAndCancelsIt() {
        // Only the hour and minute of this moment are passed on, so the date it falls on does not
        // matter.
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -2) }
        scheduleAlarm(context, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE))
        val at = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtTime }
        // The time already passed today, so it is tomorrow's.
        assertEquals(listOf(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE), 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)))
        // The next day at that time is about 23 h 58 min away, so the bound is 23 hours rather
        // than 24.
        assertEquals(true, at.timeInMillis > System.currentTimeMillis() + 23 * 3600_000L)
        context.cancelAlarms()
        assertNull(alarms.nextScheduledAlarm)
    }
}
