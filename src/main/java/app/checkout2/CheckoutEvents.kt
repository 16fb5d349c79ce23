package app.checkout2

/** A one-shot value for the checkout screen's LiveData observers. */
typealias Event<T> = event.AddressValidatedEvent<T>

/**
 * What the checkout view model tells its screen once: the result of aborting the order
 * ([com.app.tgtg.model.remote.order.AbortState]) or of validating the delivery address.
 */
typealias CheckoutEvent = Any
