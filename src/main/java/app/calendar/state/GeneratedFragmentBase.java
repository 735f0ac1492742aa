/*
 * Serves as one abstract base for many screens, where the int given to the constructor picks both
 * the layout passed to ThemedFragment and which screen's fields get filled on attach. On attach,
 * the fragment builds a single BaseActivity context wrapper and obtains a component object from a
 * lazily created, lock-guarded ComponentHolder. It then assigns values from that component to
 * fields of the concrete subclass: analytics, a preferences store, schedulers and freshly built
 * adapters. getContext hands out the same wrapper, onGetLayoutInflater clones the inflater around
 * a new wrapper, and ViewModel factories are delegated to Hilt's DefaultViewModelFactories. Every
 * switch keys on that one index, so a subclass must pass the index whose casts name its own class.
 */
package app.calendar.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.settings.SettingsFragment;
import app.accountbook.AccountBookFragmentInjector;
import app.accountlist.AccountListAdapter;
import app.accountlist.AccountListFragmentInjector;
import app.alltime.ReportAllTimeFragmentInjector;
import app.backup.ExportDataToOtherSoftFragmentInjector;
import app.balance.BalanceForwardFragmentInjector;
import app.report.balanceforward.BalanceForwardYearFragment;
import app.balance.ReportCalendarFragmentInjector;
import app.category.AddCategoryFragmentInjector;
import ui.category.IconPickerAdapter;
import ui.category.OptionAdapter;
import ui.category.IconCategoryAdapter;
import app.category.ListCategoryFragmentInjector;
import ui.category.CategoryAdapter;
import app.categoryalltime.ReportCategoryAllTimeFragmentInjector;
import app.categorymonth.CategoryAllMonthFragmentInjector;
import app.categoryyear.CategoryYearFragmentInjector;
import app.report.categoryyear.CategoryYearPagerFragment;
import app.categoryyear.CategoryYearListFragmentInjector;
import app.checks.Assertions;
import app.component.GeneratedComponentOwner;
import app.currency.CurrencyFragmentInjector;
import app.data.DefaultLists;
import app.di.AppModule;
import app.di.SingletonComponent;
import app.exportdata.DataPeriodFragmentInjector;
import app.exportdata.ExportDataFragmentInjector;
import app.fixedcost.ui.FixedCostAdapter;
import app.fixedcost.FixedCostListFragmentInjector;
import app.fixedcostinput.InputFixedCostFragmentInjector;
import app.graph.BudgetMonthFragmentInjector;
import app.graph.GraphAllYearFragmentInjector;
import app.report.yearly.GraphEachYearFragment;
import app.graph.YearGraphFragmentInjector;
import lorrafen.viewmodel.factory.BaseActivity;
import lorrafen.viewmodel.factory.ComponentHolder;
import app.input.InputFragmentInjector;
import app.main.MainFragmentInjector;
import app.memobank.MemoAndBankFragmentInjector;
import app.memo.ui.MemoListAdapter;
import app.graph.GraphMonthFragment;
import app.report.ListReportFragmentInjector;
import app.graph.GraphListAdapter;
import app.graph.GraphFragment;
import app.report.SimpleReportFragmentInjector;
import app.reporteachcategory.ReportEachCategoryFragmentInjector;
import app.report.ReportFragment;
import app.reportreport.ReportReportFragmentInjector;
import app.search.TransactionSearchFragmentInjector;
import app.spending.SpendingTableFragmentInjector;
import app.ui.base.ThemedFragment;
import app.util2.CalendarUtil;
import app.purchase.AppConstants;

import com.fenbevik.lorrafen.ui.calendar.CalendarFragment;
import com.fenbevik.lorrafen.ui.graph.reporteachcategory.ReportEachCategoryFragment;
import com.fenbevik.lorrafen.ui.input.InputFragment;
import com.fenbevik.lorrafen.ui.input.category.AddCategoryFragment;
import com.fenbevik.lorrafen.ui.input.category.ListCategoryFragment;
import com.fenbevik.lorrafen.ui.input.memobank.MemoAndBankFragment;
import com.fenbevik.lorrafen.ui.main.MainFragment;
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeFragment;
import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardFragment;
import com.fenbevik.lorrafen.ui.report.categoryalltime.ReportCategoryAllTimeFragment;
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment;
import com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth.CategoryAllMonthFragment;
import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment;
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearFragment;
import com.fenbevik.lorrafen.ui.report.spendingtable.SpendingTableFragment;
import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchFragment;
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment;
import com.fenbevik.lorrafen.ui.setting.backuprestoredata.ExportDataToOtherSoftFragment;
import com.fenbevik.lorrafen.ui.setting.currency.CurrencyFragment;
import com.fenbevik.lorrafen.ui.setting.exportdata.DataPeriodFragment;
import com.fenbevik.lorrafen.ui.setting.exportdata.ExportDataFragment;
import com.fenbevik.lorrafen.ui.setting.fixedcost.FixedCostListFragment;
import com.fenbevik.lorrafen.ui.setting.fixedcost.input.InputFixedCostFragment;

import java.util.ArrayList;

/**
 * Shared injecting base for the app's fragments; fragmentIndex selects the layout
 * and which fragment's dependencies are injected.
 */
public abstract class GeneratedFragmentBase extends ThemedFragment implements GeneratedComponentOwner {

    /**
     * Set by the double-checked blocks in the resolve methods and in generatedComponent, and only
     * while it is still null. volatile makes a reference written inside the lock visible to a
     * thread that reads it on the unlocked fast path. All resolve methods write this one field, so
     * whichever of them runs first creates the holder that every later call returns from.
     */
    public volatile ComponentHolder componentHolder;
    /**
     * Monitor used only while creating componentHolder. getComponent() is called outside it once
     * the holder exists, and no other state in this class is guarded by it.
     */
    public final Object lock = new Object();
    /**
     * One-shot guard shared by injectFragment and by the inline injection blocks in both onAttach
     * overloads. Each block sets it to true before assigning any field. A second attach, or the
     * other onAttach overload running for the same fragment, therefore skips injection entirely.
     * Nothing in this class resets it to false, so a detached and re-attached instance keeps the
     * fields it got the first time.
     */
    public boolean injected = false;
    /**
     * Wrapper context built lazily by the ensure methods from super.getContext(). Once set it is never
     * replaced or cleared here. The assertion in S compares against it, and F returns it.
     */
    public BaseActivity componentManager;
    /**
     * Assigned only right after componentManager in the ensure methods. A true value therefore
     * implies componentManager is already non-null, and F relies on that when super.getContext() is null.
     */
    public boolean contextChecked;

