/*
 * Fragment-level component that Hilt uses to inject the fragments of an activity. AppComponent's
 * fragment builder creates it and passes itself, and this class keeps that AppComponent to reach
 * the analytics wrapper and the view-model factory. Each inject method takes one of two paths: it
 * either sets the fragment's firebaseAnalytics field to a new wrapper from AppComponent, or it
 * calls the fragment's own injectFragment or injectFragmentMembers method. Three provide methods
 * build two adapters and a swipe callback on demand, reading the application context and the
 * preferences store from SingletonComponent. Every value is created per call; the class stores
 * only the two components.
 */
package app.di;

import android.content.Context;

import app.ledger.ui.SwipeCallback;
import app.ledger.ui.TransactionAdapter;
import app.purchase.AppConstants;
import app.report.yearly.YearGraphAdapter;
import app.support.TypefaceHelper;
import app.util2.CalendarUtil;
import repository.AccountRepository;

import java.util.ArrayList;

public final class AppModule implements app.accountbook.AccountBookFragmentInjector, app.accountlist.AccountListFragmentInjector, app.category.AddCategoryFragmentInjector, app.balance.BalanceForwardFragmentInjector, app.graph.BudgetMonthFragmentInjector, app.calendar.state.CalendarFragmentInjector, app.categorymonth.CategoryAllMonthFragmentInjector, app.categoryyear.CategoryYearFragmentInjector, app.categoryyear.CategoryYearListFragmentInjector, app.currency.CurrencyFragmentInjector, app.exportdata.DataPeriodFragmentInjector, app.exportdata.ExportDataFragmentInjector, app.backup.ExportDataToOtherSoftFragmentInjector, app.fixedcost.FixedCostListFragmentInjector, app.graph.GraphAllYearFragmentInjector, app.fixedcostinput.InputFixedCostFragmentInjector, app.input.InputFragmentInjector, app.category.ListCategoryFragmentInjector, app.report.ListReportFragmentInjector, app.main.MainFragmentInjector, app.memobank.MemoAndBankFragmentInjector, app.alltime.ReportAllTimeFragmentInjector, app.balance.ReportCalendarFragmentInjector, app.categoryalltime.ReportCategoryAllTimeFragmentInjector, app.reporteachcategory.ReportEachCategoryFragmentInjector, app.reportreport.ReportReportFragmentInjector, app.report.SimpleReportFragmentInjector, app.spending.SpendingTableFragmentInjector, app.search.TransactionSearchFragmentInjector, app.graph.YearGraphFragmentInjector, calculator.CalculatorEntryPoint, app.ui.base2.GeneralSettingEntryPoint, passcode.PasscodeEntryPoint, planchange.PlanChangeEntryPoint, planchange.PlanDetailsEntryPoint, reminder.ReminderEntryPoint, startdate.StartDateEntryPoint, theme.ThemeEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {

  // Same SingletonComponent the parent AppComponent holds; used here for the application context
  // and the preferences store.
  public final SingletonComponent singletonComponent;

  // Parent activity component; every analytics wrapper and view-model factory handed out here
  // comes from it.
  public final AppComponent appComponent;

  public AppModule(SingletonComponent singletonComponent, AppComponent appComponent) {
    this.singletonComponent = singletonComponent;
    this.appComponent = appComponent;
  }

  // Builds a YearGraphAdapter with an empty item list, the default account from AppConstants and a
  // time-zone list filled from the timestamps kept in the preferences store.
  public YearGraphAdapter provideSettings() {
    AccountRepository accountRepository = singletonComponent.providePreferencesStore();
    YearGraphAdapter adapter = new YearGraphAdapter();
    adapter.items = new ArrayList<>();
    adapter.account = AppConstants.defaultAccount;
    adapter.timeZones = new ArrayList<>();
    // timeZones is created as a new list and then filled, so it never shares the collection that
    // parseTimestamps returns.
    adapter.timeZones.addAll(TypefaceHelper.parseTimestamps(accountRepository.getTimestamps()));
    return adapter;
  }

  // Builds a new TransactionAdapter on the application context, not on a fragment's or activity's
  // context.
  public TransactionAdapter provideScheduler() {
    Context context = singletonComponent.applicationModule.context;
    CalendarUtil.requireNonNullProvides(context);
    return new TransactionAdapter(context);
  }

  public SwipeCallback provideConfig() {
    // The context is only checked here; SwipeCallback itself receives no context.
    CalendarUtil.requireNonNullProvides(singletonComponent.applicationModule.context);
    SwipeCallback swipeCallback = new SwipeCallback();
    // Set on every new callback, so each caller starts with a swipe pending.
    swipeCallback.swipePending = true;
    return swipeCallback;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the parent, so fragments get a factory with the same key set as the activity; a
    // new factory is built per call.
    return appComponent.provideViewModelFactory();
  }

