package reminder

import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment

/** Hilt's generated injector for ReminderFragment; the fragment component (app.di.AppModule) implements it. */
interface ReminderEntryPoint {
    fun injectReminderFragment(fragment: ReminderFragment)
}
