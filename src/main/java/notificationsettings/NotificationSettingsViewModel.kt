package notificationsettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.NotificationSettingsRepository

/**
 * The view model that ScreenViewModelProvider builds under id 68, with the dependencies it
 * passes; no screen in the app reads more of it.
 */
class NotificationSettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    val notificationSettings: NotificationSettingsRepository,
) : ViewModel()
