package app.core

// The payment error event under the name the ProcessPayments coroutines import; one family with
// paymentevents.
typealias ErrorEvent = paymentevents.ErrorEvent
