package repository

import android.content.SharedPreferences

/**
 * The settings store over the app's SharedPreferences ("app_prefs"), as SingletonComponent builds
 * it: AccountRepository(prefs, 2). Callers read and write the other KEY_* flags and counters
 * through preferences / prefs / sharedPreferences directly.
 */
class AccountRepository(@JvmField val preferences: SharedPreferences, val mode: Int) {
    val prefs: SharedPreferences
        get() = preferences

    val sharedPreferences: SharedPreferences
        get() = preferences

    /** Premium only once a purchase has been stored (KEY_CHECK_PREMIUM_PURCHASED); never by default. */
    fun isPremium(): Boolean = preferences.getBoolean(KEY_CHECK_PREMIUM_PURCHASED, false)

    /** Exports are unlimited for premium only; the others count KEY_GET_EXPORT_TIMES against 5. */
    fun canUseUnlimitedExport(): Boolean = isPremium()

    /** The stored passcode hash (sha512 hex), or "" when no passcode is set. */
    fun getPasscode(): String = preferences.getString(KEY_PASS_CODE, "") ?: ""

    fun setPasscode(passcode: String) {
        preferences.edit().putString(KEY_PASS_CODE, passcode).apply()
    }

    fun savePasscode(passcodeHash: String) = setPasscode(passcodeHash)

    fun isPasscodeSet(): Boolean = getPasscode().isNotEmpty()

    /** The daily reminder time ("" when the reminder is off). */
    fun getReminderTime(): String = preferences.getString(KEY_REMINDER, "") ?: ""

    fun setReminderTime(time: String) {
        preferences.edit().putString(KEY_REMINDER, time).apply()
    }

    fun getReminder(): String = getReminderTime()

    fun setReminder(time: String) = setReminderTime(time)

    fun isEnterMemo(): Boolean = preferences.getBoolean(KEY_ENTER_MEMO, false)

    fun setEnterMemo(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENTER_MEMO, enabled).apply()
    }

    /** How many times the app has been opened, for the review prompt. */
    fun saveOpenCount(count: Int) {
        preferences.edit().putInt(KEY_NUMBER_TIME_OPEN_APP, count).apply()
    }

    companion object {
        const val KEY_CHECK_PREMIUM_PURCHASED = "KEY_CHECK_PREMIUM_PURCHASED"
        const val KEY_GET_EXPORT_TIMES = "KEY_GET_EXPORT_TIMES"
        const val KEY_PRICE_PREMIUM = "KEY_PRICE_PREMIUM"
        const val KEY_ORIGINAL_PRICE_PREMIUM = "KEY_ORIGINAL_PRICE_PREMIUM"
        const val KEY_CONTINUOUS_KEYBOARD = "KEY_CONTINUOUS_KEYBOARD"
        const val KEY_CALC_KEYBOARD = "KEY_CALC_KEYBOARD"
        const val KEY_INPUT_TYPE = "KEY_INPUT_TYPE"
        const val KEY_ORDER_OF_GRAPH = "KEY_ORDER_OF_GRAPH"
        const val KEY_ENTER_MEMO = "KEY_ENTER_MEMO"
        const val KEY_PASS_CODE = "KEY_PASS_CODE"
        const val KEY_REMINDER = "KEY_REMINDER"
        const val KEY_NUMBER_TIME_OPEN_APP = "KEY_NUMBER_TIME_OPEN_APP"
    }

    /** The holidays as the holiday API answered them (JSON text), read by parseTimestamps' callers. */
    fun getTimestamps(): String = preferences.getString("KEY_HOLIDAYS", "") ?: ""

    fun setTimestamps(json: String) {
        preferences.edit().putString("KEY_HOLIDAYS", json).apply()
    }

    // screens part 2
    /** The same stored holidays JSON, under the name the report screens call. */
    fun getAllAccounts(): String = getTimestamps()

    // screens part 1
    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** The stored holidays as day timestamps (the main view model's list for fixed-cost posting). */
    fun getPinnedAccountIds(): List<Long> = app.support.TypefaceHelper.parseTimestamps(getTimestamps())

    /** The review prompt's state (6 once the user has rated). */
    fun setReviewStatus(status: Int) {
        preferences.edit().putInt("KEY_REVIEW_STATUS", status).apply()
    }

    // screens part reports
    /** The stored holidays JSON, under the names the category and budget report view models call. */
    fun getSavedDates(): String = getTimestamps()

    fun getTimestampData(): String = getTimestamps()

    // screens part 1 (calendar)
    /** How the calendar's day list groups its entries; 0 until one is stored (KEY_COLLECTIONS_TYPE). */
    fun getCollectionsType(): Int = preferences.getInt("KEY_COLLECTIONS_TYPE", 0)

    fun setCollectionsType(type: Int) {
        preferences.edit().putInt("KEY_COLLECTIONS_TYPE", type).apply()
    }

    /** The stored holiday JSON, which the export screen parses into the holiday dates. */
    fun loadAll(): String = getTimestamps()

    /** The stored holiday dates (JSON), which the reports' fiscal-year ranges skip. */
    fun getYearSettings(): String = getTimestamps()

    /** Whether list rows show the entry's memo: the general settings' memo switch (KEY_ENTER_MEMO). */
    fun isShowMemo(): Boolean = isEnterMemo()

    /** The stored holidays JSON, under the name the fixed-cost input screen calls (its days off). */
    fun currencies(): String = getTimestamps()

    /** Stores the reminder time "hh:mm" (the first commit's reminder submit handler's name for setReminderTime). */
    fun saveReminderTime(time: String) = setReminderTime(time)

    /** The stored purchase state the plan screen shows after a purchase detail returns: premium or not. */
    fun purchaseState(): Boolean = isPremium()
}
