/*
 * Queries the selected category's data for one month range on the IO dispatcher, then collects the
 * result into a ReportEachCategoryCollector built with this view model and 0.
 */
package report.eachcategory

import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportEachCategoryViewModel.eachMonth(startMonth: Long, endMonth: Long) {
    /** Query monthly data */
    val currencyId = currency.id ?: 0L
    val list =
        withContext(Dispatchers.IO) {
            repository.dailyDataByCategory(
                currencyId,
                categoryId,
                startMonth,
                endMonth
            )
        }

    // UpdateLambda launches this call as monthlyJob after cancelling any earlier job.
    list.collect(
        ReportEachCategoryCollector(this, 0)
    )

}
