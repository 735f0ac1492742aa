/*
 * A suspend function object that, when run in a coroutine scope, hands the year given at
 * construction to the view model's emitSelectedYear.
 */
package app.report.categoryyear

import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import kotlinx.coroutines.CoroutineScope

/** The coroutine of CategoryAllYearViewModel.loadYear: publishes the year (emitSelectedYear). */
class EmitSelectedYear(
    private val viewModel: CategoryAllYearViewModel,
    private val year: Int,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.emitSelectedYear(year)
    }
}
