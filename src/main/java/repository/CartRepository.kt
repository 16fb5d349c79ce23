package repository

import api.ApiService

/** The app-wide cart. */
class CartRepository(
    val api: ApiService,
)
