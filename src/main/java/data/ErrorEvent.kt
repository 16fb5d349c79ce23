package data

// The payment error event under the name AuthorizePaymentSuspend imports; one family with paymentevents.
typealias ErrorEvent = paymentevents.ErrorEvent
