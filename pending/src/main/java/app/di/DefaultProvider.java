package app.di;

public final class DefaultProvider implements provision.InstanceSource {

  @Override
  public Object get() {
    // Each call returns a new RetainedLifecycleState; ScopedComponent wraps this source in
    // CachedSource.
    return new lifecycle.RetainedLifecycleState();
  }
}
