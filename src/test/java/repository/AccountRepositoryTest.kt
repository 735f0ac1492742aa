/*
 * Checks that AccountRepository over the app_prefs shared preferences answers premium and
 * unlimited export from the stored KEY_CHECK_PREMIUM_PURCHASED flag alone: both are false without
 * the flag and both are true once it is set.
 */
package repository

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private val store = AccountRepository(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE), 2)

    @Test
    fun premiumAnswersFromTheStoredPurchaseOnly() {
        assertEquals(listOf(false, false), listOf(store.isPremium(), store.canUseUnlimitedExport()))
        store.preferences.edit().putBoolean("KEY_CHECK_PREMIUM_PURCHASED", true).apply()
        assertEquals(listOf(true, true), listOf(store.isPremium(), store.canUseUnlimitedExport()))
    }
}
