/*
 * Builds one view model per call to get, choosing the class from the index fixed at construction:
 * 0 to 27 map, in the order of AppComponent's key set, from AccountListViewModel to
 * TransactionSearchViewModel. Each case gathers its dependencies from the application context of
 * SingletonComponent, from DAOs fetched through DaoProviders, and from preference stores or cached
 * singletons on the component. Nothing is cached in this class, so each get returns a new view
 * model, and an index outside 0 to 27 throws AssertionError.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import api.ApiService;
import repository.TransactionRepository;
import app.util2.CalendarUtil;
import repository.AccountRepository;
import com.fenbevik.lorrafen.data.database.AppDB;
import com.fenbevik.lorrafen.ui.base.DBViewModel;
import com.fenbevik.lorrafen.ui.calendar.CalendarViewModel;
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel;
import com.fenbevik.lorrafen.ui.graph.GraphViewModel;
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel;
import com.fenbevik.lorrafen.ui.input.InputViewModel;
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel;
import com.fenbevik.lorrafen.ui.main.MainViewModel;
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel;
import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel;
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel;
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel;
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel;
import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthViewModel;
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel;
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphEachYearViewModel;
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel;
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel;
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel;
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel;
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel;
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel;
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel;
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel;
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel;
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel;
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel;
import com.fenbevik.lorrafen.ui.widget.CalculatorViewModel;

public final class ViewModelProvider implements javax.inject.Provider<Object> {

  /**
   * Source of the application context, the preferences store and the cached database provider.
   */
  public final SingletonComponent singletonComponent;

  /**
   * Passed to DaoProviders' static provide methods for every DAO; cases 20 and 22 also read a
   * component from it through getModule().
   */
  public final DaoProviders module;

  /**
   * Set by whoever creates this provider and fixed for its life; it selects the case in get.
   */
  public final int viewModelIndex;

  public ViewModelProvider(SingletonComponent singletonComponent, DaoProviders module, int viewModelIndex) {
    this.singletonComponent = singletonComponent;
    this.module = module;
    this.viewModelIndex = viewModelIndex;
  }

  @Override
  public Object get() {
    SingletonComponent singletonComponent = this.singletonComponent;
    DaoProviders module = this.module;
    int viewModelIndex = this.viewModelIndex;
    // Cases that use the context first pass it to CalendarUtil.requireNonNullProvides; cases 2, 4,
    // 12, 14, 15, 21 and 24 never read it.
    switch (viewModelIndex) {
      case 0:
      Context context = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context);
      // For example, index 0 yields an AccountListViewModel built from the book and account DAOs.
      return new AccountListViewModel(context, DaoProviders.provideBookDao(module), DaoProviders.provideAccountDao(module));
      case 1:
      Context context2 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context2);
      // The widest case: all six DAOs, the AppDB from the cached databaseProvider (so the same
      // database object on every call) and a preferences store.
      return new BackupRestoreViewModel(context2, DaoProviders.provideTransactionDao(module), DaoProviders.provideCategoryDao(module), DaoProviders.provideMemoDao(module), DaoProviders.provideFixedCostDao(module), DaoProviders.provideAccountDao(module), DaoProviders.provideBookDao(module), (AppDB) singletonComponent.databaseProvider.get(), singletonComponent.providePreferencesStore());
      case 2:
      return new BalanceForwardViewModel(DaoProviders.provideTransactionDao(module), DaoProviders.provideBookDao(module), singletonComponent.providePreferencesStore());
      case 3:
      Context context3 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context3);
      return new BudgetMonthViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), context3);
      case 4:
      // Needs no dependencies at all.
      return new CalculatorViewModel();
      case 5:
      Context context4 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context4);
      return new CalendarViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideBookDao(module), DaoProviders.provideTransactionDao(module), context4);
      case 6:
      Context context5 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context5);
      return new CategoryAllMonthViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), DaoProviders.provideBookDao(module), context5);
      case 7:
      Context context6 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context6);
      return new CategoryAllYearViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), context6);
      case 8:
      Context context7 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context7);
      return new CategoryEachYearViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), context7);
      case 9:
      Context context8 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context8);
      // Gets all six DAOs but, unlike BackupRestoreViewModel, neither the database object nor a
      // preferences store.
      return new DBViewModel(context8, DaoProviders.provideTransactionDao(module), DaoProviders.provideMemoDao(module), DaoProviders.provideBookDao(module), DaoProviders.provideCategoryDao(module), DaoProviders.provideAccountDao(module), DaoProviders.provideFixedCostDao(module));
      case 10:
      Context context9 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context9);
      return new DriveViewModel(context9);
      case 11:
      Context context10 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context10);
      return new ExportViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), DaoProviders.provideBookDao(module), context10);
      case 12:
      return new FixedCostViewModel(DaoProviders.provideFixedCostDao(module), DaoProviders.provideCategoryDao(module), DaoProviders.provideTransactionDao(module));
      case 13:
      Context context11 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context11);
      return new GeneralSettingViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideBookDao(module), context11);
      case 14:
      return new GraphAllYearViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module));
      case 15:
      return new GraphEachYearViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module));
      case 16:
      Context context12 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context12);
      return new GraphMonthViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideBookDao(module), DaoProviders.provideTransactionDao(module), context12);
      case 17:
      // An alias of the same component; it changes nothing about what is built.
      SingletonComponent singletonComponent2 = singletonComponent;
      Context context13 = singletonComponent2.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context13);
      return new GraphViewModel(singletonComponent2.providePreferencesStore(), DaoProviders.provideBookDao(module), context13);
      case 18:
      Context context14 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context14);
      return new InputFixedCostViewModel(context14, DaoProviders.provideCategoryDao(module), DaoProviders.provideAccountDao(module), DaoProviders.provideFixedCostDao(module), DaoProviders.provideTransactionDao(module), singletonComponent.providePreferencesStore());
      case 19:
      Context context15 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context15);
      return new InputViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideCategoryDao(module), DaoProviders.provideTransactionDao(module), context15);
      case 20:
      Context context16 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context16);
      // The client and the two repositories here come from module.getModule(), not
      // this.singletonComponent. They match only when the DaoProviders was built with this
      // component.
      SingletonComponent moduleComponent = module.getModule();
      // MainViewModel receives three preference-backed objects: a store from
      // this.singletonComponent, one inside the TransactionRepository, and the AccountRepository
      // built with 1, the same value MainActivity's reviewAppSharePreferenceStore is built with.
      return new MainViewModel(context16, DaoProviders.provideBookDao(module), singletonComponent.providePreferencesStore(), new TransactionRepository((ApiService) moduleComponent.clientProvider.get(), moduleComponent.providePreferencesStore()), DaoProviders.provideFixedCostDao(module), DaoProviders.provideTransactionDao(module), new AccountRepository((SharedPreferences) moduleComponent.preferencesProvider.get(), 1));
      case 21:
      return new MemoAndBankViewModel(DaoProviders.provideMemoDao(module));
      case 22:
      Context context17 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context17);
      PasscodeViewModel viewModel = new PasscodeViewModel(context17);
      // settingsRepository is assigned only after the constructor returns, so this code has not
      // set it while PasscodeViewModel's constructor runs; it comes from module.getModule(), not
      // this.singletonComponent.
      viewModel.settingsRepository = module.getModule().providePreferencesStore();
      return viewModel;
      case 23:
      Context context18 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context18);
      // The context is the only dependency.
      return new ReminderViewModel(context18);
      case 24:
      return new ReportAllTimeViewModel(DaoProviders.provideBookDao(module), DaoProviders.provideTransactionDao(module));
      case 25:
      Context context19 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context19);
      return new ReportEachCategoryViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), DaoProviders.provideCategoryDao(module), context19);
      case 26:
      Context context20 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context20);
      // Gets the context and the book DAO only.
      return new ThemeSettingViewModel(context20, DaoProviders.provideBookDao(module));
      case 27:
      Context context21 = singletonComponent.applicationModule.context;
      CalendarUtil.requireNonNullProvides(context21);
      return new TransactionSearchViewModel(singletonComponent.providePreferencesStore(), DaoProviders.provideTransactionDao(module), DaoProviders.provideBookDao(module), context21);
      default:
      // For example, an index of 28 throws AssertionError(28), so the message carries the index
      // that had no case.
      throw new AssertionError(viewModelIndex);
    }
  }
}
