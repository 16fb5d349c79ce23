package app.common

// The payment error event under the name BiometricsLambda imports; one family with paymentevents.
typealias ErrorEvent = paymentevents.ErrorEvent
