/*
 * Serves as the shared Hilt-style base for several settings fragments and the calculator fragment,
 * choosing behaviour for each one by the integer passed to the constructor. The constructor picks
 * the layout. onAttach builds the context wrapper once and then injects analytics and preference
 * fields into the concrete subclass, taking them from a component holder that is built lazily
 * under a lock. getContext and onGetLayoutInflater hand out BaseActivity instances tied to this
 * fragment, and the ViewModel factory delegates to Hilt's fragment factory. Each subclass must
 * pass the switch value that its own casts expect, because injection casts this to a fixed
 * fragment type for each value.
 */
package app.ui.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ThemedFragment;
import calculator.CalculatorEntryPoint;
import app.ui.CalculatorFragment;
import app.component.GeneratedComponentOwner;
import app.di.AppModule;
import lorrafen.viewmodel.factory.BaseActivity;
import lorrafen.viewmodel.factory.ComponentHolder;
import passcode.PasscodeEntryPoint;
import planchange.PlanChangeEntryPoint;
import planchange.PlanDetailsEntryPoint;
import reminder.ReminderEntryPoint;
import startdate.StartDateEntryPoint;
import theme.ThemeEntryPoint;
import util.Checks;
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingFragment;
import com.fenbevik.lorrafen.ui.setting.passcode.PasscodeFragment;
import com.fenbevik.lorrafen.ui.setting.planchange.PlanChangeFragment;
import com.fenbevik.lorrafen.ui.setting.planchange.PlanDetailsFragment;
import com.fenbevik.lorrafen.ui.setting.reminder.ReminderFragment;
import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment;
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment;

/**
 * Subclasses pass a fixed switch value. Outside layout(), values 0 through 6 have explicit
 * branches, and 7 or any other value lands on default, which injects as a CalculatorFragment.
 */
public abstract class HiltFragmentBase extends ThemedFragment implements GeneratedComponentOwner {
    /**
     * Monitor for the double-checked creation of componentManager; it is final so every thread
     * locks the same object.
     */
    public final Object componentLock;
    /**
     * Set before injection begins and never cleared, so fields are assigned at most once per
     * instance, even when both onAttach overloads run or the fragment is attached again.
     */
    public boolean injected;
    // Selects which concrete fragment this base serves: its layout and what gets injected.
    public final int switchIndex;

    /**
     * Built on the first attach or getContext call and kept afterwards; onAttach(Activity)
     * compares its activity with the incoming one to reject a reattach to a different activity.
     */
    public BaseActivity contextWrapper;
    /**
     * True when Hilt's FragmentGetContextFix reports the fix disabled; getContext then keeps
     * returning the wrapper after the base context has gone.
     */
    public boolean contextWrapperReady;

    /**
     * Volatile so the unlocked null check in the component getters sees a fully built holder. All
     * switch values share this one field, so each fragment gets at most one holder.
     */
    public volatile ComponentHolder componentManager;

    /**
     * The layout must be passed to super before any field is set, which is why layout() is static.
     * Example: 5 yields id 2131492951 and switchIndex 5.
     */
    public HiltFragmentBase(int switchMagic) {
        super(layout(switchMagic));
        this.switchIndex = switchMagic;
        this.componentLock = new Object();
        this.injected = false;
    }

    // Layout resource id for each fragment kind.
    private static int layout(int switchMagic) {
        // Value 0 has no case of its own, so it shares the default id with every unlisted value,
        // while 7 has its own id.
        switch (switchMagic) {
            // @formatter:off
            case 1: return 2131492941;
            case 2: return 2131492942;
            case 3: return 2131492943;
            case 4: return 2131492944;
            case 5: return 2131492951;
            case 6: return 2131492952;
            case 7: return 2131492919;
            default: return 2131492929;
            // @formatter:on
        }
    }

    // region contextWrapper
    @Override
    public final Context getContext() {
        // No wrapper while the fragment has no base context, unless contextWrapperReady is set.
        if (super.getContext() == null && !contextWrapperReady) {
            // With no base context and the flag unset there is nothing to wrap, so callers get
            // null, as with a plain detached fragment.
            return null;
        }
        // Each branch builds the wrapper only while it is still null, so later calls return the
        // existing one. default is written before case 0, but case 0 still matches only 0, and
        // default takes 7 and every other unlisted value.
        switch (switchIndex) {
            // @formatter:off
            case 1: initContextWrapper1(); break;
            case 2: initContextWrapper2(); break;
            case 3: initContextWrapper3(); break;
            case 4: initContextWrapper4(); break;
            case 5: initContextWrapper5(); break;
            case 6: initContextWrapper6(); break;
            default: initContextWrapper7(); break;
            case 0: initContextWrapper0(); break;
            // @formatter:on
        }

        // Non-null here, because the branch above created it if needed.
        return contextWrapper;
    }

