package app.di

/** The name under which SavedStateViewModelComponent holds its providers. */
class LazyProvider(
    appComponent: AppComponent,
    viewModelHolder: SavedStateViewModelComponent,
    providerId: Int,
) : ScreenViewModelProvider(appComponent, viewModelHolder, providerId)