  // Hilt's injectors: the fragment bases inject in onAttach; these run the same injection.
  @Override
  public void injectAccountBookFragment(app.settings.SettingsFragment fragment) {
    // Parameter types do not always match method names: this method takes SettingsFragment, and
    // others below take CategoryYearPagerFragment, GraphMonthFragment, BalanceForwardYearFragment,
    // ReportFragment, GraphFragment and GraphEachYearFragment, so search by parameter type when
    // tracing how a fragment is injected.
    fragment.injectFragment();
  }

  @Override
  public void injectAccountListFragment(com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectAddCategoryFragment(com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectBalanceForwardFragment(com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardFragment fragment) {
    // Only the analytics field is injected for this fragment, and the wrapper is new, so two
    // fragments never share one.
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectBudgetMonthFragment(com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectCalendarFragment(com.fenbevik.lorrafen.ui.calendar.CalendarFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectCategoryAllMonthFragment(com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectCategoryYearFragment(com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment fragment) {
    fragment.injectFragment();
  }

  // Takes CategoryYearPagerFragment under the CategoryYearList name.
  @Override
  public void injectCategoryYearListFragment(app.report.categoryyear.CategoryYearPagerFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectCurrencyFragment(com.fenbevik.lorrafen.ui.setting.currency.CurrencyFragment fragment) {
    // Same single-field path as BalanceForwardFragment: a fresh wrapper and nothing else.
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectDataPeriodFragment(com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment fragment) {
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectExportDataFragment(com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectExportDataToOtherSoftFragment(com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectFixedCostListFragment(com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectGraphAllYearFragment(com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearFragment fragment) {
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectInputFixedCostFragment(com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment fragment) {
    // The fixed-cost input fragment gets only its analytics wrapper; its view model comes through
    // the factory instead.
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectInputFragment(com.fenbevik.lorrafen.ui.input.InputFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectListCategoryFragment(com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment fragment) {
    fragment.injectFragment();
  }

  // Takes GraphMonthFragment under the ListReport name.
  @Override
  public void injectListReportFragment(app.graph.GraphMonthFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectMainFragment(com.fenbevik.lorrafen.ui.main.MainFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectMemoAndBankFragment(com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectReportAllTimeFragment(com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeFragment fragment) {
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  // Takes BalanceForwardYearFragment under the ReportCalendar name.
  @Override
  public void injectReportCalendarFragment(app.report.balanceforward.BalanceForwardYearFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectReportCategoryAllTimeFragment(com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectReportEachCategoryFragment(com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment fragment) {
    fragment.injectFragment();
  }

  // Takes ReportFragment under the ReportReport name.
  @Override
  public void injectReportReportFragment(app.report.ReportFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectSimpleReportFragment(app.graph.GraphFragment fragment) {
    // GraphFragment, under the SimpleReport name, receives only an analytics wrapper.
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectSpendingTableFragment(com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectTransactionSearchFragment(com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment fragment) {
    fragment.injectFragment();
  }

  @Override
  public void injectYearGraphFragment(app.report.yearly.GraphEachYearFragment fragment) {
    // Takes GraphEachYearFragment under the YearGraph name.
    fragment.injectFragment();
  }

  @Override
  public void injectCalculatorFragment(app.ui.CalculatorFragment fragment) {
    // The calculator, general-setting, plan-change, plan-details and reminder fragments are
    // injected by calling injectFragmentMembers rather than injectFragment.
    fragment.injectFragmentMembers();
  }

  @Override
  public void injectGeneralSettingFragment(com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment fragment) {
    fragment.injectFragmentMembers();
  }

  @Override
  public void injectPasscodeFragment(com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment fragment) {
    // The passcode, start-date and theme fragments of this entry-point group take the analytics
    // path instead, each receiving a new wrapper.
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectPlanChangeFragment(com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment fragment) {
    fragment.injectFragmentMembers();
  }

  @Override
  public void injectPlanDetailsFragment(com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment fragment) {
    fragment.injectFragmentMembers();
  }

  @Override
  public void injectReminderFragment(com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment fragment) {
    fragment.injectFragmentMembers();
  }

  @Override
  public void injectStartDateOfMonthFragment(com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment fragment) {
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }

  @Override
  public void injectThemeSettingFragment(com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment fragment) {
    fragment.firebaseAnalytics = appComponent.provideFirebaseAnalytics();
  }
}
