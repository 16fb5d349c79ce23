package u6

// Injector interfaces of this package's screens, as the generated DI components (app.di) list
// them. The components implement them; the screens get their view models through the view-model
// factory, so no inject method is left here.

interface E_2

interface H_2

interface d_2

interface r_2

interface v_2
