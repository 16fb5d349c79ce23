package repository

import api.ApiService

/** The items the app lists and shows. */
class ProductRepository(
    val api: ApiService,
)
