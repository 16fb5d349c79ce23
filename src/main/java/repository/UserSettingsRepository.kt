package repository

import api.ApiService

/** The settings the backend keeps for the user. */
class UserSettingsRepository(
    val api: ApiService,
)
