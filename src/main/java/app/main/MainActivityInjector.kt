package app.main

import com.fenbevik.lorrafen.ui.main.MainActivity

/** Hilt's generated injector for MainActivity; the activity component (app.di.AppComponent) implements it. */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
