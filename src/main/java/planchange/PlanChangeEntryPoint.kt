package planchange

import com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment

/** Hilt's generated injector for PlanChangeFragment; the fragment component (app.di.AppModule) implements it. */
interface PlanChangeEntryPoint {
    fun injectPlanChangeFragment(fragment: PlanChangeFragment)
}
