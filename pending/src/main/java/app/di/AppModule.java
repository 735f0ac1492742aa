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

/**
 * Fragment-level injector for many screens; it reaches application-wide objects only through
 * singletonComponent and appComponent.
 */
public final class AppModule implements app.calendar.state.CalendarInjector, app.graph.GraphInjector, app.graph.GraphMonthInjector, report.eachcategory.EachCategoryInjector, app.ui.listeners.ListenerInjector, ui.category.CategoryInjector, ui.category.CategoryEditInjector, app.memo.ui.MemoInjector, app.main.MainFragmentInjector, app.report.ReportInjector, app.report.alltime.AllTimeReportInjector, app.report.balanceforward.BalanceForwardInjector, app.report.balanceforward.BalanceForwardListInjector, app.report.balanceforward.BalanceForwardEditInjector, budget.BudgetInjector, app.report.categoryyear.CategoryYearInjector, app.report.categoryyear.CategoryMonthInjector, graphyear.GraphYearInjector, app.report.yearly.YearlyInjector, app.report.yearly.YearlyGraphInjector, app.report.yearly.YearlyListInjector, calculator.CalculatorInjector, app.transactionsearch.TransactionSearchInjector, app.settings.SettingsInjector, app.accountbook.collector.AccountBookInjector, app.backuprestore.BackupRestoreInjector, app.currency.ui.CurrencyInjector, app.datapicker.ui.DataPickerInjector, app.datapicker.ui.DataPickerDialogInjector, app.fixedcost.ui.FixedCostInjector, app.fixedcost.input.InputFixedCostInjector, app.ui.base2.BaseFragmentInjector, app.passcode.PasscodeInjector, app.ui.plan.PlanInjector, app.ui.plan.PlanDetailInjector, reminder.ReminderInjector, app.startdate.StartDateInjector, theme.ThemeInjector, app.ui.WidgetInjector, lifecycle.FragmentViewModelEntryPoint, component.ComponentMarker {

  public final SingletonComponent singletonComponent;

  public final AppComponent appComponent;

  public AppModule(SingletonComponent singletonComponent, AppComponent appComponent) {
    this.singletonComponent = singletonComponent;
    this.appComponent = appComponent;
  }

  /**
   * Builds a YearGraphAdapter, not a settings object. It starts with empty items, the default
   * account, and timeZones parsed from the timestamps in the preferences store.
   */
  public YearGraphAdapter provideSettings() {
    AccountRepository accountRepository = singletonComponent.providePreferencesStore();
    YearGraphAdapter adapter = new YearGraphAdapter();
    // Each call creates a new adapter with its own lists, so two adapters never share items or
    // time zones.
    adapter.items = new ArrayList<>();
    adapter.account = AppConstants.defaultAccount;
    adapter.timeZones = new ArrayList<>();
    // An empty timestamp value from the repository leaves timeZones as whatever the parser
    // returns, added in a single step.
    adapter.timeZones.addAll(TypefaceHelper.parseTimestamps(accountRepository.getTimestamps()));
    return adapter;
  }

  /**
   * Returns a new TransactionAdapter on every call, bound to the application context.
   */
  public TransactionAdapter provideScheduler() {
    Context context = singletonComponent.applicationModule.context;
    CalendarUtil.requireNonNullProvides(context);
    return new TransactionAdapter(context);
  }

  /**
   * The context is only passed to the check and is not handed to the callback.
   */
  public SwipeCallback provideConfig() {
    CalendarUtil.requireNonNullProvides(singletonComponent.applicationModule.context);
    SwipeCallback swipeCallback = new SwipeCallback();
    // Every callback built here starts with swipePending set to true.
    swipeCallback.swipePending = true;
    return swipeCallback;
  }
}
