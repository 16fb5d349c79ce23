package app.invitation

// Injector interfaces of this package's screens, as the DI components (app.di) list them. The
// components implement them; the screens get their view models through the view-model factory,
// so they declare no inject method.

interface P_2
