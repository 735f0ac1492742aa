/*
 * Wraps the generated binding's bind call as a function object, turning the given view into its
 * FragmentAppInformationBinding for the information screen.
 */
package app.ui.information

import android.view.View
import com.fenbevik.lorrafen.databinding.FragmentAppInformationBinding

class AppInformationBinder: (View) -> FragmentAppInformationBinding {
    override fun invoke(p0: View): FragmentAppInformationBinding {
        return FragmentAppInformationBinding.bind(p0)
    }

    companion object {
        val BINDER: (View) -> FragmentAppInformationBinding = AppInformationBinder()
    }
}
