package checkout

/** The checkout sheet under the package name the item screen imports. */
typealias CheckoutSheet = app.checkout.CheckoutSheet
