/*
 * Activity-level dependency component, created by ScopedComponent's activity builder and holding
 * that builder's singleton and scoped components. It injects MainActivity and hands Hilt a
 * view-model factory whose key set names the accepted view-model classes. For each
 * fragment-component request it builds one AppModule and passes itself, so fragments reach the
 * same factory and analytics source. Nothing is cached in this class: each provide call builds new
 * objects, and only the SharedPreferences behind them comes from a cached singleton provider.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.bankaccount.FirebaseAnalyticsWrapper;
import app.main.MainActivityInjector;
import app.util2.CalendarUtil;
import collect.KeySet;
import repository.AccountRepository;
import review.ReviewClientHolder;

public final class AppComponent implements MainActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {

  public final AppComponent self = this;

  /**
   * Root component; its cached preferencesProvider supplies the SharedPreferences behind every
   * AccountRepository built in this class.
   */
  public final SingletonComponent singletonComponent;

  /**
   * Kept so the view-model factory can be given both the singleton and the scoped component.
   */
  public final ScopedComponent scopedComponent;

  public AppComponent(SingletonComponent singletonComponent, ScopedComponent scopedComponent) {
    this.singletonComponent = singletonComponent;
    this.scopedComponent = scopedComponent;
  }

  /**
   * Builds a fresh FirebaseAnalyticsWrapper on every call, so each fragment injected through
   * AppModule gets its own wrapper; the application context goes through
   * CalendarUtil.requireNonNullProvides before it is handed over.
   */
  public FirebaseAnalyticsWrapper provideFirebaseAnalytics() {
    SingletonComponent singletonComponent = this.singletonComponent;
    Context context = singletonComponent.applicationModule.context;
    CalendarUtil.requireNonNullProvides(context);
    // This AccountRepository is built with 0, while MainActivity's two stores are built with 2 and
    // 1, all over the same SharedPreferences object.
    return new FirebaseAnalyticsWrapper(context, new AccountRepository((SharedPreferences) singletonComponent.preferencesProvider.get(), 0));
  }

  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory provideViewModelFactory() {
    ScopedComponent scopedComponent = this.scopedComponent;
    SingletonComponent singletonComponent = this.singletonComponent;
    // The 28 class names appear in the same order as cases 0 to 27 of ViewModelProvider.get; keep
    // the two in step when adding or removing a view model.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(KeySet.of("com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel", "com.fenbevik.lorrafen.ui.setting.backuprestoredata.BackupRestoreViewModel", "com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardViewModel", "com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthViewModel", "com.fenbevik.lorrafen.ui.widget.CalculatorViewModel", "com.fenbevik.lorrafen.ui.calendar.CalendarViewModel", "com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthViewModel", "com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel", "com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel", "com.fenbevik.lorrafen.ui.base.DBViewModel", "com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel", "com.fenbevik.lorrafen.ui.setting.exportdata.ExportViewModel", "com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostViewModel", "com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel", "com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel", "com.fenbevik.lorrafen.ui.report.graphallyear.GraphEachYearViewModel", "com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel", "com.fenbevik.lorrafen.ui.graph.GraphViewModel", "com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostViewModel", "com.fenbevik.lorrafen.ui.input.InputViewModel", "com.fenbevik.lorrafen.ui.main.MainViewModel", "com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankViewModel", "com.fenbevik.lorrafen.ui.setting.passcode.PasscodeViewModel", "com.fenbevik.lorrafen.ui.setting.reminder.ReminderViewModel", "com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel", "com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryViewModel", "com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel", "com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel"), new ReviewClientHolder(singletonComponent, scopedComponent, 22, false));
  }

  @Override
  public void injectMainActivity(com.fenbevik.lorrafen.ui.main.MainActivity activity) {
    // Two separate AccountRepository objects share one SharedPreferences instance and differ only
    // in the int given to the constructor: 2 through providePreferencesStore, 1 on the next line.
    activity.settingPreferenceStore = singletonComponent.providePreferencesStore();
    activity.reviewAppSharePreferenceStore = new AccountRepository((SharedPreferences) singletonComponent.preferencesProvider.get(), 1);
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new factory, with a newly built key set, is made on each call.
    return provideViewModelFactory();
  }

  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment passed to fragment() is ignored, so every fragment gets the same kind of
    // component; each build() makes a new AppModule bound to this AppComponent.
    return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        return new AppModule(singletonComponent, AppComponent.this);
      }
    };
  }
}
