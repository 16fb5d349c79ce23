package app.checkout

// Injector interfaces of this package's screens (CheckoutSheet, CheckoutFragment,
// PaymentFragment). The view-model component implements them; their screens
// get their view models through the view-model factory, so no inject method is left here.

interface z_2

interface P_2

interface h0_2

interface p0_2
