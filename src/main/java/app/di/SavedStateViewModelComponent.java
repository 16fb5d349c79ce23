/*
 * Builds the dependency scope for one view model that has a SavedStateHandle: it keeps the
 * application component and the handle, and creates seventy LazyProvider objects, each tied to
 * this component and an index from 0 to 69. createPaymentRepository is a static helper that takes
 * such a component and assembles a new PaymentRepository from two dependencies of its application
 * component. Every provider gets a reference to this object while the constructor is still
 * running. No provider should therefore be used until the constructor has returned and all seventy
 * fields are set.
 */
package app.di;

import app.payment.PaymentRepository;

import dagger.hilt.internal.GeneratedComponent;

import androidx.lifecycle.SavedStateHandle;

public final class SavedStateViewModelComponent implements ec.f_2, GeneratedComponent {

    /**
     * Application-wide scope, passed to every provider and read by createPaymentRepository; the
     * constructor sets it before building any provider.
     */
    public final AppComponent appComponent;

    /**
     * Saved state of the view model this scope serves, one handle per component instance, stored
     * as given.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * lazyProvider0 through lazyProvider69 differ only in the index passed at construction, which
     * equals the number in the field name.
     */
    public final LazyProvider lazyProvider0;

    public final LazyProvider lazyProvider1;

    public final LazyProvider lazyProvider2;

    public final LazyProvider lazyProvider3;

    public final LazyProvider lazyProvider4;

    public final LazyProvider lazyProvider5;

    public final LazyProvider lazyProvider6;

    public final LazyProvider lazyProvider7;

    public final LazyProvider lazyProvider8;

    public final LazyProvider lazyProvider9;

    public final LazyProvider lazyProvider10;

    public final LazyProvider lazyProvider11;

    public final LazyProvider lazyProvider12;

    public final LazyProvider lazyProvider13;

    public final LazyProvider lazyProvider14;

    public final LazyProvider lazyProvider15;

    public final LazyProvider lazyProvider16;

    public final LazyProvider lazyProvider17;

    public final LazyProvider lazyProvider18;

    public final LazyProvider lazyProvider19;

    public final LazyProvider lazyProvider20;

    public final LazyProvider lazyProvider21;

    public final LazyProvider lazyProvider22;

    public final LazyProvider lazyProvider23;

    public final LazyProvider lazyProvider24;

    public final LazyProvider lazyProvider25;

    public final LazyProvider lazyProvider26;

    public final LazyProvider lazyProvider27;

    public final LazyProvider lazyProvider28;

    public final LazyProvider lazyProvider29;

    public final LazyProvider lazyProvider30;

    public final LazyProvider lazyProvider31;

    public final LazyProvider lazyProvider32;

    public final LazyProvider lazyProvider33;

    public final LazyProvider lazyProvider34;

    public final LazyProvider lazyProvider35;

    public final LazyProvider lazyProvider36;

    public final LazyProvider lazyProvider37;

    public final LazyProvider lazyProvider38;

    public final LazyProvider lazyProvider39;

    public final LazyProvider lazyProvider40;

    public final LazyProvider lazyProvider41;

    public final LazyProvider lazyProvider42;

    public final LazyProvider lazyProvider43;

    public final LazyProvider lazyProvider44;

    public final LazyProvider lazyProvider45;

    public final LazyProvider lazyProvider46;

    public final LazyProvider lazyProvider47;

    public final LazyProvider lazyProvider48;

    public final LazyProvider lazyProvider49;

    public final LazyProvider lazyProvider50;

    public final LazyProvider lazyProvider51;

    public final LazyProvider lazyProvider52;

    public final LazyProvider lazyProvider53;

    public final LazyProvider lazyProvider54;

    public final LazyProvider lazyProvider55;

    public final LazyProvider lazyProvider56;

    public final LazyProvider lazyProvider57;

    public final LazyProvider lazyProvider58;

    public final LazyProvider lazyProvider59;

    public final LazyProvider lazyProvider60;

    public final LazyProvider lazyProvider61;

    public final LazyProvider lazyProvider62;

    public final LazyProvider lazyProvider63;

    public final LazyProvider lazyProvider64;

    public final LazyProvider lazyProvider65;

    public final LazyProvider lazyProvider66;

    public final LazyProvider lazyProvider67;

    public final LazyProvider lazyProvider68;

    /**
     * Last of the seventy; adding a provider means a new field, a new constructor line and the
     * next index, 70.
     */
    public final LazyProvider lazyProvider69;

