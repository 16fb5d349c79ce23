/*
 * Registers one builder per view-model class with ViewModelFactory, inside the object's
 * initializer, so registration happens on the object's first access. BaseActivity forces that
 * access through ensureRegistered before it builds the factory. Each builder receives a
 * SavedStateViewModelComponent. The builders read their dependencies from that component's app
 * component through the helpers below, casting each provider's result to the expected type.
 */
package base

import analytics.AnalyticsTracker
import android.app.Application
import app.di.SavedStateViewModelComponent
import app.di.ViewModelFactory
import com.app.tgtg.activities.itemview.CheckoutViewModel
import com.app.tgtg.activities.main.DiscoverViewModel
import config.CheckoutConfig
import donation.DonationViewModel
import itempayment.PaymentViewModel
import notificationflow.NotificationExplanationViewModel
import phoneflow.PhonePromptViewModel
import repository.ConfigRepository
import repository.ItemRepository
import repository.UserRepository
import viewmodels.HelpCenterViewModel

/**
 * How the view models of the screens in com.app.tgtg.activities are built: the app component
 * supplies their dependencies and the entry's SavedStateHandle their input.
 */
internal object ScreenViewModels {
    /**
     * Runs once, on the object's first access, which ensureRegistered triggers even though its
     * body does nothing.
     */
    init {
        ViewModelFactory.register(DonationViewModel::class.java) {
            DonationViewModel(it.savedStateHandle, itemRepository(it), analyticsTracker(it))
        }
        ViewModelFactory.register(CheckoutViewModel::class.java) {
            CheckoutViewModel(it.savedStateHandle, itemRepository(it), analyticsTracker(it), checkoutConfig(it))
        }
        // DiscoverViewModel takes no saved state, only the item repository.
        ViewModelFactory.register(DiscoverViewModel::class.java) { DiscoverViewModel(itemRepository(it)) }
        ViewModelFactory.register(HelpCenterViewModel::class.java) {
            HelpCenterViewModel(it.savedStateHandle, analyticsTracker(it))
        }
        ViewModelFactory.register(PaymentViewModel::class.java) {
            // The user session comes straight from the app component rather than through a helper.
            PaymentViewModel(it.savedStateHandle, itemRepository(it), checkoutConfig(it), it.appComponent.userSession.get() as session.UserSession)
        }
        ViewModelFactory.register(PhonePromptViewModel::class.java) {
            PhonePromptViewModel(application(it), it.appComponent.userRepository.get() as UserRepository)
        }
        ViewModelFactory.register(NotificationExplanationViewModel::class.java) {
            NotificationExplanationViewModel(application(it))
        }
    }

    /** Runs the registrations above once. */
    fun ensureRegistered() = Unit

    private fun itemRepository(component: SavedStateViewModelComponent) =
        component.appComponent.dataRepository.get() as ItemRepository

    private fun analyticsTracker(component: SavedStateViewModelComponent) =
        component.appComponent.analyticsTracker.get() as AnalyticsTracker

    private fun checkoutConfig(component: SavedStateViewModelComponent) =
        CheckoutConfig(component.appComponent.config.get() as ConfigRepository)

    /**
     * Throws if the app module holds no context, because the context is asserted non-null.
     */
    private fun application(component: SavedStateViewModelComponent) =
        component.appComponent.appModule.context!!.applicationContext as Application
}
