package repository

import api.ApiService

/** The promotions and coupons offered to the user. */
class PromotionRepository(
    val api: ApiService,
)
