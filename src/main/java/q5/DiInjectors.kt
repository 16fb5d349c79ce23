package q5

// Injector interfaces of this package's screens, as the generated DI components (app.di) list
// them. The components implement them; the screens get their view models through the view-model
// factory, so no inject method is left here.

interface b_2

interface e_2