    /**
     * Chooses the branch in every switch below and never changes after construction. A subclass
     * must pass the index whose branches cast this to its own class. For example, index 4 casts to
     * InputFragment in injectFragment, so any other class built with 4 fails with
     * ClassCastException the first time it attaches.
     */
    public final int fragmentIndex;

    /**
     * The layout id goes to ThemedFragment's constructor before this.fragmentIndex is assigned.
     * That is why the static layoutResFor derives it from the argument rather than reading the
     * field, which is still 0 during the super call.
     */
    public GeneratedFragmentBase(int fragmentIndex) {
        super(layoutResFor(fragmentIndex));
        this.fragmentIndex = fragmentIndex;
    }

    /**
     * Maps an index to a layout resource id through a plain switch with no range check. Indices 1
     * through 29 each have their own case. Index 0, any negative value and anything above 29 all
     * take the default branch, so index 0 and, say, index 35 inflate the same layout.
     */
    private static int layoutResFor(int fragmentIndex) {
        switch (fragmentIndex) {
            case 1: return 2131492930;
            case 2: return 2131492933;
            case 3: return 2131492948;
            case 4: return 2131492935;
            case 5: return 2131492913;
            case 6: return 2131492937;
            case 7: return 2131492940;
            case 8: return 2131492939;
            case 9: return 2131492945;
            case 10: return 2131492946;
            case 11: return 2131492916;
            case 12: return 2131492917;
            case 13: return 2131492947;
            case 14: return 2131492922;
            case 15: return 2131492923;
            case 16: return 2131492921;
            case 17: return 2131492918;
            case 18: return 2131492931;
            case 19: return 2131492932;
            case 20: return 2131492950;
            case 21: return 2131492954;
            case 22: return 2131492949;
            case 23: return 2131492912;
            case 24: return 2131492927;
            case 25: return 2131492924;
            case 26: return 2131492925;
            case 27: return 2131492926;
            case 28: return 2131492928;
            // Index 29 is the highest index with a case of its own; onAttach handles it through
            // its default path as an InputFixedCostFragment.
            case 29: return 2131492936;
            // Shared fallback: fragmentIndex 0 lands here together with every out-of-range value,
            // since no case is written for 0.
            default: return 2131492920;
        }
    }

