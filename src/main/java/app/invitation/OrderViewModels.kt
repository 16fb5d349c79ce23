/*
 * Supplies ViewModelFactory with creators for the order, pickup and settings view models. It
 * registers them from an init block, which runs only when the object is first touched. Until
 * ensureRegistered or another member has been reached, the factory finds no creator for these
 * classes and falls back to NewInstanceFactory. Each creator fills the constructor from the
 * entry's component through the private helpers, which cast the app component's Any-typed
 * providers.
 */
package app.invitation

import analytics.AnalyticsTracker
import api.ApiService
import app.di.AppComponent
import app.di.SavedStateViewModelComponent
import app.di.ViewModelFactory
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import data.OrderRepository
import repository.InvitationRepository
import session.UserSession

/**
 * How the view models of the order, invitation and settings screens are built: the app component
 * supplies their dependencies and the entry's SavedStateHandle their input.
 */
internal object OrderViewModels {
    /**
     * Runs once per process; register writes into a shared map, so registering a class again
     * replaces its earlier creator.
     */
    init {
        // OrderViewModel is the only one here that takes the entry's SavedStateHandle, and it gets
        // its brief-order DAO from the companion accessor rather than from a provider.
        ViewModelFactory.register(OrderViewModel::class.java) {
            OrderViewModel(
                orderRepository(it),
                it.savedStateHandle,
                invitationRepository(it),
                AppComponent.briefOrderDao(it.appComponent),
                userSession(it),
                analyticsTracker(it),
            )
        }
        ViewModelFactory.register(PickupViewModel::class.java) {
            PickupViewModel(orderRepository(it), invitationRepository(it), userSession(it), analyticsTracker(it))
        }
        // SettingsViewModel and EditAddressViewModel take the raw backend client instead of a
        // repository.
        ViewModelFactory.register(SettingsViewModel::class.java) {
            SettingsViewModel(analyticsTracker(it), apiService(it))
        }
        ViewModelFactory.register(EditAddressViewModel::class.java) { EditAddressViewModel(apiService(it)) }
        ViewModelFactory.register(HiddenStoresViewModel::class.java) { HiddenStoresViewModel() }
    }

    /** Runs the registrations above once. */
    fun ensureRegistered() = Unit

    /**
     * Each helper returns the app component's single instance; the first call builds it, and for
     * the repositories it also builds the backend client.
     */
    private fun orderRepository(component: SavedStateViewModelComponent) =
        component.appComponent.orderRepository.get() as OrderRepository

    private fun invitationRepository(component: SavedStateViewModelComponent) =
        component.appComponent.invitationRepository.get() as InvitationRepository

    private fun userSession(component: SavedStateViewModelComponent) =
        component.appComponent.userSession.get() as UserSession

    private fun analyticsTracker(component: SavedStateViewModelComponent) =
        component.appComponent.analyticsTracker.get() as AnalyticsTracker

    private fun apiService(component: SavedStateViewModelComponent) =
        component.appComponent.apiService.get() as ApiService
}
