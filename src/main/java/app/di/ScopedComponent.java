/*
 * Retained component that sits between SingletonComponent and the per-activity AppComponent. It
 * caches one retained-lifecycle object for its whole life. Through its builder it creates a new
 * AppComponent for each activity, passing along the root component and itself.
 */
package app.di;

public final class ScopedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

  public final ScopedComponent self = this;

  public final SingletonComponent singletonComponent;

  public final javax.inject.Provider<Object> defaultProvider;

  public ScopedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck caches the first result, so getActivityRetainedLifecycle returns the same
    // RetainedLifecycleImpl for every call on this component.
    this.defaultProvider = dagger.internal.DoubleCheck.provider(new DefaultProvider());
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (dagger.hilt.android.ActivityRetainedLifecycle) defaultProvider.get();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new AppComponent(singletonComponent, ScopedComponent.this);
      }
    };
  }
}
