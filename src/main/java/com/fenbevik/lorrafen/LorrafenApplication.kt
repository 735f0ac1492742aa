package com.fenbevik.lorrafen

import J3.ObjectHolder
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di.AppInjector
import app.di.SingletonComponent
import app.di.passcodeLoginRedirect
import appcontext.ContextModule
import com.fenbevik.lorrafen.ui.main.MainActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import config.FragmentConstants
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The application: it owns the singleton component that app/di builds, keeps the activity in
 * front, configures billing, and sends the user to the passcode login whenever the app comes to
 * the front with a passcode set.
 */
class LorrafenApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        SingletonComponent(ContextModule(this), FragmentConstants(), ObjectHolder(0, Json { ignoreUnknownKeys = true }))
    }

    /** The activity in front (set on create and resume), or null. */
    var currentActivity: Activity? = null

    val mainActivity: MainActivity?
        get() = currentActivity as? MainActivity

    /** Google sign-in runs from the activity in front. */
    val googleSignInManager: Activity?
        get() = currentActivity

    /** Gets true when the passcode login screen has shown. */
    val startupCheckFlow = MutableSharedFlow<Boolean>()

    /** Any event here makes MainActivity recreate itself. */
    val appEventFlow = MutableSharedFlow<Any>()

    private var startedActivities = 0

    private var changingConfigurations = false

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        (generatedComponent() as AppInjector).injectLorrafenApplication(this)
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.billing_api_key)).build())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                // Coming to the front (the first started activity) locks the app behind the
                // passcode when one is set.
                if (startedActivities == 1 && !changingConfigurations && (generatedComponent() as SingletonComponent).providePreferencesStore().isPasscodeSet()) {
                    MainScope().launch { passcodeLoginRedirect(this@LorrafenApplication) }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                changingConfigurations = activity.isChangingConfigurations
                startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
    }
}
