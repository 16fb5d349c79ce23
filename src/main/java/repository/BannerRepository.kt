package repository

import api.ApiService

/** The home screen's banners. */
class BannerRepository(
    val api: ApiService,
)
