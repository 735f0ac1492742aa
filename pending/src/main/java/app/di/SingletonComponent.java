package app.di;

import android.content.SharedPreferences;

import appcontext.ContextModule;
import config.FragmentConstants;
import J3.ObjectHolder;
import repository.AccountRepository;

/**
 * Root application-wide component. The other components hold it to reach the context module and
 * the shared providers.
 */
public final class SingletonComponent implements AppInjector, reminder.AlarmReceiverEntryPoint, reminder.BootCompletedReceiverEntryPoint, reminder.ChangeTimeZoneReceiverEntryPoint, entrypoint.ApplicationEntryPoint, lorrafen.viewmodel.factory.RetainedBuilderEntryPoint, component.ComponentMarker {

  public final SingletonComponent self = this;

  public final FragmentConstants settingsModule;

  public final ContextModule applicationModule;

  public final ObjectHolder repositoryModule;

  public final provision.InstanceSource networkProvider;

  public final provision.InstanceSource preferencesProvider;

  public final provision.InstanceSource databaseProvider;

  public final provision.InstanceSource cacheProvider;

  public final provision.InstanceSource clientProvider;

  public SingletonComponent(ContextModule applicationModule, FragmentConstants settingsModule,
      ObjectHolder repositoryModule) {
    this.settingsModule = settingsModule;
    this.applicationModule = applicationModule;
    this.repositoryModule = repositoryModule;
    // The index passed to ComponentProvider selects what it builds. Each of 0 to 4 is used exactly
    // once, and each field must stay paired with its number.
    this.preferencesProvider = provision.CachedSource.wrap(new ComponentProvider(this, 0));
    this.databaseProvider = provision.CachedSource.wrap(new ComponentProvider(this, 1));
    this.cacheProvider = provision.CachedSource.wrap(new ComponentProvider(this, 4));
    this.networkProvider = provision.CachedSource.wrap(new ComponentProvider(this, 3));
    this.clientProvider = provision.CachedSource.wrap(new ComponentProvider(this, 2));
  }

  /**
   * Returns a new AccountRepository on every call, using mode 2 and the preferences from
   * preferencesProvider. A caller that needs one repository across uses must keep this one.
   */
  public AccountRepository providePreferencesStore() {
    return new AccountRepository((SharedPreferences) preferencesProvider.get(), 2);
  }
}
