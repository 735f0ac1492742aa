package reminder

import com.fenbevik.lorrafen.ui.setting.reminder.ChangeTimeZoneReceiver

/** Hilt's generated injector for ChangeTimeZoneReceiver; the singleton component (app.di.SingletonComponent) implements it. */
interface ChangeTimeZoneReceiverEntryPoint {
    fun injectChangeTimeZoneReceiver(receiver: ChangeTimeZoneReceiver)
}
