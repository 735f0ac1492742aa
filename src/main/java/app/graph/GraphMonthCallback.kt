/*
 * Handles values emitted for one month page of the graph, chosen by caseIndex. The branches open a
 * category's transactions, share a screenshot of the page, toggle chart selection, move back,
 * forward or to a picked month, fill the month header, feed chart and list data, and apply a text
 * size. Each branch casts p1 to the type it expects, so a caseIndex paired with the wrong value
 * throws ClassCastException. Page moves go through graphViewModel.updatePageIndex rather than the
 * pager.
 */
package app.graph

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.util.toCalendar
import app.util2.CalendarUtil.Companion.formatCalendar
import app.util2.CalendarUtil.Companion.monthsBetween
import com.fenbevik.lorrafen.R
import java.io.File
import java.io.FileOutputStream
import app.dialog.showMonthPickerDialog
import app.util.AppUtils.Companion.sendThrottledMessage

internal class GraphMonthCallback(
    private val fragment: GraphMonthFragment,
    private val caseIndex: Int,
) : (@ParameterName(name = "p1") Any?) -> Unit {

    override fun invoke(p1: @ParameterName(name = "p1") Any?) {
        when (caseIndex) {
            0 -> {
                val category = p1 as CategoryEntity
                // Passes the category and the start time of this page's month to the
                // openTransaction action, and the navigation goes through sendThrottledMessage.
                val bundle = Bundle().apply {
                    putSerializable("EXTRA_KEY_CATEGORY", category)
                    putLong("EXTRA_KEY_DATE", fragment.month.timeInMillis)
                }
                val navController = fragment.findNavController()
                navController.sendThrottledMessage(
                    navActionId = R.id.openTransaction,
                    bundle = bundle,
                )
            }

            1 -> {
                val position = p1 as Int
                // Acts only when the emitted position is this page's own, so any other page
                // ignores the request.
                if (fragment.pagerPosition == position) {
                    // Any exception from capture, file writing or sharing is caught and dropped,
                    // so a failure shares nothing and shows no error.
                    try {
                        val context = fragment.binding.root.context
                        val view = fragment.binding.root
                        val bitmap = GraphMonthFragment.captureViews(view)
                        // The file is named by the current time in milliseconds, under the app's
                        // external files directory, so each share writes a new file.
                        val imagePath = File(
                            /* parent = */ context.getExternalFilesDir(null),
                            /* child = */ "${System.currentTimeMillis()}.jpeg",
                        )
                        val fileOutputStream = FileOutputStream(imagePath)
                        bitmap.compress(
                            /* format = */ Bitmap.CompressFormat.JPEG,
                            /* quality = */ 100,
                            /* stream = */ fileOutputStream,
                        )
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "image/*"
                        // The file is shared through a FileProvider URI built with the authority
                        // from R.string.provider_authority. That authority must match a provider
                        // configured for this directory.
                        val stream = FileProvider.getUriForFile(
                            /* context = */ context,
                            /* authority = */ fragment.getString(R.string.provider_authority),
                            /* file = */ imagePath,
                        )
                        share.putExtra(Intent.EXTRA_STREAM, stream)
                        fragment.startActivity(Intent.createChooser(share, ""))
                    } catch (e: Exception) {
                    }
                }
            }

            2 -> {
                fragment.binding.circleChart.setDataSelected(true)
            }

            3 -> {
                fragment.binding.circleChart.setDataSelected(false)
            }

            4 -> {
                // Cases 4 and 5 step one page back or forward and stop at 0 and at 948.
                if (fragment.pagerPosition != 0) {
                    val position = fragment.pagerPosition - 1
                    fragment
                        .graphViewModel
                        .updatePageIndex(position)
                }
            }

            5 -> {
                if (fragment.pagerPosition != 948) {
                    val position = fragment.pagerPosition + 1
                    fragment
                        .graphViewModel
                        .updatePageIndex(position)
                }
            }

            6 -> {
                val timestamp = p1 as Long
                val past = fragment.month
                // Example: on page 10 with a month picked three months after fragment.month, if
                // monthsBetween returns 3 the new index is 13.
                val monthsToJump = monthsBetween(past, timestamp)
                val newPosition = fragment.pagerPosition + monthsToJump
                fragment
                    .graphViewModel.updatePageIndex(newPosition)
            }

            7 -> {
                val context = fragment.context
                // context is null when the fragment is not attached, and then no picker is shown.
                if (context != null) {
                    val startTimeMillis = fragment.month.timeInMillis
                    // The picker starts at this page's month and hands the picked timestamp to a
                    // new callback with caseIndex 6, which turns it into a page offset.
                    context.showMonthPickerDialog(
                        startTimeMillis,
                        GraphMonthCallback(
                            fragment = fragment,
                            caseIndex = 6,
                        ),
                    )
                }
            }

            8 -> {
                // A null pair leaves both header labels unchanged.
                val month = p1 as Pair<*, *>?
                month?.let {
                    val context = fragment.binding.root.context
                    val monthText = formatCalendar(
                        calendar = fragment.month,
                        pattern = context.getString(R.string.transaction_monthFormat),
                    )
                    val headerMonth = fragment.binding.layoutMonthSelector.monthLabel
                    headerMonth.text = monthText
                    // Casting through Number accepts either Int or Long timestamps. The header
                    // shows the page's own month in the long pattern, while the range label reads
                    // (fromText - toText) in the short pattern.
                    val first = (it.first as Number).toLong()
                    val second = (it.second as Number).toLong()
                    val from = first.toCalendar()
                    val to = second.toCalendar()
                    val fromText = formatCalendar(
                        calendar = from,
                        pattern = context.getString(R.string.transaction_monthFormat_short),
                    )
                    val toText = formatCalendar(
                        calendar = to,
                        pattern = context.getString(R.string.transaction_monthFormat_short),
                    )
                    val textSummary = "($fromText - $toText)"
                    fragment
                        .binding
                        .layoutMonthSelector
                        .rangeLabel
                        .text = textSummary
                }
            }

            9 -> {
                val expense = p1 as List<CategoryEntity>
                fragment.binding.circleChart.setDataExpense(expense)
            }

            10 -> {
                val income = p1 as List<CategoryEntity>
                fragment.binding.circleChart.setDataIncome(income)
            }

            11 -> {
                val summary = p1 as ReportAllTimeSetting
                fragment.renderSummary(summary = summary)
            }

            12 -> {
                val list = p1 as List<*>
                // This is an unchecked cast, so elements reach replaceItems as they are, with no
                // check on each item's type.
                fragment.reportCategoryAdapter.replaceItems(list as List<Any>)
            }

            13 -> {
                val newType = p1 as Int
                fragment
                    .binding
                    .circleChart
                    .setTypeOrderGraph(
                        newType,
                    )
            }

            else -> {
                // Any caseIndex not matched above lands here, and the Float is applied as a pixel
                // size.
                val fontSize = p1 as Float
                fragment.binding.tvAmountBalance.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fontSize,
                )
            }
        }
    }
}
