package repository

import api.ApiService

/** The user's vouchers. */
class VouchersRepository(
    val api: ApiService,
)
