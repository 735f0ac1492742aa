/*
 * Emits true into the application's startupCheckFlow, suspending as that flow's emit does.
 */
package app.di

import com.fenbevik.lorrafen.LorrafenApplication

suspend fun startupCheck(application: LorrafenApplication) {
    application.startupCheckFlow.emit(true)
}
