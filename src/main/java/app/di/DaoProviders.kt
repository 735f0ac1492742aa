/*
 * Serves as the view-model-scoped component. It holds 28 numbered ViewModelProvider bindings,
 * gives Hilt a map from view-model class names to those bindings, and offers static helpers that
 * pull DAOs out of the shared database. Data comes from the singleton component passed in as
 * module: each helper asks module.databaseProvider for the AppDB, takes one DAO from it and wraps
 * it in an ObjectHolder with a fixed number. The bindings are built in the constructor, each given
 * this component and its index, so they exist before getHiltViewModelMap is called. The assisted
 * map is empty, so the keyed map is the only source of view models here.
 */
package app.di

import com.fenbevik.lorrafen.data.database.AppDB
import J3.ObjectHolder
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Implements Hilt's view-model component and its factory entry point, so Hilt's view-model factory
 * can ask this object for the provider map. Every DAO helper reads from module, the singleton
 * component.
 */
class DaoProviders(
    val module: SingletonComponent,
    scopedComponent: ScopedComponent
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The index given to each provider is the only thing that tells the 28 bindings apart. The map
     * in getHiltViewModelMap ties binding0 through binding27 to class names, so renumbering a
     * field without updating its map entry pairs a class name with a different index.
     */
    val binding0 = ViewModelProvider(module, this, 0)
    val binding1 = ViewModelProvider(module, this, 1)
    val binding2 = ViewModelProvider(module, this, 2)
    val binding3 = ViewModelProvider(module, this, 3)
    val binding4 = ViewModelProvider(module, this, 4)
    val binding5 = ViewModelProvider(module, this, 5)
    val binding6 = ViewModelProvider(module, this, 6)
    val binding7 = ViewModelProvider(module, this, 7)
    val binding8 = ViewModelProvider(module, this, 8)
    val binding9 = ViewModelProvider(module, this, 9)
    val binding10 = ViewModelProvider(module, this, 10)
    val binding11 = ViewModelProvider(module, this, 11)
    val binding12 = ViewModelProvider(module, this, 12)
    val binding13 = ViewModelProvider(module, this, 13)
    val binding14 = ViewModelProvider(module, this, 14)
    val binding15 = ViewModelProvider(module, this, 15)
    val binding16 = ViewModelProvider(module, this, 16)
    val binding17 = ViewModelProvider(module, this, 17)
    val binding18 = ViewModelProvider(module, this, 18)
    val binding19 = ViewModelProvider(module, this, 19)
    val binding20 = ViewModelProvider(module, this, 20)
    val binding21 = ViewModelProvider(module, this, 21)
    val binding22 = ViewModelProvider(module, this, 22)
    val binding23 = ViewModelProvider(module, this, 23)
    val binding24 = ViewModelProvider(module, this, 24)
    val binding25 = ViewModelProvider(module, this, 25)
    val binding26 = ViewModelProvider(module, this, 26)
    val binding27 = ViewModelProvider(module, this, 27)

    /**
     * Hilt's view-model map: the class names of AppComponent's key set, each with its binding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        mapOf(
            "com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel" to binding0,
            "com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel" to binding1,
            "com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel" to binding2,
            "com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthViewModel" to binding3,
            "com.fenbevik.lorrafen.ui.widget.CalculatorViewModel" to binding4,
            "com.fenbevik.lorrafen.ui.calendar.CalendarViewModel" to binding5,
            "com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel" to binding6,
            "com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel" to binding7,
            "com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel" to binding8,
            "com.fenbevik.lorrafen.ui.base.DBViewModel" to binding9,
            "com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel" to binding10,
            "com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel" to binding11,
            "com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel" to binding12,
            "com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel" to binding13,
            "com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel" to binding14,
            "com.fenbevik.lorrafen.ui.report.graphallyear.GraphEachYearViewModel" to binding15,
            "com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel" to binding16,
            "com.fenbevik.lorrafen.ui.graph.GraphViewModel" to binding17,
            "com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel" to binding18,
            "com.fenbevik.lorrafen.ui.input.InputViewModel" to binding19,
            "com.fenbevik.lorrafen.ui.main.MainViewModel" to binding20,
            "com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel" to binding21,
            "com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel" to binding22,
            "com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel" to binding23,
            "com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel" to binding24,
            "com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel" to binding25,
            "com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel" to binding26,
            "com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel" to binding27,
        ) as Map<String, Provider<ViewModel>>
    )

    /**
     * Empty, so no view model is offered through the assisted path and a lookup there finds
     * nothing; the keyed map above must list every view model.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Each helper below follows the same steps: it fetches the database from the singleton
     * component, casts it to AppDB and takes one DAO. It then rejects null through
     * checkNotNullFromProvides, which throws NullPointerException, before wrapping the DAO.
     */
    companion object {
        @JvmStatic
        fun provideTransactionDao(houtou: DaoProviders): ObjectHolder {
            // The cast throws ClassCastException if databaseProvider yields anything other than an
            // AppDB.
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getDao()
            Preconditions.checkNotNullFromProvides(dao)
            // The first argument differs per helper: 6 here, 7 for the memo DAO, 8 for
            // getBankAccountDao, 9 for the category DAO, 10 for the fixed-cost DAO and 11 for
            // getAccountDao. No two helpers share a number.
            return ObjectHolder(6, dao)
        }

        @JvmStatic
        fun provideMemoDao(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getMemoDao()
            Preconditions.checkNotNullFromProvides(dao)
            return ObjectHolder(7, dao)
        }

        @JvmStatic
        fun provideCategoryDao(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getCategoryDao()
            Preconditions.checkNotNullFromProvides(dao)
            return ObjectHolder(9, dao)
        }

        @JvmStatic
        fun provideAccountDao(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            // This helper takes getBankAccountDao, and the getAccountDao getter goes to
            // provideBookDao below.
            val dao = db.getBankAccountDao()
            Preconditions.checkNotNullFromProvides(dao)
            return ObjectHolder(8, dao)
        }

        @JvmStatic
        fun provideBookDao(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getAccountDao()
            Preconditions.checkNotNullFromProvides(dao)
            return ObjectHolder(11, dao)
        }

        @JvmStatic
        fun provideFixedCostDao(houtou: DaoProviders): ObjectHolder {
            val db = houtou.module.databaseProvider.get() as AppDB
            val dao = db.getFixedCostDao()
            Preconditions.checkNotNullFromProvides(dao)
            return ObjectHolder(10, dao)
        }
    }
}
