package planchange

import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment

/** Hilt's generated injector for PlanDetailsFragment; the fragment component (app.di.AppModule) implements it. */
interface PlanDetailsEntryPoint {
    fun injectPlanDetailsFragment(fragment: PlanDetailsFragment)
}
