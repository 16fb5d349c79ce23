package app.di

/** The provider SavedStateViewModelComponent holds for each view-model id: a [ScreenViewModelProvider] for that id. */
class LazyProvider(
    appComponent: AppComponent,
    viewModelHolder: SavedStateViewModelComponent,
    providerId: Int,
) : ScreenViewModelProvider(appComponent, viewModelHolder, providerId)
