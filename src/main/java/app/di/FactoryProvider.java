/*
 * Creates a new RetainedLifecycleImpl on every get; ActivityRetainedComponent wraps it in
 * DoubleCheck to share one instance.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class FactoryProvider implements Provider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
