/*
 * Hosts the main screen and sets it up in onCreate. It refreshes the purchase status, seeds the
 * database on the first install, and checks the notification permission a saved reminder needs. It
 * then observes MainViewModel flows to recreate itself, close the loading dialog, hide the
 * keyboard, and hand the rating and premium prompts to MainActionCallback and ActionRunnable. A
 * back press first goes to a PopupFragment on top of the stack.
 */
package com.fenbevik.lorrafen.ui.main

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui2.hideKeyboard
import app.flow.observeFlow
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.ui.base.DBViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import app.main.MainBindingInflater
import extensions.openNotificationSettings
import app.main.BaseMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AccountRepository
import app.purchase.PurchaseManager
import app.purchase.PanelCallback
import util.hasNotificationPermission
import app.ui2.ViewBindingDelegate
import app.ui.base.loadData
import app.main.MainActionCallback
import app.core.ActionRunnable
import widget.PopupFragment
import java.util.Calendar

class MainActivity  : BaseMainActivity()  {

    /**
     * Both stores are read in onCreate and the permission callback, so they must be assigned
     * before those run.
     */
    lateinit var settingPreferenceStore: AccountRepository
    lateinit var reviewAppSharePreferenceStore: AccountRepository
    var dialog: Dialog? = null
    val binding by ViewBindingDelegate(
        this,
        MainBindingInflater,
    )
    private val dbViewModel: DBViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity is started. A denial clears the reminder time, so no reminder remains
     * set without the permission.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            settingPreferenceStore.setReminderTime("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // PurchaseManager is given no panel callback here.
        val appManager: PanelCallback? = null
        val purchaseManager = PurchaseManager(this, appManager, settingPreferenceStore)
        // Only a success handler is given, so a failed lookup leaves the purchase state unchanged.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = {  customerInfo ->
                purchaseManager.updateCustomerInfo(customerInfo)
            },
        )
        // The flag defaults to true, so this runs on the first start only. It seeds the database
        // on the IO dispatcher, clears the flag and stores the install time in the review store.
        if (settingPreferenceStore.prefs.getBoolean("KEY_IS_FIRST_INSTALL_APP", true)) {
            dbViewModel.viewModelScope.launch(Dispatchers.IO) {
                dbViewModel.loadData()
            }
            settingPreferenceStore.prefs.edit().putBoolean("KEY_IS_FIRST_INSTALL_APP", false).apply()
            reviewAppSharePreferenceStore.prefs.edit().putLong(
                "KEY_TIME_INSTALL_APP",
                Calendar.getInstance().timeInMillis
            ).apply()
        }
        // The check runs only when a reminder time is saved and the device is on API 33 or later,
        // where posting notifications needs a runtime permission.
        if (settingPreferenceStore.getReminderTime().isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A needed rationale without the permission means the user refused before, so the
                // reminder is cleared and the system settings are opened instead of asking again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) && !hasNotificationPermission()
                ) {
                    settingPreferenceStore.setReminderTime("")
                    openNotificationSettings()
                } else if (!hasNotificationPermission()) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // A requested update or any event on the application's event flow rebuilds the activity.
        observeFlow(mainViewModel.isShouldUpdate) { isShouldUpdate ->
            if (isShouldUpdate) recreate()
        }
        (application as? LorrafenApplication)?.appEventFlow?.let { appEventFlow ->
            observeFlow(appEventFlow) {
                recreate()
            }
        }
        // The dialog closes once none of the input, report and calendar screens is loading.
        observeFlow(mainViewModel.isAnyLoading) { isLoading ->
            if (!isLoading) dialog?.dismiss()
        }
        observeFlow(mainViewModel.openBookGuide) { isOpen ->
            if (isOpen) hideKeyboard()
        }
        // The first commit's rating prompt (MainStateCollector asks through isLoading) and premium prompt (after the holiday fetch).
        observeFlow(mainViewModel.isLoading, MainActionCallback(this, 0))
        observeFlow(mainViewModel.eventFlow, MainActionCallback(this, 2))
        observeFlow(mainViewModel.premiumPrompt) { if (it) ActionRunnable(5, this).run() }
    }

    override fun onBackPressed() {
        // A PopupFragment on top takes the back press itself (its listener is closed and the
        // keyboard hidden), so the activity does not go back; otherwise the default handling runs.
        val fragments = supportFragmentManager.fragments
        val lastFragment = fragments.lastOrNull()
        if (lastFragment is PopupFragment) {
            (fragments.lastOrNull() as? PopupFragment)?.listener?.onClose()
            hideKeyboard()
        } else {
            super.onBackPressed()
        }
    }

    /** The bottom tabs are MainFragment's: this re-applies their colours and highlight. */
    fun initBottomNavMenu() {
        // Without a primary navigation fragment, or without a MainFragment among its children,
        // nothing is re-themed.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<MainFragment>()?.forEach { it.applyTheme() }
    }
}
