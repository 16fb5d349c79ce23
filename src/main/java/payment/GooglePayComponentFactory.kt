package payment

/** The Google Pay factory under the name the checkout sheet's availability check imports. */
typealias GooglePayComponentFactory = factories.GooglePayComponentFactory
