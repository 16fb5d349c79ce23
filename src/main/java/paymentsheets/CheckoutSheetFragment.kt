package paymentsheets

/** The new checkout sheet under the name the SeltaRia item screen imports. */
typealias CheckoutSheetFragment = app.checkout.CheckoutSheet
