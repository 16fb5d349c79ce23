package repository

import api.ApiService

/** The user's push notification settings. */
class NotificationSettingsRepository(
    val api: ApiService,
)
