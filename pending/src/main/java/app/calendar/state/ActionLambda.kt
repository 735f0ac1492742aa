package app.calendar.state

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.accountbook.collector.SaveAccountAction
import app.accountbook.collector.SwipeItemData
import app.accountbook.collector.SwipeViewHolder
import app.bankaccount.FirebaseAnalyticsWrapper
import app.dailydata.DailyDataItem
import app.data.dao.AccountEntity
import app.datapicker.ui.WriteCsvCoroutine
import app.transactionsearch.SearchLoadCoroutine
import app.ui.base2.GeneralSettingActionCallback
import app.util.AppUtils
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment
import java.io.File
import kotlin.jvm.internal.Lambda
import app.dialog.showConfirmDialog
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils.Companion.sendThrottledMessage

// No-argument callbacks shared by several screens, selected by caseIndex.
class ActionLambda : Lambda<Any?>, Function0<Any?> {

    /**
     * first, second and caseIndex are fixed at construction, and what first and second hold
     * depends on caseIndex.
     */
    val first: Any?
    val second: Any?
    val caseIndex: Int

    /**
     * Always selects case 10; entry is not stored.
     */
    constructor(fragment: g0.A_2, entry: o0.j_2, state: o0.l_2) : super(0) {
        first = state
        second = fragment
        caseIndex = 10
    }

    constructor(first: Any?, caseIndex: Int, second: Any?) : super(0) {
        this.first = first
        this.second = second
        this.caseIndex = caseIndex
    }

    /**
     * Always selects case 7; the Boolean is not stored.
     */
    constructor(state: o0.l_2, entry: o0.j_2, ordinal: Boolean) : super(0) {
        first = state
        second = entry
        caseIndex = 7
    }

    /**
     * Always selects case 9, with first fixed to "kotlin.Unit".
     */
    constructor(descriptorBuilder: p6.P_2) : super(0) {
        first = "kotlin.Unit"
        second = descriptorBuilder
        caseIndex = 9
    }

