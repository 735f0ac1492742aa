// Copies Hilt's view-model factory internals (HiltViewModelFactory and its component lookup); nothing uses it.
package lorrafen.viewmodel.factory

import B6.m_2

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import app.component.ViewModelComponentBuilder
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.ViewModelComponentImpl

import java.io.Closeable

import m3.v0_2

// kind: 0 = retained component view model from a context, 1 = list of initializers, other = Hilt view model map
class MultiViewModelFactory : ViewModelProvider.Factory {
    /**
     * Selects which of the three creation paths create takes. It is read only in the `when` of the
     * extras overload.
     */
    val kind: Int
    /**
     * Holds the input for the chosen kind: a Context for 0, an initializer array for 1, and a
     * ViewModelComponentBuilder for any other value. A mismatched pair fails only when create
     * runs, with a ClassCastException.
     */
    val source: Any

    constructor(kind: Int, source: Any) {
        this.kind = kind
        this.source = source
    }

    /**
     * Accepts any number of initializers, including none. With none, every create call fails in
     * requireNotNull.
     */
    constructor(vararg initializers: k0.d_2<*>) {
        kind = 1
        source = initializers
    }

    /**
     * Always throws, so callers must use the overload that takes CreationExtras. Every kind below
     * reads the extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            0 -> {
                // The extras are stored on holder and handed on with it, so the created model
                // receives the CreationExtras of this call.
                val holder = J3.c_2(1, false)
                holder.t = extras
                val context = source as Context
                // The lookup is given the application context rather than the passed one. The cast
                // throws ClassCastException if the lookup returns another type.
                val singletonComponent = (K1.g_2.o(
                    RetainedComponentEntryPoint::class.java,
                    v0_2.l(context.applicationContext)
                ) as SingletonComponentImpl).singletonComponentImpl
                // A new ActivityRetainedComponentImpl is built on each create call, so two models
                // made by this factory never share one.
                val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
                return RetainedComponentViewModel(retainedComponent, holder) as T
            }
            1 -> {
                val modelKClass = modelClass.kotlin
                // The search runs over a copy of the array. Matching compares KClass values by
                // equality, so only the exact class matches and a subtype does not. With duplicate
                // entries, the first in the array wins.
                val initializers = (source as Array<out k0.d_2<*>>).copyOf()
                val initializer = initializers.firstOrNull { it.a == modelKClass }
                // A missing initializer and an initializer that returns null both end in
                // requireNotNull, which throws IllegalArgumentException. A result that is not a
                // ViewModel throws ClassCastException here.
                val viewModel = initializer?.b?.invoke(extras) as ViewModel?
                requireNotNull(viewModel) { "No initializer set for given class " + Y3.a.v(modelKClass) }
                return viewModel as T
            }
            else -> {
                val lifecycle = z5.f_2()
                val builder = source as ViewModelComponentBuilder
                // The result is not kept, but createSavedStateHandle throws
                // IllegalArgumentException when the extras lack the owner keys it needs. In that
                // case this path stops before any component is built.
                extras.createSavedStateHandle()
                // A fresh component is made on each create call from the builder's singleton and
                // retained components. Both casts throw if the builder holds other types.
                val component = ViewModelComponentImpl(
                    builder.singletonComponentImpl as SingletonComponentImpl,
                    builder.activityRetainedComponentImpl as ActivityRetainedComponentImpl
                )
                val factories = K1.g_2.o(z5.d_2::class.java, component) as ViewModelComponentImpl
                m_2.g(28, "expectedSize")
                // The 28 here matches the number of entries put into the map below.
                val mapBuilder = F.d_2(28, 4)
                // Keys are fully qualified class names, compared with modelClass.name at the
                // lookup below. A class missing from this list yields a null provider.
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel", factories.accountListViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel", factories.backupRestoreViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel", factories.balanceForwardViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthViewModel", factories.budgetMonthViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.widget.CalculatorViewModel", factories.calculatorViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.calendar.CalendarViewModel", factories.calendarViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel", factories.categoryAllMonthViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel", factories.categoryAllYearViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel", factories.categoryEachYearViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.base.DBViewModel", factories.dbViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel", factories.driveViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel", factories.exportViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel", factories.fixedCostViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel", factories.generalSettingViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel", factories.graphAllYearViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.graphallyear.GraphEachYearViewModel", factories.graphEachYearViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel", factories.graphMonthViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.graph.GraphViewModel", factories.graphViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel", factories.inputFixedCostViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.input.InputViewModel", factories.inputViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.main.MainViewModel", factories.mainViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel", factories.memoAndBankViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel", factories.passcodeViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel", factories.reminderViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel", factories.reportAllTimeViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel", factories.reportEachCategoryViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel", factories.themeSettingViewModelProvider)
                mapBuilder.u("com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel", factories.transactionSearchViewModelProvider)
                // For com.fenbevik.lorrafen.ui.main.MainViewModel this returns
                // mainViewModelProvider. For any name not listed above it returns null.
                val provider = mapBuilder.f().get(modelClass.name) as E5.a?
                val creationCallback = extras[z5.e_2.d] as ((Any?) -> Any?)?
                K1.g_2.o(z5.d_2::class.java, component)
                // This is looked up by the same class name as provider, so a class can have a
                // provider, an assisted factory, both, or neither. The branches below accept only
                // one of them, paired with the matching presence or absence of a callback.
                val assistedFactory = U2.m_2.y.get(modelClass.name)
                val created: Any?
                if (assistedFactory == null) {
                    // Plain path: with no assisted factory, a callback in the extras is an error.
                    // The class must also be in the map built above.
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name
                                    + " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name
                                    + " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    created = provider.get()
                } else {
                    // Assisted path: the class must not also be in the plain map, and the extras
                    // must carry the callback that builds the model.
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name
                                    + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name
                                    + " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory, and its return value becomes the
                    // model.
                    created = creationCallback.invoke(assistedFactory)
                }
                // A result that is not a ViewModel throws ClassCastException here, after the
                // instance has been made.
                val viewModel = created as ViewModel
                // the component's lifecycle is cleared together with the view model
                val closeable = Closeable { lifecycle.a() }
                viewModel.addCloseable(closeable)
                return viewModel as T
            }
        }
    }
}
