package app.di;

/**
 * Sits between SingletonComponent and AppComponent and keeps a reference to the singleton
 * component.
 */
public final class ScopedComponent implements lorrafen.viewmodel.factory.ActivityBuilderEntryPoint, lorrafen.viewmodel.factory.RetainedLifecycleEntryPoint, component.ComponentMarker {

  public final ScopedComponent self = this;

  public final SingletonComponent singletonComponent;

  public final provision.InstanceSource defaultProvider;

  public ScopedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // Wrapped once here, so every user of this component reads from the same wrapped source.
    this.defaultProvider = provision.CachedSource.wrap(new DefaultProvider());
  }
}
