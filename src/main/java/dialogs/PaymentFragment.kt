package dialogs

import app.checkout.PaymentSelectionFragment

/** The payment-method selection screen under the name the availability callback casts to. */
typealias PaymentFragment = PaymentSelectionFragment
