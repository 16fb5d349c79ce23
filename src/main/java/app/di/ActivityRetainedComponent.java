/*
 * Holds the scope that lives across activity re-creation: it keeps the application component and
 * one lazily created, cached lifecycle object.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, fc.a_2, fc.e_2, GeneratedComponent {

    public final ActivityRetainedComponent selfComponent = this;

    public final AppComponent appComponent;

    public final Provider factoryProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck makes this provider create the RetainedLifecycleImpl on the first get and
        // return that same instance on every later call.
        this.factoryProvider = DoubleCheck.provider(new FactoryProvider());
    }
}
