package app.invitation

// The order-status view model (polling in init, loadOrder, events) is OrderViewModel.
typealias OrderDetailsViewModel = OrderViewModel
