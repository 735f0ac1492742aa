/*
 * Creates a new RetainedLifecycleImpl each time get is called.
 */
package app.di;

public final class DefaultProvider implements javax.inject.Provider<Object> {

  @Override
  public Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
