package reminder

import com.fenbevik.lorrafen.ui.setting.reminder.AlarmReceiver

/** Hilt's generated injector for AlarmReceiver; the singleton component (app.di.SingletonComponent) implements it. */
interface AlarmReceiverEntryPoint {
    fun injectAlarmReceiver(receiver: AlarmReceiver)
}
