package repository

import api.ApiService

/** A cart kept by the backend, built for one view model. */
class RemoteCartRepository(
    val apiService: ApiService,
)
