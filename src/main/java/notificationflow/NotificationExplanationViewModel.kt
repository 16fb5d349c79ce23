package notificationflow

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The notification explanation step. Presses become [Event]s that the fragment tracks and acts on;
 * the system permission is asked only when notifications are not already allowed.
 */
class NotificationExplanationViewModel(application: Application) : AndroidViewModel(application) {

    enum class Event { NavigateNext, OnTurnOnNotificationPressed, RequestSystemPermission, OnSkipPressed }

    private val events = Channel<Event>(Channel.BUFFERED)

    /** Each event reaches one collector once. */
    val event: Flow<Event> = events.receiveAsFlow()

    fun onTurnOnNotification() = send(Event.OnTurnOnNotificationPressed)

    fun onSkip() = send(Event.OnSkipPressed)

    /** Asks the system for the permission, unless notifications are allowed already. */
    fun attemptSystemPermission() {
        val enabled = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()
        send(if (enabled) Event.NavigateNext else Event.RequestSystemPermission)
    }

    /** The system dialog answered; the flow goes on either way. */
    fun onPermissionResult(granted: Boolean) = send(Event.NavigateNext)

    private fun send(event: Event) {
        viewModelScope.launch { events.send(event) }
    }
}