    public SavedStateViewModelComponent(
        AppComponent appComponent,
        ActivityRetainedComponent retainedComponent,
        SavedStateHandle savedStateHandle
    ) {
        // The two plain fields are assigned before any provider, so a provider created below
        // already finds them set on the component it receives.
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // This component is handed out before construction ends; at this point lazyProvider1 to
        // lazyProvider69 are still null, so any provider reached from inside the constructor would
        // see them as null.
        this.lazyProvider0 = new LazyProvider(appComponent, this, 0);
        this.lazyProvider1 = new LazyProvider(appComponent, this, 1);
        this.lazyProvider2 = new LazyProvider(appComponent, this, 2);
        this.lazyProvider3 = new LazyProvider(appComponent, this, 3);
        this.lazyProvider4 = new LazyProvider(appComponent, this, 4);
        this.lazyProvider5 = new LazyProvider(appComponent, this, 5);
        this.lazyProvider6 = new LazyProvider(appComponent, this, 6);
        this.lazyProvider7 = new LazyProvider(appComponent, this, 7);
        this.lazyProvider8 = new LazyProvider(appComponent, this, 8);
        this.lazyProvider9 = new LazyProvider(appComponent, this, 9);
        this.lazyProvider10 = new LazyProvider(appComponent, this, 10);
        this.lazyProvider11 = new LazyProvider(appComponent, this, 11);
        this.lazyProvider12 = new LazyProvider(appComponent, this, 12);
        this.lazyProvider13 = new LazyProvider(appComponent, this, 13);
        this.lazyProvider14 = new LazyProvider(appComponent, this, 14);
        this.lazyProvider15 = new LazyProvider(appComponent, this, 15);
        this.lazyProvider16 = new LazyProvider(appComponent, this, 16);
        this.lazyProvider17 = new LazyProvider(appComponent, this, 17);
        this.lazyProvider18 = new LazyProvider(appComponent, this, 18);
        this.lazyProvider19 = new LazyProvider(appComponent, this, 19);
        this.lazyProvider20 = new LazyProvider(appComponent, this, 20);
        this.lazyProvider21 = new LazyProvider(appComponent, this, 21);
        this.lazyProvider22 = new LazyProvider(appComponent, this, 22);
        this.lazyProvider23 = new LazyProvider(appComponent, this, 23);
        this.lazyProvider24 = new LazyProvider(appComponent, this, 24);
        this.lazyProvider25 = new LazyProvider(appComponent, this, 25);
        this.lazyProvider26 = new LazyProvider(appComponent, this, 26);
        this.lazyProvider27 = new LazyProvider(appComponent, this, 27);
        this.lazyProvider28 = new LazyProvider(appComponent, this, 28);
        this.lazyProvider29 = new LazyProvider(appComponent, this, 29);
        this.lazyProvider30 = new LazyProvider(appComponent, this, 30);
        this.lazyProvider31 = new LazyProvider(appComponent, this, 31);
        this.lazyProvider32 = new LazyProvider(appComponent, this, 32);
        this.lazyProvider33 = new LazyProvider(appComponent, this, 33);
        this.lazyProvider34 = new LazyProvider(appComponent, this, 34);
        // For example, lazyProvider35 is created after fields 0 to 34 exist and before 36 to 69,
        // so while it is built only the first 35 provider fields are non-null.
        this.lazyProvider35 = new LazyProvider(appComponent, this, 35);
        this.lazyProvider36 = new LazyProvider(appComponent, this, 36);
        this.lazyProvider37 = new LazyProvider(appComponent, this, 37);
        this.lazyProvider38 = new LazyProvider(appComponent, this, 38);
        this.lazyProvider39 = new LazyProvider(appComponent, this, 39);
        this.lazyProvider40 = new LazyProvider(appComponent, this, 40);
        this.lazyProvider41 = new LazyProvider(appComponent, this, 41);
        this.lazyProvider42 = new LazyProvider(appComponent, this, 42);
        this.lazyProvider43 = new LazyProvider(appComponent, this, 43);
        this.lazyProvider44 = new LazyProvider(appComponent, this, 44);
        this.lazyProvider45 = new LazyProvider(appComponent, this, 45);
        this.lazyProvider46 = new LazyProvider(appComponent, this, 46);
        this.lazyProvider47 = new LazyProvider(appComponent, this, 47);
        this.lazyProvider48 = new LazyProvider(appComponent, this, 48);
        this.lazyProvider49 = new LazyProvider(appComponent, this, 49);
        this.lazyProvider50 = new LazyProvider(appComponent, this, 50);
        this.lazyProvider51 = new LazyProvider(appComponent, this, 51);
        this.lazyProvider52 = new LazyProvider(appComponent, this, 52);
        this.lazyProvider53 = new LazyProvider(appComponent, this, 53);
        this.lazyProvider54 = new LazyProvider(appComponent, this, 54);
        this.lazyProvider55 = new LazyProvider(appComponent, this, 55);
        this.lazyProvider56 = new LazyProvider(appComponent, this, 56);
        this.lazyProvider57 = new LazyProvider(appComponent, this, 57);
        this.lazyProvider58 = new LazyProvider(appComponent, this, 58);
        this.lazyProvider59 = new LazyProvider(appComponent, this, 59);
        this.lazyProvider60 = new LazyProvider(appComponent, this, 60);
        this.lazyProvider61 = new LazyProvider(appComponent, this, 61);
        this.lazyProvider62 = new LazyProvider(appComponent, this, 62);
        this.lazyProvider63 = new LazyProvider(appComponent, this, 63);
        this.lazyProvider64 = new LazyProvider(appComponent, this, 64);
        this.lazyProvider65 = new LazyProvider(appComponent, this, 65);
        this.lazyProvider66 = new LazyProvider(appComponent, this, 66);
        this.lazyProvider67 = new LazyProvider(appComponent, this, 67);
        this.lazyProvider68 = new LazyProvider(appComponent, this, 68);
        // After this last assignment every provider field is set; only from here on is the
        // component complete.
        this.lazyProvider69 = new LazyProvider(appComponent, this, 69);
    }

    /**
     * Static, so it takes the component explicitly; each call constructs a new PaymentRepository
     * and does not cache it.
     */
    public static PaymentRepository createPaymentRepository(SavedStateViewModelComponent component) {
        // Only the application component is needed; the saved state handle and the providers play
        // no part in this repository.
        AppComponent appComponent = component.appComponent;
        // The first argument is built by AppComponent.createPaymentDependency from the same
        // component. The second is the provider's result cast to q7.BiometricCardStore, which
        // throws ClassCastException if the provider yields another type. Both are evaluated left
        // to right before the constructor runs.
        return new PaymentRepository(AppComponent.createPaymentDependency(appComponent), (q7.BiometricCardStore) appComponent.paymentDependencyProvider.get());
    }

}
