package reminder

import com.fenbevik.lorrafen.ui.setting.reminder.BootCompletedReceiver

/** Hilt's generated injector for BootCompletedReceiver; the singleton component (app.di.SingletonComponent) implements it. */
interface BootCompletedReceiverEntryPoint {
    fun injectBootCompletedReceiver(receiver: BootCompletedReceiver)
}
