package passcode

import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment

/** Hilt's generated injector for PasscodeFragment; the fragment component (app.di.AppModule) implements it. */
interface PasscodeEntryPoint {
    fun injectPasscodeFragment(fragment: PasscodeFragment)
}