    /**
     * Builds the wrapper from the current base context on the first call only; a later call keeps
     * the first wrapper, even if the base context has changed. The flag is read from the same base
     * context.
     */
    public void initContextWrapper0() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as initContextWrapper0; reached for switch value 1.
     */
    public void initContextWrapper1() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for switch value 2.
     */
    public void initContextWrapper2() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for switch value 3.
     */
    public void initContextWrapper3() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for switch value 4.
     */
    public void initContextWrapper4() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for switch value 5.
     */
    public void initContextWrapper5() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for switch value 6.
     */
    public void initContextWrapper6() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps; reached for 7 and any unlisted switch value.
     */
    public void initContextWrapper7() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new BaseActivity(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // endregion

    // region component()

    @Override
    public final Object generatedComponent() {
        // Every branch ends at the same componentManager field, so whichever value is used, the
        // fragment shares one ComponentHolder.
        switch (switchIndex) {
            // @formatter:off
            case 1: return lazyComponentB();
            case 2: return lazyComponentC();
            case 3: return lazyComponentD();
            case 4: return lazyComponentE();
            case 5: return lazyComponentF();
            case 6: return lazyComponentG();
            default: {
                // The first read skips the lock once the holder exists. The second read, under
                // componentLock, stops two threads that both saw null from each creating a holder.
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = new ComponentHolder(this);
                        }
                    }
                }
                // getComponent is called outside the lock; ComponentHolder decides how the
                // component itself is produced and kept.
                return componentManager.getComponent();
            }
            case 0: return lazyComponentA();
            // @formatter:on
        }
    }

    /**
     * Lazy creation for value 0, identical to the default branch.
     */
    private Object lazyComponentA() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 1.
     */
    private Object lazyComponentB() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 2.
     */
    private Object lazyComponentC() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 3.
     */
    private Object lazyComponentD() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 4.
     */
    private Object lazyComponentE() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 5.
     */
    private Object lazyComponentF() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Lazy creation for value 6.
     */
    private Object lazyComponentG() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentHolder(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    // endregion

    // region injectFragmentMembers()

    public void injectFragmentMembers() {
        // The flag is checked and set before the component is fetched, so if a cast or provider
        // throws, injected is already true and later attaches do not retry.
        if (!injected) {
            injected = true;

            // Called only for 2, 3, 4, 0 and default; values 1, 5 and 6 set their single field
            // inline in onAttach. Default casts this to CalculatorFragment, so a subclass using an
            // unlisted value must be one, or the cast throws ClassCastException.
            switch (switchIndex) {
                // @formatter:off
                case 2: {
                    // The entry point is cast to AppModule to reach both provider groups:
                    // appComponent for analytics and singletonComponent for the preference store.
                    PlanChangeEntryPoint eP = (PlanChangeEntryPoint) generatedComponent();
                    PlanChangeFragment fr = (PlanChangeFragment) this;
                    AppModule component = (AppModule) eP;
                    fr.firebaseAnalytics = component.appComponent.provideFirebaseAnalytics();
                    // The preference field has a different name on each fragment type
                    // (settingPref, preferences, prefs, settingPreferenceStore), but each is
                    // filled from providePreferencesStore().
                    fr.settingPref = component.singletonComponent.providePreferencesStore();
                } break;

                case 3: {
                    // PlanDetailsFragment receives the same two fields as PlanChangeFragment.
                    PlanDetailsEntryPoint eP = (PlanDetailsEntryPoint) generatedComponent();
                    PlanDetailsFragment fr = (PlanDetailsFragment) this;
                    AppModule component = (AppModule) eP;
                    fr.firebaseAnalytics = component.appComponent.provideFirebaseAnalytics();
                    fr.settingPref = component.singletonComponent.providePreferencesStore();
                } break;

                case 4: {
                    // ReminderFragment stores the preference store in its field named preferences.
                    ReminderEntryPoint eP = (ReminderEntryPoint) generatedComponent();
                    ReminderFragment fr = (ReminderFragment) this;
                    AppModule component = (AppModule) eP;
                    fr.firebaseAnalytics = component.appComponent.provideFirebaseAnalytics();
                    fr.preferences = component.singletonComponent.providePreferencesStore();
                } break;

                default: {
                    // Default covers 7 and every unlisted value.
                    CalculatorEntryPoint eP = (CalculatorEntryPoint) generatedComponent();
                    CalculatorFragment fr = (CalculatorFragment) this;
                    AppModule component = (AppModule) eP;
                    fr.firebaseAnalytics = component.appComponent.provideFirebaseAnalytics();
                    fr.prefs = component.singletonComponent.providePreferencesStore();
                } break;

                case 0: {
                    // Value 0 injects a GeneralSettingFragment.
                    GeneralSettingEntryPoint eP = (GeneralSettingEntryPoint) generatedComponent();
                    GeneralSettingFragment fr = (GeneralSettingFragment) this;
                    AppModule component = (AppModule) eP;
                    fr.firebaseAnalytics = component.appComponent.provideFirebaseAnalytics();
                    fr.settingPreferenceStore = component.singletonComponent.providePreferencesStore();
                } break;

                // @formatter:on
            }
        }

    }

    // endregion

    // region onAttach

    @Override
    public final void onAttach(Activity activity) {
        // Each branch calls super.onAttach first, then runs the same-activity check, then builds
        // the wrapper, then injects, so the fields are set before onAttach returns.
        switch (switchIndex) {
            // @formatter:off
            case 1: {
                super.onAttach(activity);

                // contextWrapper is non-null only if an earlier attach built it. findActivity on
                // it must then return this same activity, or checkState fails with the message
                // below.
                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper1();

                // Value 1 needs only analytics, so it injects inline instead of calling
                // injectFragmentMembers, whose default branch would cast to CalculatorFragment.
                if (!injected) {
                    injected = true;
                    PasscodeEntryPoint eP = (PasscodeEntryPoint) generatedComponent();
                    PasscodeFragment fr = (PasscodeFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            case 2: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper2();

                // Sets analytics and settingPref on PlanChangeFragment.
                injectFragmentMembers();
            } break;

            case 3: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper3();

                // Sets analytics and settingPref on PlanDetailsFragment.
                injectFragmentMembers();
            } break;

            case 4: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper4();

                // Sets analytics and preferences on ReminderFragment.
                injectFragmentMembers();
            } break;

            case 5: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper5();

                // StartDateOfMonthFragment gets analytics only.
                if (!injected) {
                    injected = true;
                    StartDateEntryPoint eP = (StartDateEntryPoint) generatedComponent();
                    StartDateOfMonthFragment fr = (StartDateOfMonthFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            case 6: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper6();

                // ThemeSettingFragment gets analytics only.
                if (!injected) {
                    injected = true;
                    ThemeEntryPoint eP = (ThemeEntryPoint) generatedComponent();
                    ThemeSettingFragment fr = (ThemeSettingFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            // Covers 7 and unlisted values; injection here casts this to CalculatorFragment.
            default: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper7();

                injectFragmentMembers();
            } break;

            case 0: {
                super.onAttach(activity);

                Checks.checkState(contextWrapper == null
                                || ComponentHolder.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
                initContextWrapper0();

                // Injects GeneralSettingFragment through the case 0 branch.
                injectFragmentMembers();
            } break;

            // @formatter:on
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one has no same-activity check. The injected flag and
        // the null check on the wrapper keep repeated calls from redoing either step.
        super.onAttach(context);
        switch (switchIndex) {
            // @formatter:off
            case 1: {
                // Same inline analytics injection for value 1 as in the Activity overload.
                initContextWrapper1();

                if (!injected) {
                    injected = true;
                    PasscodeEntryPoint eP = (PasscodeEntryPoint) generatedComponent();
                    PasscodeFragment fr = (PasscodeFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            case 2: {
                // Values 2, 3, 4, 0 and default reuse injectFragmentMembers here as well.
                initContextWrapper2();

                injectFragmentMembers();
            } break;

            case 3: {
                initContextWrapper3();

                injectFragmentMembers();
            } break;

            case 4: {
                initContextWrapper4();

                injectFragmentMembers();
            } break;

            case 5: {
                initContextWrapper5();

                // Analytics only, matching the Activity overload for value 5.
                if (!injected) {
                    injected = true;
                    StartDateEntryPoint eP = (StartDateEntryPoint) generatedComponent();
                    StartDateOfMonthFragment fr = (StartDateOfMonthFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            case 6: {
                initContextWrapper6();

                // Analytics only, matching the Activity overload for value 6.
                if (!injected) {
                    injected = true;
                    ThemeEntryPoint eP = (ThemeEntryPoint) generatedComponent();
                    ThemeSettingFragment fr = (ThemeSettingFragment) this;
                    fr.firebaseAnalytics = ((AppModule) eP).appComponent.provideFirebaseAnalytics();
                }
            } break;

            default: {
                initContextWrapper7();

                injectFragmentMembers();
            } break;

            case 0: {
                initContextWrapper0();

                injectFragmentMembers();
            } break;

            // @formatter:on
        }
    }

    // endregion

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every call makes a fresh BaseActivity from the superclass inflater and this fragment,
        // and clones the inflater into it, so views inflated for this fragment get that context.
        // All branches do the same.
        LayoutInflater fragmentInjectingInflater = super.onGetLayoutInflater(savedInstanceState);
        switch (switchIndex) {
            // @formatter:off
            case 1: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 2: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 3: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 4: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 5: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 6: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            default: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            case 0: return fragmentInjectingInflater.cloneInContext(new BaseActivity(fragmentInjectingInflater, this));
            // @formatter:on
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's getFragmentFactory receives this fragment and the superclass factory as the
        // delegate; every branch is identical.
        switch (switchIndex) {
            // @formatter:off
            case 1: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 0: return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            // @formatter:on
        }
    }
}