    /**
     * Index 0's route to the component, reached through generatedComponent. The outer null check
     * skips locking once the holder exists. The inner check inside the lock stops two threads that
     * both saw null from creating two holders. The result of getComponent() is returned uncast,
     * and the caller casts it to the injector type it expects.
     */
    private final Object resolveCalendarComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        // Asked of the holder on every call; nothing in this class caches the component object
        // itself, so repeated calls cost one holder lookup each.
        return componentHolder.getComponent();
    }

    /**
     * Body identical to resolveCalendarComponent, used for index 1; its result feeds the inline
     * injection in onAttach, which casts it to SimpleReportFragmentInjector and then to AppModule.
     */
    private final Object resolveSimpleReportComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 2's path; injectFragment reads the result as ListReportFragmentInjector even though
     * the screen being filled is a GraphMonthFragment.
     */
    private final Object resolveListReportComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 3's path, consumed by injectFragment's ReportEachCategoryFragment branch, which takes
     * the scheduler, config and preferences store from it.
     */
    private final Object resolveReportEachCategoryComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 4's path; the InputFragment branch of injectFragment uses the component's singleton
     * part to build an IconCategoryAdapter.
     */
    private final Object resolveInputComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 5's path, read by the AddCategoryFragment branch that sets up two picker adapters.
     */
    private final Object resolveAddCategoryComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 6's path, used to build the ListCategoryFragment's CategoryAdapter from the
     * application context.
     */
    private final Object resolveListCategoryComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 7's path, used to build the MemoAndBankFragment's MemoListAdapter.
     */
    private final Object resolveMemoAndBankComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 8's path; the MainFragment branch takes only analytics and the preferences store from
     * it.
     */
    private final Object resolveMainComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 9's path, cast to ReportReportFragmentInjector for a screen that is a ReportFragment.
     */
    private final Object resolveReportReportComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 10's path; onAttach injects this screen inline, so injectFragment never reads it for
     * index 10.
     */
    private final Object resolveReportAllTimeComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 11's path, consumed by the inline BalanceForwardFragment block in onAttach.
     */
    private final Object resolveBalanceForwardComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 12's path, read as ReportCalendarFragmentInjector while filling a
     * BalanceForwardYearFragment.
     */
    private final Object resolveReportCalendarComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 13's path, for the ReportCategoryAllTimeFragment branch.
     */
    private final Object resolveReportCategoryAllTimeComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 14's path, for the CategoryYearFragment branch, which sets analytics and the
     * preferences store.
     */
    private final Object resolveCategoryYearComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 15's path, read as CategoryYearListFragmentInjector while filling a
     * CategoryYearPagerFragment.
     */
    private final Object resolveCategoryYearListComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 16's path, for the CategoryAllMonthFragment branch.
     */
    private final Object resolveCategoryAllMonthComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 17's path, for the BudgetMonthFragment branch, which takes a scheduler and a config.
     */
    private final Object resolveBudgetMonthComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 18's path, consumed inline by onAttach for GraphAllYearFragment.
     */
    private final Object resolveGraphAllYearComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 19's path, read as YearGraphFragmentInjector while filling a GraphEachYearFragment.
     */
    private final Object resolveYearGraphComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 20's path, for the SpendingTableFragment branch.
     */
    private final Object resolveSpendingTableComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 21's path, for the TransactionSearchFragment branch.
     */
    private final Object resolveTransactionSearchComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 22's path, read as AccountBookFragmentInjector while filling a SettingsFragment.
     */
    private final Object resolveAccountBookComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 23's path, for the AccountListFragment branch.
     */
    private final Object resolveAccountListComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 24's path, for the ExportDataToOtherSoftFragment branch.
     */
    private final Object resolveExportDataToOtherSoftComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 25's path, consumed inline by onAttach for CurrencyFragment.
     */
    private final Object resolveCurrencyComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 26's path, consumed inline by onAttach for DataPeriodFragment.
     */
    private final Object resolveDataPeriodComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 27's path, for the ExportDataFragment branch.
     */
    private final Object resolveExportDataComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    /**
     * Index 28's path; injectFragment has no case 28, so its default branch is the one that reads
     * this result.
     */
    private final Object resolveFixedCostListComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    // Injects the fragments whose dependencies go beyond the shared analytics field.
    public void injectFragment() {
        // onAttach sends indices 0, 2–9, 12–17, 19–24, 27 and 28 here. Indices 1, 10, 11, 18, 25,
        // 26 and all others are injected inline in onAttach instead. Each branch follows the same
        // order. It checks and sets injected, reads the component through generatedComponent,
        // casts it to its injector type and to AppModule, and casts this to the concrete screen.
        // It assigns firebaseAnalytics before anything else.
        switch (fragmentIndex) {
            case 0:
                if (!injected) {
                    // Set before the assignments below. If any of them throws, injected stays
                    // true, and a later attach will not try again.
                    injected = true;
                    // The same object is cast twice, first to the injector interface and then to
                    // AppModule, whose fields and methods supply every value. A component that
                    // lacks either type fails with ClassCastException here.
                    CalendarFragmentInjector genFragment =
                            (CalendarFragmentInjector) generatedComponent();
                    // Casting this pins index 0 to CalendarFragment; a different subclass
                    // constructed with index 0 throws at this point.
                    CalendarFragment fragment = (CalendarFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    // A new adapter built with no context, unlike the two built next from the
                    // application context.
                    fragment.dayOfWeekAdapter = new CalendarConcatAdapter();
                    SingletonComponent sC = appModule.singletonComponent;
                    // The context is taken from the singleton component's application module
                    // rather than from getContext(). It passes through
                    // CalendarUtil.requireNonNullProvides before the adapter is built from it.
                    Context adapterContext = sC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(adapterContext);
                    fragment.calendarAdapter = new CalendarAdapter(adapterContext);
                    // Read again from the same module for the divider decoration and passed
                    // through the same check before use.
                    Context dividerContext = sC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(dividerContext);
                    fragment.itemDecoration = new CalendarDividerDecoration(dividerContext);
                    // listDataAdapter takes AppModule.provideScheduler() and itemListDataCallback
                    // takes provideConfig(). Indices 3 and 17 assign the same pair, while 20 and
                    // 21 take only the scheduler.
                    fragment.listDataAdapter = appModule.provideScheduler();
                    fragment.itemListDataCallback = appModule.provideConfig();
                    // Preferences store from the singleton component. Indices 3, 4 and 8 assign
                    // the same provider to their own sharePreference fields.
                    fragment.sharePreference = sC.providePreferencesStore();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    ListReportFragmentInjector genFragment = (ListReportFragmentInjector) generatedComponent();
                    // The injector type and the screen class are named independently here
                    // (ListReport versus GraphMonthFragment), so changing which class uses index 2
                    // means changing both casts together.
                    GraphMonthFragment fragment = (GraphMonthFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    // Built with the no-argument constructor here. Index 12 instead uses
                    // GraphListAdapter(1) with preset lists.
                    fragment.reportCategoryAdapter = new GraphListAdapter(0);
                    // The same preferences store provider that indices 13, 14 and 15 put in their
                    // settingSharePreferenceStore fields.
                    fragment.settingSharePreferenceStore = appModule.singletonComponent.providePreferencesStore();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    ReportEachCategoryFragmentInjector genFragment =
                            (ReportEachCategoryFragmentInjector) generatedComponent();
                    // Index 3 needs a ReportEachCategoryFragment; only that class, or a subclass
                    // of it, may be constructed with 3.
                    ReportEachCategoryFragment fragment = (ReportEachCategoryFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    // Scheduler and config are read from AppModule directly rather than from its
                    // singleton component, unlike the preferences store on the next lines.
                    fragment.listDataAdapter = appModule.provideScheduler();
                    fragment.itemListDataCallback = appModule.provideConfig();
                    fragment.sharePreference = appModule.singletonComponent.providePreferencesStore();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    InputFragmentInjector genFragment =
                            (InputFragmentInjector) generatedComponent();
                    // InputFragment receives analytics, the preferences store and an icon adapter,
                    // in that order.
                    InputFragment fragment = (InputFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    SingletonComponent sC = appModule.singletonComponent;
                    fragment.sharePreference = sC.providePreferencesStore();
                    Context context = sC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    // IconCategoryAdapter is built from the application context after the
                    // requireNonNullProvides check on the line before.
                    fragment.categoryAdapter = new IconCategoryAdapter(context);
                }
                break;
            case 5:
                if (!injected) {
                    injected = true;
                    AddCategoryFragmentInjector genFragment =
                            (AddCategoryFragmentInjector) generatedComponent();
                    // AddCategoryFragment receives two adapters: an option picker seeded from
                    // DefaultLists and an icon picker built from the application context.
                    AddCategoryFragment fragment = (AddCategoryFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    SingletonComponent sC = appModule.singletonComponent;
                    CalendarUtil.requireNonNullProvides(sC.applicationModule.context);
                    // OptionAdapter(0) is configured by writing its options field directly rather
                    // than through a constructor argument.
                    OptionAdapter pickerAdapter = new OptionAdapter(0);
                    pickerAdapter.options = new ArrayList<>();
                    // After this line options refers to DefaultLists.categoryItems itself, the
                    // same list object every index-5 fragment receives.
                    pickerAdapter.options = DefaultLists.categoryItems;
                    fragment.categoryPickerAdapter = pickerAdapter;
                    Context context = sC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    // IconPickerAdapter is built from the application context that was checked on
                    // the line before.
                    fragment.miscCategoryAdapter = new IconPickerAdapter(context);
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    ListCategoryFragmentInjector genFragment =
                            (ListCategoryFragmentInjector) generatedComponent();
                    // ListCategoryFragment receives analytics and a CategoryAdapter and nothing
                    // else.
                    ListCategoryFragment fragment = (ListCategoryFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    Context context = appModule.singletonComponent.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    // The adapter is created once per fragment instance, because injected keeps
                    // this branch from running twice.
                    fragment.categoriesAdapter = new CategoryAdapter(context);
                }
                break;
            case 7:
                if (!injected) {
                    injected = true;
                    MemoAndBankFragmentInjector genFragment =
                            (MemoAndBankFragmentInjector) generatedComponent();
                    // MemoAndBankFragment receives analytics and a MemoListAdapter built from the
                    // application context.
                    MemoAndBankFragment fragment = (MemoAndBankFragment) this;
                    AppModule appModule =
                            (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                    Context context = appModule.singletonComponent.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    fragment.memoAdapter = new MemoListAdapter(context);
                }
                break;
            case 8:
                if (!injected) {
                    injected = true;
                    // MainFragment gets the component through MainFragmentInjector and fills two
                    // fields from AppModule.
                    MainFragmentInjector dataC = (MainFragmentInjector) generatedComponent();
                    MainFragment fragment = (MainFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // Stored in sharePreference, the same field name that indices 0, 3 and 4 use
                    // for this provider.
                    fragment.sharePreference = module.singletonComponent.providePreferencesStore();
                }
                break;
            case 9:
                if (!injected) {
                    injected = true;
                    ReportReportFragmentInjector dataC = (ReportReportFragmentInjector) generatedComponent();
                    // Cast to ReportFragment but held as ThemedFragment. That is enough here
                    // because firebaseAnalytics is reachable through ThemedFragment, and it is the
                    // only field this branch assigns.
                    ThemedFragment fragment = (ReportFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    module.singletonComponent.providePreferencesStore();
                }
                break;
            case 12:
                if (!injected) {
                    injected = true;
                    ReportCalendarFragmentInjector dataC = (ReportCalendarFragmentInjector) generatedComponent();
                    // Index 12 fills a BalanceForwardYearFragment through
                    // ReportCalendarFragmentInjector.
                    BalanceForwardYearFragment fragment = (BalanceForwardYearFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    CalendarUtil.requireNonNullProvides(module.singletonComponent.applicationModule.context);
                    // GraphListAdapter(1) starts with an empty items list. sourceItems holds the
                    // DefaultLists.reportItems reference, so every instance of this fragment
                    // shares that source list.
                    GraphListAdapter adapter = new GraphListAdapter(1);
                    adapter.getItems().clear();
                    // setSettings receives AppConstants.defaultAccount before the adapter is
                    // handed to the fragment.
                    adapter.setSettings(AppConstants.defaultAccount);
                    fragment.balanceAdapter = adapter;
                }
                break;
            case 13:
                if (!injected) {
                    injected = true;
                    ReportCategoryAllTimeFragmentInjector dataC = (ReportCategoryAllTimeFragmentInjector) generatedComponent();
                    // ReportCategoryAllTimeFragment receives the same adapter-plus-preferences
                    // pair as index 2.
                    ReportCategoryAllTimeFragment fragment = (ReportCategoryAllTimeFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // Plain GraphListAdapter(0), the same form that indices 2 and 15 use; only
                    // index 12 uses the form with argument 1.
                    fragment.reportCategoryAdapter = new GraphListAdapter(0);
                    fragment.settingSharePreferenceStore = module.singletonComponent.providePreferencesStore();
                }
                break;
            case 14:
                if (!injected) {
                    injected = true;
                    CategoryYearFragmentInjector dataC = (CategoryYearFragmentInjector) generatedComponent();
                    // CategoryYearFragment receives analytics and the preferences store but no
                    // adapter.
                    CategoryYearFragment fragment = (CategoryYearFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    fragment.settingSharePreferenceStore = module.singletonComponent.providePreferencesStore();
                }
                break;
            case 15:
                if (!injected) {
                    injected = true;
                    CategoryYearListFragmentInjector dataC = (CategoryYearListFragmentInjector) generatedComponent();
                    // Index 15 fills a CategoryYearPagerFragment through
                    // CategoryYearListFragmentInjector.
                    CategoryYearPagerFragment fragment = (CategoryYearPagerFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // Stored under dataAdapter, whereas indices 2 and 13 use reportCategoryAdapter
                    // for the same kind of adapter.
                    fragment.dataAdapter = new GraphListAdapter(0);
                    fragment.settingSharePreferenceStore = module.singletonComponent.providePreferencesStore();
                }
                break;
            case 16:
                if (!injected) {
                    injected = true;
                    CategoryAllMonthFragmentInjector dataC = (CategoryAllMonthFragmentInjector) generatedComponent();
                    // CategoryAllMonthFragment receives analytics and one value from AppModule.
                    CategoryAllMonthFragment fragment = (CategoryAllMonthFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // graphYearAdapter is filled from AppModule.provideSettings(); index 19 does
                    // the same for GraphEachYearFragment.
                    fragment.graphYearAdapter = module.provideSettings();
                }
                break;
            case 17:
                if (!injected) {
                    injected = true;
                    BudgetMonthFragmentInjector dataC = (BudgetMonthFragmentInjector) generatedComponent();
                    // BudgetMonthFragment receives the scheduler and config pair but no
                    // preferences store.
                    BudgetMonthFragment fragment = (BudgetMonthFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    fragment.listDataAdapter = module.provideScheduler();
                    fragment.itemListDataCallback = module.provideConfig();
                }
                break;
            case 19:
                if (!injected) {
                    injected = true;
                    YearGraphFragmentInjector dataC = (YearGraphFragmentInjector) generatedComponent();
                    // Index 19 fills a GraphEachYearFragment through YearGraphFragmentInjector.
                    GraphEachYearFragment fragment = (GraphEachYearFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    fragment.graphYearAdapter = module.provideSettings();
                }
                break;
            case 20:
                if (!injected) {
                    injected = true;
                    SpendingTableFragmentInjector dataC = (SpendingTableFragmentInjector) generatedComponent();
                    // SpendingTableFragment receives analytics and the scheduler only.
                    SpendingTableFragment fragment = (SpendingTableFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    fragment.listDataAdapter = module.provideScheduler();
                }
                break;
            case 21:
                if (!injected) {
                    injected = true;
                    TransactionSearchFragmentInjector dataC = (TransactionSearchFragmentInjector) generatedComponent();
                    // TransactionSearchFragment receives analytics and the scheduler only, the
                    // same as index 20.
                    TransactionSearchFragment fragment = (TransactionSearchFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    fragment.listDataAdapter = module.provideScheduler();
                }
                break;
            case 22:
                if (!injected) {
                    injected = true;
                    AccountBookFragmentInjector dataC = (AccountBookFragmentInjector) generatedComponent();
                    // Index 22 fills a SettingsFragment through AccountBookFragmentInjector.
                    SettingsFragment fragment = (SettingsFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    SingletonComponent sinC = module.singletonComponent;
                    Context context = sinC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    new AccountListAdapter(context);
                    // The preferences store goes into the field named store on this screen.
                    fragment.store = sinC.providePreferencesStore();
                }
                break;
            case 23:
                if (!injected) {
                    injected = true;
                    AccountListFragmentInjector dataC = (AccountListFragmentInjector) generatedComponent();
                    // AccountListFragment receives an account adapter and the preferences store.
                    AccountListFragment fragment = (AccountListFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    SingletonComponent sinC = module.singletonComponent;
                    Context context = sinC.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    // AccountListAdapter is built from the application context checked just above.
                    fragment.accountAdapter = new AccountListAdapter(context);
                    fragment.settingSharePreferenceStore = sinC.providePreferencesStore();
                }
                break;
            case 24:
                if (!injected) {
                    injected = true;
                    ExportDataToOtherSoftFragmentInjector dataC = (ExportDataToOtherSoftFragmentInjector) generatedComponent();
                    // ExportDataToOtherSoftFragment receives analytics and one provider.
                    ExportDataToOtherSoftFragment fragment = (ExportDataToOtherSoftFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // accountRepository receives the preferences store provider, the same one that
                    // other screens keep under settingSharePreferenceStore or sharePreference.
                    fragment.accountRepository = module.singletonComponent.providePreferencesStore();
                }
                break;
            case 27:
                if (!injected) {
                    injected = true;
                    ExportDataFragmentInjector dataC = (ExportDataFragmentInjector) generatedComponent();
                    // ExportDataFragment receives analytics and the preferences store.
                    ExportDataFragment fragment = (ExportDataFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    // The field here is named settingPref; the value is the same
                    // providePreferencesStore() result.
                    fragment.settingPref = module.singletonComponent.providePreferencesStore();
                }
                break;
            // Index 28 is the only value onAttach sends to this branch. Any other index that
            // reached it would still cast this to FixedCostListFragment.
            default:
                if (!injected) {
                    injected = true;
                    FixedCostListFragmentInjector dataC = (FixedCostListFragmentInjector) generatedComponent();
                    FixedCostListFragment fragment = (FixedCostListFragment) this;
                    AppModule module = (AppModule) dataC;
                    fragment.firebaseAnalytics = module.appComponent.provideFirebaseAnalytics();
                    Context context = module.singletonComponent.applicationModule.context;
                    CalendarUtil.requireNonNullProvides(context);
                    // FixedCostAdapter is built from the application context after the
                    // requireNonNullProvides check on the line above.
                    fragment.fixedCostAdapter = new FixedCostAdapter(context);
                }
                break;
        }
    }

    /**
     * Returns the component from the shared holder. Every branch performs the same lazy creation
     * on componentHolder, including the default branch written out inline, so the object returned
     * does not depend on which index is set. The switch only picks which resolve method runs, and
     * callers here cast the result at once to an injector type and to AppModule.
     */
    @Override
    public final Object generatedComponent() {
        switch (fragmentIndex) {
            case 0: return resolveCalendarComponent();
            case 1: return resolveSimpleReportComponent();
            case 2: return resolveListReportComponent();
            case 3: return resolveReportEachCategoryComponent();
            case 4: return resolveInputComponent();
            case 5: return resolveAddCategoryComponent();
            case 6: return resolveListCategoryComponent();
            case 7: return resolveMemoAndBankComponent();
            case 8: return resolveMainComponent();
            case 9: return resolveReportReportComponent();
            case 10: return resolveReportAllTimeComponent();
            case 11: return resolveBalanceForwardComponent();
            case 12: return resolveReportCalendarComponent();
            case 13: return resolveReportCategoryAllTimeComponent();
            case 14: return resolveCategoryYearComponent();
            case 15: return resolveCategoryYearListComponent();
            case 16: return resolveCategoryAllMonthComponent();
            case 17: return resolveBudgetMonthComponent();
            case 18: return resolveGraphAllYearComponent();
            case 19: return resolveYearGraphComponent();
            case 20: return resolveSpendingTableComponent();
            case 21: return resolveTransactionSearchComponent();
            case 22: return resolveAccountBookComponent();
            case 23: return resolveAccountListComponent();
            case 24: return resolveExportDataToOtherSoftComponent();
            case 25: return resolveCurrencyComponent();
            case 26: return resolveDataPeriodComponent();
            case 27: return resolveExportDataComponent();
            case 28: return resolveFixedCostListComponent();
            // Indices outside 0–28, including 29 and negatives, reach the same double-checked
            // creation written out inline.
            default:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ComponentHolder(this);
                        }
                    }
                }
                // Same hand-off as in the resolve methods: the holder is asked each time, and a
                // failure inside getComponent() propagates to the attach that triggered it.
                return componentHolder.getComponent();
        }
    }

    /**
     * Attaches in three steps for every index: the superclass attach, then the ensure method that
     * builds the context wrapper if none exists, then field injection. Screens that need only the
     * analytics field are injected inline here instead of through injectFragment. The ensure step
     * builds only when componentManager is null and injection is gated by injected. Repeating this
     * call, or running onAttach(Activity) for the same fragment, therefore adds nothing after the
     * first pass.
     */
    @Override
    public final void onAttach(Context context) {
        switch (fragmentIndex) {
            case 0:
                // The superclass attach runs first, and the ensure method that follows reads
                // super.getContext(), not the overridden getContext() of this class.
                super.onAttach(context);
                // Builds componentManager and sets contextChecked on the first attach only; on
                // later attaches the existing wrapper is kept.
                ensureCalendarContext();
                // Runs after the wrapper exists, so a getContext() call made while fields are
                // being filled already returns componentManager.
                injectFragment();
                break;
            case 1:
                super.onAttach(context);
                ensureSimpleReportContext();
                // Inline injection for index 1: only firebaseAnalytics is set on the
                // GraphFragment, behind the same one-shot guard that injectFragment uses.
                if (!injected) {
                    injected = true;
                    SimpleReportFragmentInjector genFragment = (SimpleReportFragmentInjector) generatedComponent();
                    // Index 1 must be a GraphFragment; no other field is filled for it.
                    GraphFragment fragment = (GraphFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 2:
                super.onAttach(context);
                ensureListReportContext();
                injectFragment();
                break;
            case 3:
                super.onAttach(context);
                ensureReportEachCategoryContext();
                injectFragment();
                break;
            case 4:
                super.onAttach(context);
                ensureInputContext();
                injectFragment();
                break;
            case 5:
                super.onAttach(context);
                ensureAddCategoryContext();
                injectFragment();
                break;
            case 6:
                super.onAttach(context);
                ensureListCategoryContext();
                injectFragment();
                break;
            case 7:
                super.onAttach(context);
                ensureMemoAndBankContext();
                injectFragment();
                break;
            case 8:
                super.onAttach(context);
                ensureMainContext();
                injectFragment();
                break;
            case 9:
                super.onAttach(context);
                ensureReportReportContext();
                injectFragment();
                break;
            case 10:
                super.onAttach(context);
                // Index 10 follows the same order as the others: superclass attach, then the
                // wrapper, then the guarded injection.
                ensureReportAllTimeContext();
                // Inline block for ReportAllTimeFragment, which receives analytics only.
                if (!injected) {
                    injected = true;
                    ReportAllTimeFragmentInjector genFragment = (ReportAllTimeFragmentInjector) generatedComponent();
                    ReportAllTimeFragment fragment = (ReportAllTimeFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 11:
                super.onAttach(context);
                ensureBalanceForwardContext();
                // Inline block for BalanceForwardFragment, which receives analytics only.
                if (!injected) {
                    injected = true;
                    BalanceForwardFragmentInjector genFragment = (BalanceForwardFragmentInjector) generatedComponent();
                    BalanceForwardFragment fragment = (BalanceForwardFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 12:
                super.onAttach(context);
                ensureReportCalendarContext();
                injectFragment();
                break;
            case 13:
                super.onAttach(context);
                ensureReportCategoryAllTimeContext();
                injectFragment();
                break;
            case 14:
                super.onAttach(context);
                ensureCategoryYearContext();
                injectFragment();
                break;
            case 15:
                super.onAttach(context);
                ensureCategoryYearListContext();
                injectFragment();
                break;
            case 16:
                super.onAttach(context);
                ensureCategoryAllMonthContext();
                injectFragment();
                break;
            case 17:
                super.onAttach(context);
                ensureBudgetMonthContext();
                injectFragment();
                break;
            case 18:
                super.onAttach(context);
                ensureGraphAllYearContext();
                // Inline block for GraphAllYearFragment; as with index 1, the analytics field is
                // the single assignment.
                if (!injected) {
                    injected = true;
                    GraphAllYearFragmentInjector genFragment = (GraphAllYearFragmentInjector) generatedComponent();
                    GraphAllYearFragment fragment = (GraphAllYearFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 19:
                super.onAttach(context);
                ensureYearGraphContext();
                injectFragment();
                break;
            case 20:
                super.onAttach(context);
                ensureSpendingTableContext();
                injectFragment();
                break;
            case 21:
                super.onAttach(context);
                ensureTransactionSearchContext();
                injectFragment();
                break;
            case 22:
                super.onAttach(context);
                ensureAccountBookContext();
                injectFragment();
                break;
            case 23:
                super.onAttach(context);
                ensureAccountListContext();
                injectFragment();
                break;
            case 24:
                super.onAttach(context);
                ensureExportDataToOtherSoftContext();
                injectFragment();
                break;
            case 25:
                super.onAttach(context);
                ensureCurrencyContext();
                // Inline block for CurrencyFragment, which receives analytics only.
                if (!injected) {
                    injected = true;
                    CurrencyFragmentInjector genFragment = (CurrencyFragmentInjector) generatedComponent();
                    CurrencyFragment fragment = (CurrencyFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 26:
                super.onAttach(context);
                ensureDataPeriodContext();
                // Inline block for DataPeriodFragment, which receives analytics only.
                if (!injected) {
                    injected = true;
                    DataPeriodFragmentInjector genFragment = (DataPeriodFragmentInjector) generatedComponent();
                    DataPeriodFragment fragment = (DataPeriodFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            case 27:
                super.onAttach(context);
                ensureExportDataContext();
                injectFragment();
                break;
            case 28:
                super.onAttach(context);
                ensureFixedCostListContext();
                injectFragment();
                break;
            // Every index not listed is attached as an InputFixedCostFragment, including 29 and
            // negative values. A subclass of another type carrying such an index fails at the cast
            // below.
            default:
                super.onAttach(context);
                ensureInputFixedCostContext();
                // Same one-shot guard; if onAttach(Activity) already injected this fragment, the
                // block is skipped.
                if (!injected) {
                    injected = true;
                    InputFixedCostFragmentInjector genFragment = (InputFixedCostFragmentInjector) generatedComponent();
                    InputFixedCostFragment fragment = (InputFixedCostFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
        }
    }

    /**
     * Activity-typed attach path, kept step for step in line with onAttach(Context). After the
     * superclass attach, and before any wrapper is built, it checks that a wrapper left from an
     * earlier attach belongs to this same activity. On the first attach componentManager is null
     * and the check passes. A mismatch fails Assertions.checkState with the message about retained
     * fragments, so an instance must not be re-attached to a different activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentIndex) {
            case 0: {
                // Superclass attach first, matching the order used by the Context overload.
                super.onAttach(activity);
                // Read before the ensure call, so the comparison sees only a wrapper from an
                // earlier attach, never one built during this call.
                BaseActivity manager = componentManager;
                // Compares ComponentHolder.activityOf(manager) with the attaching activity by
                // reference (==), so only the identical activity instance passes.
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // If the assertion passed, this builds the wrapper on the first attach and does
                // nothing afterwards.
                ensureCalendarContext();
                // Gated by injected, so whichever onAttach overload reaches it first does the
                // work.
                injectFragment();
                break;
            }
            case 1: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureSimpleReportContext();
                // Mirrors the index-1 block in onAttach(Context); both copies must stay identical,
                // because either one may be the first to run.
                if (!injected) {
                    injected = true;
                    SimpleReportFragmentInjector genFragment = (SimpleReportFragmentInjector) generatedComponent();
                    GraphFragment fragment = (GraphFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 2: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureListReportContext();
                injectFragment();
                break;
            }
            case 3: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReportEachCategoryContext();
                injectFragment();
                break;
            }
            case 4: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureInputContext();
                injectFragment();
                break;
            }
            case 5: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAddCategoryContext();
                injectFragment();
                break;
            }
            case 6: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureListCategoryContext();
                injectFragment();
                break;
            }
            case 7: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureMemoAndBankContext();
                injectFragment();
                break;
            }
            case 8: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureMainContext();
                injectFragment();
                break;
            }
            case 9: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReportReportContext();
                injectFragment();
                break;
            }
            case 10: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReportAllTimeContext();
                // Copy of the index-10 inline block from the Context overload; a field added to
                // one must be added to the other.
                if (!injected) {
                    injected = true;
                    ReportAllTimeFragmentInjector genFragment = (ReportAllTimeFragmentInjector) generatedComponent();
                    ReportAllTimeFragment fragment = (ReportAllTimeFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 11: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureBalanceForwardContext();
                // Copy of the index-11 inline block; BalanceForwardFragment receives analytics
                // only.
                if (!injected) {
                    injected = true;
                    BalanceForwardFragmentInjector genFragment = (BalanceForwardFragmentInjector) generatedComponent();
                    BalanceForwardFragment fragment = (BalanceForwardFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 12: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReportCalendarContext();
                injectFragment();
                break;
            }
            case 13: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReportCategoryAllTimeContext();
                injectFragment();
                break;
            }
            case 14: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCategoryYearContext();
                injectFragment();
                break;
            }
            case 15: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCategoryYearListContext();
                injectFragment();
                break;
            }
            case 16: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCategoryAllMonthContext();
                injectFragment();
                break;
            }
            case 17: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureBudgetMonthContext();
                injectFragment();
                break;
            }
            case 18: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureGraphAllYearContext();
                // Copy of the index-18 inline block for GraphAllYearFragment.
                if (!injected) {
                    injected = true;
                    GraphAllYearFragmentInjector genFragment = (GraphAllYearFragmentInjector) generatedComponent();
                    GraphAllYearFragment fragment = (GraphAllYearFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 19: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureYearGraphContext();
                injectFragment();
                break;
            }
            case 20: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureSpendingTableContext();
                injectFragment();
                break;
            }
            case 21: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureTransactionSearchContext();
                injectFragment();
                break;
            }
            case 22: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAccountBookContext();
                injectFragment();
                break;
            }
            case 23: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAccountListContext();
                injectFragment();
                break;
            }
            case 24: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureExportDataToOtherSoftContext();
                injectFragment();
                break;
            }
            case 25: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCurrencyContext();
                // Copy of the index-25 inline block for CurrencyFragment.
                if (!injected) {
                    injected = true;
                    CurrencyFragmentInjector genFragment = (CurrencyFragmentInjector) generatedComponent();
                    CurrencyFragment fragment = (CurrencyFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 26: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureDataPeriodContext();
                // Copy of the index-26 inline block for DataPeriodFragment.
                if (!injected) {
                    injected = true;
                    DataPeriodFragmentInjector genFragment = (DataPeriodFragmentInjector) generatedComponent();
                    DataPeriodFragment fragment = (DataPeriodFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
            case 27: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureExportDataContext();
                injectFragment();
                break;
            }
            case 28: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureFixedCostListContext();
                injectFragment();
                break;
            }
            // Default branch, matching the Context overload's default: InputFixedCostFragment with
            // the analytics field only.
            default: {
                super.onAttach(activity);
                BaseActivity manager = componentManager;
                Assertions.checkState(manager == null || ComponentHolder.activityOf(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureInputFixedCostContext();
                // Same guard as above; the branch is skipped when onAttach(Context) has already
                // injected this fragment.
                if (!injected) {
                    injected = true;
                    InputFixedCostFragmentInjector genFragment = (InputFixedCostFragmentInjector) generatedComponent();
                    InputFixedCostFragment fragment = (InputFixedCostFragment) this;
                    AppModule appModule = (AppModule) genFragment;
                    fragment.firebaseAnalytics = appModule.appComponent.provideFirebaseAnalytics();
                }
                break;
            }
        }
    }

    /**
     * Wraps the default inflater so that views inflated for this fragment receive a BaseActivity
     * built from the inflater and this fragment. Each call constructs a new wrapper, separate from
     * the componentManager that getContext() returns.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The superclass inflater is fetched once and shared by all branches.
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // All branches are identical, so the index has no effect on the result.
        switch (fragmentIndex) {
            case 0: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 1: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 2: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 3: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 4: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 5: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 6: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 7: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 8: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 9: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 10: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 11: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 12: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 13: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 14: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 15: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 16: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 17: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 18: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 19: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 20: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 21: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 22: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 23: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 24: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 25: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 26: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 27: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            case 28: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
            // Out-of-range indices get the same cloned inflater as every listed one.
            default: return defaultInflater.cloneInContext(new BaseActivity(defaultInflater, this));
        }
    }

    /**
     * Returns the BaseActivity wrapper instead of the raw host context. When the host context is
     * gone, contextChecked decides the result: with the flag false the call returns null like a
     * detached fragment, and with it true the call keeps returning the wrapper built earlier. For
     * example, after detach super.getContext() is null; a fragment whose flag was set true on its
     * first attach still gets its old wrapper here.
     */
    @Override
    public final Context getContext() {
        // Each branch is the same null test followed by its own ensure method. Since all ensure
        // methods share componentManager, the index changes nothing about the result.
        switch (fragmentIndex) {
            case 0:
                if (super.getContext() == null && !contextChecked) return null;
                // Reached with super.getContext() non-null or the flag true. In the second case the wrapper
                // already exists, so this never builds one from a null context.
                ensureCalendarContext();
                // Returned even if super.getContext() has since become null, as long as the flag
                // allowed the guard above to pass.
                return componentManager;
            case 1:
                // If the first call comes here before any attach while the host context is
                // non-null, it builds the wrapper early; onAttach(Activity) later asserts against
                // that wrapper.
                if (super.getContext() == null && !contextChecked) return null;
                ensureSimpleReportContext();
                return componentManager;
            case 2:
                if (super.getContext() == null && !contextChecked) return null;
                ensureListReportContext();
                return componentManager;
            case 3:
                if (super.getContext() == null && !contextChecked) return null;
                ensureReportEachCategoryContext();
                return componentManager;
            case 4:
                if (super.getContext() == null && !contextChecked) return null;
                ensureInputContext();
                return componentManager;
            case 5:
                if (super.getContext() == null && !contextChecked) return null;
                ensureAddCategoryContext();
                return componentManager;
            case 6:
                if (super.getContext() == null && !contextChecked) return null;
                ensureListCategoryContext();
                return componentManager;
            case 7:
                if (super.getContext() == null && !contextChecked) return null;
                ensureMemoAndBankContext();
                return componentManager;
            case 8:
                if (super.getContext() == null && !contextChecked) return null;
                ensureMainContext();
                return componentManager;
            case 9:
                if (super.getContext() == null && !contextChecked) return null;
                ensureReportReportContext();
                return componentManager;
            case 10:
                if (super.getContext() == null && !contextChecked) return null;
                ensureReportAllTimeContext();
                return componentManager;
            case 11:
                if (super.getContext() == null && !contextChecked) return null;
                ensureBalanceForwardContext();
                return componentManager;
            case 12:
                if (super.getContext() == null && !contextChecked) return null;
                ensureReportCalendarContext();
                return componentManager;
            case 13:
                if (super.getContext() == null && !contextChecked) return null;
                ensureReportCategoryAllTimeContext();
                return componentManager;
            case 14:
                if (super.getContext() == null && !contextChecked) return null;
                ensureCategoryYearContext();
                return componentManager;
            case 15:
                if (super.getContext() == null && !contextChecked) return null;
                ensureCategoryYearListContext();
                return componentManager;
            case 16:
                if (super.getContext() == null && !contextChecked) return null;
                ensureCategoryAllMonthContext();
                return componentManager;
            case 17:
                if (super.getContext() == null && !contextChecked) return null;
                ensureBudgetMonthContext();
                return componentManager;
            case 18:
                if (super.getContext() == null && !contextChecked) return null;
                ensureGraphAllYearContext();
                return componentManager;
            case 19:
                if (super.getContext() == null && !contextChecked) return null;
                ensureYearGraphContext();
                return componentManager;
            case 20:
                if (super.getContext() == null && !contextChecked) return null;
                ensureSpendingTableContext();
                return componentManager;
            case 21:
                if (super.getContext() == null && !contextChecked) return null;
                ensureTransactionSearchContext();
                return componentManager;
            case 22:
                if (super.getContext() == null && !contextChecked) return null;
                ensureAccountBookContext();
                return componentManager;
            case 23:
                if (super.getContext() == null && !contextChecked) return null;
                ensureAccountListContext();
                return componentManager;
            case 24:
                if (super.getContext() == null && !contextChecked) return null;
                ensureExportDataToOtherSoftContext();
                return componentManager;
            case 25:
                if (super.getContext() == null && !contextChecked) return null;
                ensureCurrencyContext();
                return componentManager;
            case 26:
                if (super.getContext() == null && !contextChecked) return null;
                ensureDataPeriodContext();
                return componentManager;
            case 27:
                if (super.getContext() == null && !contextChecked) return null;
                ensureExportDataContext();
                return componentManager;
            case 28:
                if (super.getContext() == null && !contextChecked) return null;
                ensureFixedCostListContext();
                return componentManager;
            default:
                // Default guard for out-of-range indices, with the same rule: null only when there
                // is no host context and the flag is false.
                if (super.getContext() == null && !contextChecked) return null;
                ensureInputFixedCostContext();
                // Always the shared wrapper, never the raw host context, once the guard above
                // passes.
                return componentManager;
        }
    }

    /**
     * Builds the wrapper once from the current super.getContext(). contextChecked takes FragmentGetContextFix's result for
     * that same context and is not recomputed later. All ensure methods below are identical and
     * share componentManager, so the first one called fixes both values.
     */
    public void ensureCalendarContext() {
        // Reads super.getContext() rather than this.getContext(). The override above calls back
        // into these ensure methods and returns componentManager, which is still null at this
        // point, so calling it here would recurse instead of yielding a base context.
        if (componentManager == null) {
            // Later changes to super.getContext() do not replace this wrapper. S asserts against it and F
            // keeps returning it.
            componentManager = new BaseActivity(super.getContext(), this);
            // Computed after the wrapper is assigned. A reader that sees componentManager non-null
            // before this line completes would also see contextChecked still false.
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called by both onAttach overloads and by getContext for index 1.
     */
    public void ensureSimpleReportContext() {
        // The same null test as in every ensure method, so a wrapper built under another index's
        // method is kept as is.
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called for index 2 by both onAttach overloads and getContext.
     */
    public void ensureListReportContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 3's entry point, same body as the others.
     */
    public void ensureReportEachCategoryContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 4's entry point, same body as the others.
     */
    public void ensureInputContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 5's entry point.
     */
    public void ensureAddCategoryContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 6's entry point.
     */
    public void ensureListCategoryContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 7's entry point.
     */
    public void ensureMemoAndBankContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 8's entry point.
     */
    public void ensureMainContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 9's entry point.
     */
    public void ensureReportReportContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 10's entry point; runs before the inline injection block in onAttach.
     */
    public void ensureReportAllTimeContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 11's entry point; runs before the inline injection block in onAttach.
     */
    public void ensureBalanceForwardContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 12's entry point.
     */
    public void ensureReportCalendarContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 13's entry point.
     */
    public void ensureReportCategoryAllTimeContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 14's entry point.
     */
    public void ensureCategoryYearContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 15's entry point.
     */
    public void ensureCategoryYearListContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 16's entry point.
     */
    public void ensureCategoryAllMonthContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 17's entry point.
     */
    public void ensureBudgetMonthContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 18's entry point; runs before the inline injection block in onAttach.
     */
    public void ensureGraphAllYearContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 19's entry point.
     */
    public void ensureYearGraphContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 20's entry point.
     */
    public void ensureSpendingTableContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 21's entry point.
     */
    public void ensureTransactionSearchContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 22's entry point.
     */
    public void ensureAccountBookContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 23's entry point.
     */
    public void ensureAccountListContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 24's entry point.
     */
    public void ensureExportDataToOtherSoftContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 25's entry point; runs before the inline injection block in onAttach.
     */
    public void ensureCurrencyContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 26's entry point; runs before the inline injection block in onAttach.
     */
    public void ensureDataPeriodContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 27's entry point.
     */
    public void ensureExportDataContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Index 28's entry point; injectFragment's default branch follows it during attach.
     */
    public void ensureFixedCostListContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by every index without its own case in onAttach and getContext, including 29 and
     * negatives.
     */
    public void ensureInputFixedCostContext() {
        if (componentManager == null) {
            componentManager = new BaseActivity(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Delegates to Hilt's DefaultViewModelFactories.getFragmentFactory, passing this fragment and
     * the superclass's default factory. The superclass factory is obtained fresh on each call, and
     * every branch makes the same call, so ViewModel creation does not vary with the index.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (fragmentIndex) {
            case 0: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 14: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 15: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 16: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 17: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 18: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 19: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 20: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 21: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 22: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 23: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 24: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 25: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 26: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 27: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 28: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            // Out-of-range indices receive the same factory as the listed ones.
            default: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
}
