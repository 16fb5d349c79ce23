package app.checkout

/**
 * The legacy flow's checkout screen. It is the same sheet as [CheckoutSheet]: same view model,
 * same destinations, same reserve step (order creation casts its holder to this name).
 */
typealias CheckoutFragment2 = CheckoutSheet