    /**
     * Returns Unit except in cases 1, 8, 9 and 12, which return the built value.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = first as CalendarFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.calendarViewModel
                b6.x_2.n(
                    viewModel.viewModelScope,
                    null,
                    0,
                    FetchEventsCoroutine(viewModel, dailyData.idDailyData, true, null),
                    3,
                )
            }
            1 -> {
                // DataStore file: datastore/<name>.preferences_pb inside the app's files directory
                val context = first as Context
                val preferencesName = (second as a0.b_2).a
                // For a name "settings" the result is files/datastore/settings.preferences_pb.
                val fileName = preferencesName + ".preferences_pb"
                return File(
                    context.applicationContext.filesDir,
                    "datastore/" + fileName,
                )
            }
            2 -> {
                val fragment = first as SpendingTableFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.transactionSearchViewModel
                b6.x_2.n(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SearchLoadCoroutine(viewModel, dailyData.idDailyData, null),
                    3,
                )
            }
            3 -> {
                val fragment = first as TransactionSearchFragment
                val dailyData = second as DailyDataItem
                val viewModel = fragment.transactionSearchViewModel
                b6.x_2.n(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SearchLoadCoroutine(viewModel, dailyData.idDailyData, null),
                    3,
                )
            }
            4 -> {
                val swipeViewHolder =
                    first as SwipeViewHolder
                // The parent is told not to intercept touches before any close, so the gesture
                // stays with this row.
                swipeViewHolder.parentView?.requestDisallowInterceptTouchEvent(true)
                val openedView = swipeViewHolder.openedView
                val viewHolder =
                    second as SwipeItemData

                // Only the row that is currently open gets closed; otherwise nothing changes.
                if (openedView == viewHolder.itemView) {
                    val itemView = viewHolder.itemView
                    swipeViewHolder.close(itemView)
                    return Unit
                }
                return Unit
            }
            5 -> {
                val fragment = first as AccountListFragment
                val swipeViewHolder = fragment.swipeViewHolder
                val openedView = swipeViewHolder.openedView
                // Any open swipe row is closed before the save is launched.
                if (openedView != null) {
                    swipeViewHolder.close(openedView)
                }
                val viewModel = fragment.accountListViewModel
                val accountEntity = second as AccountEntity
                b6.x_2.n(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SaveAccountAction(viewModel, accountEntity, null),
                    3,
                )
            }
            6 -> {
                val context = first as Context
                val string =
                    context.getString(2131886261)

                val message =
                    context.getString(2131886262)

                val string2 = context.getString(2131886177)
                val generalFragment = second as GeneralSettingFragment
                context.showConfirmDialog(
                    string,
                    message,
                    string2,
                    true,
                    null,
                    GeneralSettingActionCallback(generalFragment, 5),
                    null,
                )
            }
            7 -> {
                val entry = second as o0.j_2
                val state = first as o0.l_2
                state.e(entry)
            }
            8 -> {
                val enumSerializer = first as p6.u_2
                val values = enumSerializer.a
                val length = values.size
                // The builder is sized to the number of constants and gets one entry per constant,
                // in array order, each added with false.
                return p6.t_2(second as String, length).apply {
                    for (element in values) {
                        k(element.name, false)
                    }
                }
            }
            9 -> {
                return m3.v0_2.e(
                    first as String,
                    n6.m_2.f,
                    emptyArray<n6.g_2>(),
                    G5.a(13, second as p6.P_2),
                )
            }
            10 -> {
                val state = first as o0.l_2
                @Suppress("UNCHECKED_CAST")
                val entries = state.f.q.value as Iterable<o0.j_2>
                for (entry in entries) {
                    // The message is built and logged only when the FragmentManager tag is
                    // loggable at VERBOSE (2).
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + second +
                                " viewmodel being cleared",
                        )
                    }
                    // Every entry in the current value is passed to state.b, not only the first.
                    state.b(entry)
                }
            }
            11 -> {
                val viewModel = first as ExportViewModel
                // The format is read once here, before the coroutine is launched.
                val exportFormat = viewModel.exportFormat
                val activity = second as g0.D_2
                val uiCallback = G5.a(21, activity)
                b6.x_2.n(
                    viewModel.viewModelScope,
                    b6.F_2.b,
                    0,
                    WriteCsvCoroutine(null, uiCallback, viewModel, exportFormat),
                    2,
                )
            }
            12 -> {
                // Maps every alternative JSON name to the index of its element
                val result = LinkedHashMap<String, Int>()
                val descriptor = first as n6.g_2
                r6.l_2.k(descriptor, second as q6.b_2)
                val count = descriptor.j()
                // Example: if property 0 carries names a and b and property 2 carries c, the
                // result is {a=0, b=0, c=2}.
                for (index in 0 until count) {
                    val annotations = descriptor.f(index) as Iterable<*>
                    val filtered = annotations.filterIsInstance(q6.s_2::class.java)
                    // Only an element with exactly one such annotation is used; zero or several
                    // matches are skipped.
                    val jsonNames = if (filtered.size == 1) filtered[0] else null
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                // A name already mapped throws, naming both properties, even when
                                // the same property lists that name twice.
                                if (result.containsKey(name)) {
                                    throw l6.h_2(
                                        StringBuilder().apply {
                                            append("The suggested name '")
                                            append(name)
                                            append("' for property ")
                                            append(descriptor.a(index))
                                            append(" is already one of the names for property ")
                                            append(descriptor.a(result.getValue(name)))
                                            append(" in ")
                                            append(descriptor)
                                        }.toString(),
                                    )
                                }
                                result.put(name, index)
                            }
                        }
                    }
                }
                // With no alternative names, emptyMap is returned instead of the empty
                // LinkedHashMap.
                return if (result.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    result
                }
            }
            else -> {
                val firebaseAnalyticsWrapper =
                    first as FirebaseAnalyticsWrapper
                // The flag is reset to false before the throttled message is sent.
                firebaseAnalyticsWrapper.setBoolean(
                    "cell_multiple_books_changed_to_premium",
                    false,
                )
                NavHostFragment.findNavController(second as g0.A_2).sendThrottledMessage(
                    2131296353,
                    null,
                    400L,
                )
            }
        }
        return Unit
    }
}
