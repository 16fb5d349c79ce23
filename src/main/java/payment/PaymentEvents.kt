/*
 * These aliases add no types, so a check like `is ErrorEvent` matches the same class under either
 * package name.
 */
package payment

// The payment events under the names the checkout2 producers import; one family with paymentevents.
typealias PaymentEvent = paymentevents.PaymentEvent
typealias AbortEvent = paymentevents.AbortEvent
/**
 * This aliases an object, so the name also stands for that single shared instance as a value.
 */
typealias BackNavigationEvent = paymentevents.BackNavigationEvent
typealias ErrorEvent = paymentevents.ErrorEvent
typealias PaymentAuthorizedAction = paymentevents.PaymentAuthorizedAction
typealias PaymentFailedAction = paymentevents.PaymentFailedAction
typealias PaymentTimeoutEvent = paymentevents.PaymentTimeoutEvent
typealias QrCodeAction2 = paymentevents.QrCodeAction2
typealias RedirectAction = paymentevents.RedirectAction
typealias ReauthorizationRequiredAction = paymentevents.ReauthorizationRequiredAction
typealias ReturnUrlEvent = paymentevents.ReturnUrlEvent
typealias ThreeDS2ActionEvent = paymentevents.ThreeDS2ActionEvent
