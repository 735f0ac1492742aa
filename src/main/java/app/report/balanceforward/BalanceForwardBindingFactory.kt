/*
 * Builds the balance-forward screen binding from its root view by finding the toolbar and the year
 * ViewPager. Either view being missing throws a NullPointerException that names the resource. The
 * root must be a ConstraintLayout, which is cast unchecked.
 */
package app.report.balanceforward

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.fenbevik.lorrafen.databinding.FragmentBalanceForwardBinding
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

object BalanceForwardBindingFactory : (View) -> FragmentBalanceForwardBinding {
    override fun invoke(p1: View): FragmentBalanceForwardBinding {
        val viewBindBound0 = CalendarUtil.findViewByIdRecursive(p1, 2131297095) as ToolbarCustom?
        if (viewBindBound0 == null) {
            val missingId = p1.resources.getResourceName(2131297095)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val viewBindBound1 = CalendarUtil.findViewByIdRecursive(p1, R.id.vpYearView) as ViewPager?
        if (viewBindBound1 == null) {
            val missingId1 = p1.resources.getResourceName(R.id.vpYearView)
            throw NullPointerException("Missing required view with ID: " + missingId1)
        }
        // Order matters: root, then toolbar, then pager, matching the binding constructor.
        return FragmentBalanceForwardBinding(p1 as ConstraintLayout, viewBindBound0, viewBindBound1)
    }
}
