/*
 * Root dependency component for the whole application, created with three modules and owning five
 * lazily created, cached providers. Lower components reach shared objects through it: the
 * SharedPreferences, the AppDB database and the ApiService client come from these providers.
 * providePreferencesStore wraps the cached preferences in a new AccountRepository on each call. It
 * also injects the three reminder receivers and builds a new ScopedComponent whenever its retained
 * builder is asked.
 */
package app.di;

import android.content.SharedPreferences;

import appcontext.ContextModule;
import config.FragmentConstants;
import J3.ObjectHolder;
import repository.AccountRepository;

public final class SingletonComponent implements AppInjector, reminder.AlarmReceiverEntryPoint, reminder.BootCompletedReceiverEntryPoint, reminder.ChangeTimeZoneReceiverEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

  public final SingletonComponent self = this;

  public final FragmentConstants settingsModule;

  public final ContextModule applicationModule;

  public final ObjectHolder repositoryModule;

  public final javax.inject.Provider<Object> networkProvider;

  public final javax.inject.Provider<Object> preferencesProvider;

  public final javax.inject.Provider<Object> databaseProvider;

  public final javax.inject.Provider<Object> cacheProvider;

  public final javax.inject.Provider<Object> clientProvider;

  public SingletonComponent(ContextModule applicationModule, FragmentConstants settingsModule,
      ObjectHolder repositoryModule) {
    this.settingsModule = settingsModule;
    this.applicationModule = applicationModule;
    this.repositoryModule = repositoryModule;
    // Modules are assigned before the providers because each ComponentProvider receives this
    // component; DoubleCheck defers creation to the first get(), and the index passed to each
    // ComponentProvider, not the order of these lines, picks what it creates.
    this.preferencesProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 0));
    this.databaseProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 1));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 4));
    this.networkProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 3));
    this.clientProvider = dagger.internal.DoubleCheck.provider(new ComponentProvider(this, 2));
  }

  /**
   * Returns a new AccountRepository on each call, and each one wraps the same cached
   * SharedPreferences object.
   */
  public AccountRepository providePreferencesStore() {
    return new AccountRepository((SharedPreferences) preferencesProvider.get(), 2);
  }

  // Hilt's wiring: the application, the receivers, the fragment context fix and the retained
  // component builder.
  @Override
  public void injectLorrafenApplication(com.fenbevik.lorrafen.LorrafenApplication application) {
  }

  @Override
  public void injectAlarmReceiver(com.fenbevik.lorrafen.ui.setting.reminder.AlarmReceiver receiver) {
    // Each receiver instance gets its own repository object over the shared preferences.
    receiver.pref = providePreferencesStore();
  }

  @Override
  public void injectBootCompletedReceiver(com.fenbevik.lorrafen.ui.setting.reminder.BootCompletedReceiver receiver) {
    receiver.pref = providePreferencesStore();
  }

  @Override
  public void injectChangeTimeZoneReceiver(com.fenbevik.lorrafen.ui.setting.reminder.ChangeTimeZoneReceiver receiver) {
    receiver.pref = providePreferencesStore();
  }

  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    // No value is supplied for this flag.
    return java.util.Collections.emptySet();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The SavedStateHandleHolder is ignored; each build() returns a new ScopedComponent, and with
    // it a new cached retained-lifecycle object.
    return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ScopedComponent(SingletonComponent.this);
      }
    };
  }
}
