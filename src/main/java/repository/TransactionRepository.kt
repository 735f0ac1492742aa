package repository

import api.ApiService

/** The holiday fetch: the API's answer is kept as text in the settings store. */
class TransactionRepository(private val api: ApiService, private val preferenceStore: AccountRepository) {
    suspend fun fetchHolidays() {
        preferenceStore.setTimestamps(api.getHolidays().toString())
    }
}
