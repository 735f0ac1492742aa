package reminder

import repository.AccountRepository

/** Hilt entry points through which the reminder receivers get the settings store (app.di.SingletonComponent). */
interface AlarmReceiverEntryPoint {
    fun providePreferencesStore(): AccountRepository
}

interface BootCompletedReceiverEntryPoint {
    fun providePreferencesStore(): AccountRepository
}

interface ChangeTimeZoneReceiverEntryPoint {
    fun providePreferencesStore(): AccountRepository
}
