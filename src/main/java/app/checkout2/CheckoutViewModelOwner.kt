package app.checkout2

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import payment.PaymentRepository
import repository.UserRepository
import security.SecureStorage

/**
 * The checkout view model variant that also reaches the secure storage (the cards saved for
 * biometric payment). Built by the view-model component (provider 17).
 */
class CheckoutViewModelOwner(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val paymentRepository: PaymentRepository,
    val secureStorage: SecureStorage,
) : ViewModel()
