/*
 * Reports a missing order id by emitting an exception on events.
 */
package app.invitation

suspend fun missingOrderId(pickupViewModel: PickupViewModel) {
    pickupViewModel.events.emit(Exception("OrderId is null"))
}
